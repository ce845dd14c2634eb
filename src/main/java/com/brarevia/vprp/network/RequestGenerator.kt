/*
 * Builds Retrofit proxies for the app's HTTP services. Each call assembles a new lenient Gson, an
 * OkHttpClient with a logging interceptor, and a Retrofit instance bound to one base URL; nothing
 * is cached, so a caller that wants reuse must keep the returned proxy. create and createNewApi
 * share the main API base URL and 120-second timeouts, and differ only in the interface they
 * return. createCDN and createUmService never add the token interceptor and set every timeout to
 * 0, which OkHttp treats as no timeout.
 */
package com.brarevia.vprp.network

import com.google.gson.GsonBuilder
import com.brarevia.vprp.app.VPRPApp
import java.util.concurrent.TimeUnit
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import unnamed.AppConstants
import unnamed.NetworkService
import unnamed.NewNetworkService

class RequestGenerator {
    companion object {
        /**
         * With isInterceptor true (the default), VPRPApp.appContext must already be set, or the !!
         * below throws NullPointerException before any client is built.
         */
        fun create(isInterceptor: Boolean = true): NetworkService {
            val gsonBuilder = GsonBuilder()
            // Lenient mode lets Gson accept JSON that strict parsing would reject, such as
            // unquoted names or single-quoted strings.
            gsonBuilder.setLenient()
            val gson = gsonBuilder.create()
            val builder = OkHttpClient.Builder()
            val logging = HttpLoggingInterceptor()
            logging.setLevel(HttpLoggingInterceptor.Level.NONE)
            // Added first, so the logging interceptor sits ahead of the token interceptor in the
            // application chain; at level NONE it logs nothing.
            builder.interceptors().add(logging)
            val httpClient: OkHttpClient =
                if (!isInterceptor) {
                    builder
                        .connectTimeout(120, TimeUnit.SECONDS)
                        .writeTimeout(120, TimeUnit.SECONDS)
                        .readTimeout(120, TimeUnit.SECONDS)
                        .build()
                } else {
                    builder
                        .connectTimeout(120, TimeUnit.SECONDS)
                        .writeTimeout(120, TimeUnit.SECONDS)
                        .readTimeout(120, TimeUnit.SECONDS)
                        .addInterceptor(VPRPApp.appContext!!.applicationContext.let {
                            AppAuthTokenRefreshInterceptor(
                                it
                            )
                        })
                        .build()
                }
            val retrofitBuilder = Retrofit.Builder()
                .addConverterFactory(GsonConverterFactory.create(gson))
                .addCallAdapterFactory(CustomCallAdapterFactory())
                .baseUrl("https://backend.example/main/api/")
                .client(httpClient)
            return retrofitBuilder.build().create(NetworkService::class.java)!!
        }

        /**
         * Same construction as create, but returning NewNetworkService; a change to timeouts,
         * interceptors or base URL in one function is not reflected in the other.
         */
        fun createNewApi(isInterceptor: Boolean = true): NewNetworkService {
            val gsonBuilder = GsonBuilder()
            gsonBuilder.setLenient()
            val gson = gsonBuilder.create()
            val builder = OkHttpClient.Builder()
            val logging = HttpLoggingInterceptor()
            logging.setLevel(HttpLoggingInterceptor.Level.NONE)
            builder.interceptors().add(logging)
            val httpClient: OkHttpClient =
                if (!isInterceptor) {
                    builder
                        .connectTimeout(120, TimeUnit.SECONDS)
                        .writeTimeout(120, TimeUnit.SECONDS)
                        .readTimeout(120, TimeUnit.SECONDS)
                        .build()
                } else {
                    builder
                        .connectTimeout(120, TimeUnit.SECONDS)
                        .writeTimeout(120, TimeUnit.SECONDS)
                        .readTimeout(120, TimeUnit.SECONDS)
                        .addInterceptor(VPRPApp.appContext!!.applicationContext.let {
                            AppAuthTokenRefreshInterceptor(
                                it
                            )
                        })
                        .build()
                }
            val retrofitBuilder = Retrofit.Builder()
                .addConverterFactory(GsonConverterFactory.create(gson))
                .addCallAdapterFactory(CustomCallAdapterFactory())
                .baseUrl("https://backend.example/main/api/")
                .client(httpClient)
            return retrofitBuilder.build().create(NewNetworkService::class.java)!!
        }

        //Content Delivery Network
        fun createCDN(): NetworkService {
            val gsonBuilder = GsonBuilder()
            gsonBuilder.setLenient()
            val gson = gsonBuilder.create()
            val builder = OkHttpClient.Builder()
            val logging = HttpLoggingInterceptor()
            // BODY logs headers and full request and response bodies for every CDN call, unlike
            // the other factories.
            logging.setLevel(HttpLoggingInterceptor.Level.BODY)
            builder.interceptors().add(logging)
            val httpClient = builder
                .connectTimeout(0, TimeUnit.SECONDS)
                .writeTimeout(0, TimeUnit.SECONDS)
                .readTimeout(0, TimeUnit.SECONDS)
                .build()
            // No CustomCallAdapterFactory is registered here, so only Retrofit's built-in call
            // adapters are available to this proxy.
            return Retrofit.Builder()
                .addConverterFactory(GsonConverterFactory.create(gson))
                .baseUrl(AppConstants.CNDBaseUrl)
                .client(httpClient)
                .build()
                .create(NetworkService::class.java)!!
        }

        //User Management service
        fun createUmService(): NetworkService {
            val gsonBuilder = GsonBuilder()
            gsonBuilder.setLenient()
            val gson = gsonBuilder.create()
            val builder = OkHttpClient.Builder()
            val logging = HttpLoggingInterceptor()
            // Level NONE keeps user management payloads out of the log.
            logging.setLevel(HttpLoggingInterceptor.Level.NONE)
            builder.interceptors().add(logging)
            // As in createCDN, all three timeouts are 0, so user management calls never time out
            // on the client side.
            val httpClient = builder
                .connectTimeout(0, TimeUnit.SECONDS)
                .writeTimeout(0, TimeUnit.SECONDS)
                .readTimeout(0, TimeUnit.SECONDS)
                .build()
            return Retrofit.Builder()
                .addConverterFactory(GsonConverterFactory.create(gson))
                .addCallAdapterFactory(CustomCallAdapterFactory())
                .baseUrl("https://backend.example/usermgmt/api/")
                .client(httpClient)
                .build()
                .create(NetworkService::class.java)!!
        }
    }
}
