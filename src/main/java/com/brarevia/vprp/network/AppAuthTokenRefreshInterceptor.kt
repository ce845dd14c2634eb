/*
 * Adds a Bearer token to each outgoing OkHttp request after asking the AppAuth state for fresh
 * tokens and waiting on its callback. A token received there is kept in the accessToken field and
 * saved under the "token" preference key. If the auth state then holds no access token, the kept
 * value is used instead. If that is null too, a local 401 is returned and the network is never
 * called.
 */
package com.brarevia.vprp.network

import android.content.Context
import android.util.Log

import com.brarevia.vprp.utils.AuthStateManager

import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine

import kotlinx.coroutines.runBlocking

import net.openid.appauth.AuthState
import net.openid.appauth.AuthorizationException
import net.openid.appauth.AuthorizationService

import okhttp3.Interceptor
import okhttp3.Protocol
import okhttp3.Response
import okhttp3.ResponseBody

import unnamed.VprpPreference

class AppAuthTokenRefreshInterceptor(private val context: Context) : Interceptor {

    private val mStateManager: AuthStateManager = AuthStateManager.getInstance(context)
    private val mAuthService: AuthorizationService = AuthorizationService(context)
    var token: String? = VprpPreference.instance?.getString(context, "refresh_token")

    /**
     * Starts from the stored preference value and is overwritten by each fresh token, so it is the
     * fallback when the auth state has none.
     */
    private var accessToken: String? = VprpPreference.instance?.getString(context, "token")

    override fun intercept(chain: Interceptor.Chain): Response {
        val originalRequest = chain.request()

        val builder = originalRequest.newBuilder()

        // Blocks the interceptor's thread until the AppAuth callback resumes the continuation, so
        // the header is already on builder when the request is built below.
        runBlocking {
            suspendCoroutine { cont ->
                mStateManager.getCurrent().performActionWithFreshTokens(mAuthService, object : AuthState.AuthStateAction {
                    override fun execute(
                        accessToken: String?,
                        idToken: String?,
                        exception: AuthorizationException?
                    ) {
                        Log.i("TAG", "intercept: TEST == intercept outside method ${exception}")
                        if (accessToken != null) {
                            this@AppAuthTokenRefreshInterceptor.accessToken = accessToken
                            mStateManager.replace(mStateManager.getCurrent())
                            builder.header("Authorization", "Bearer $accessToken")
                        }
                        // Resumes on every path, errors included; without this, runBlocking would
                        // never return.
                        cont.resume(Unit)
                    }
                })
            }
        }


        // Runs even when no fresh token arrived, so it saves the earlier value or null.
        VprpPreference.instance?.putString(context,
            "token", accessToken)

        if (mStateManager.getCurrent().accessToken == null) {
            if (accessToken == null) {
                // The 401 response with an empty body is built locally; chain.proceed is not
                // reached on this path.
                return Response.Builder()
                    .code(401)
                    .message("intercept: negotiation for fresh tokens failed")
                    .request(originalRequest)
                    .protocol(Protocol.HTTP_1_1)
                    .body(ResponseBody.create(null, ""))
                    .build()
            }else{
                builder.header("Authorization", "Bearer $accessToken")
            }
        }
        return chain.proceed(builder.build())
    }
}
