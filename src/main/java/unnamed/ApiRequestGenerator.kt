/*
 * Builds an ApiNetworkService by combining a lenient Gson converter and an OkHttp client with no
 * time limits in a Retrofit instance pointed at the given base URL.
 */
package unnamed

import android.content.Context

import com.google.gson.Gson
import com.google.gson.GsonBuilder

import java.util.concurrent.TimeUnit

import okhttp3.OkHttpClient

import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

class ApiRequestGenerator {

    companion object {
        /**
         * Retrofit's builder rejects a base URL whose path does not end in a slash.
         */
        fun create(context: Context, baseUrl: String): ApiNetworkService {

            // Lenient mode lets Gson accept slightly malformed JSON instead of failing on it.
            val gson: Gson = GsonBuilder()
                .setLenient()
                .create()

            // A timeout of 0 disables the limit for these long downloads
            val client = OkHttpClient
                .Builder()
                .connectTimeout(0, TimeUnit.SECONDS)
                .writeTimeout(0, TimeUnit.SECONDS)
                .readTimeout(0, TimeUnit.SECONDS)
                .build()

            // Each call builds a new Retrofit instance and a new OkHttp client, and nothing is
            // reused between calls.
            return Retrofit.Builder()
                .addConverterFactory(GsonConverterFactory.create(gson))
                .baseUrl(baseUrl)
                .client(client)
                .build()
                .create(ApiNetworkService::class.java)
        }
    }


}
