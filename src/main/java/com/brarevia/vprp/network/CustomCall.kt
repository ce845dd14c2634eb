/*
 * Wraps a Retrofit Call and passes every operation to the delegate except synchronous execute,
 * which first checks the Gson flag supplied by CustomCallAdapter. When the flag is false, execute
 * throws CustomException before any request is sent, while enqueue ignores the flag.
 */
package com.brarevia.vprp.network

import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.Request
import okhttp3.ResponseBody
import okio.Timeout

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class CustomCall<R>(private val delegate: Call<R>, private val isConvertibleToGson: Boolean): Call<R> {


    override fun execute(): Response<R> {
        if (!isConvertibleToGson) {
            throw CustomException("Type R is not convertible to Gson")
        }
        val response = delegate.execute()
        if (response.isSuccessful && !isConvertibleToGson) {
            return Response.error(  0,ResponseBody.create("Something went Wrong".toMediaTypeOrNull(), "Something went Wrong!!"))

        }
        return response
    }

    override fun enqueue(callback: Callback<R>) {
        delegate.enqueue(callback)
    }

    /**
     * The clone keeps the same flag, so a repeated call still gets the execute check.
     */
    override fun clone(): Call<R> {
        return CustomCall(delegate.clone(), isConvertibleToGson)
    }

    override fun isExecuted(): Boolean {
        return delegate.isExecuted
    }

    override fun cancel() {
        delegate.cancel()
    }

    override fun isCanceled(): Boolean {
        return delegate.isCanceled
    }

    override fun request(): Request {
        return delegate.request()
    }

    override fun timeout(): Timeout {
        return delegate.timeout()
    }
}
