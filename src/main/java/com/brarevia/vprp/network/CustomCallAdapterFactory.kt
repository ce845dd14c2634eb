package com.brarevia.vprp.network

import java.lang.reflect.ParameterizedType
import java.lang.reflect.Type

import retrofit2.Call
import retrofit2.CallAdapter
import retrofit2.Retrofit

/**
 * Gives a CustomCallAdapter for every service method that returns Call<T>, so those calls come
 * back as CustomCall<T>. Other return types are left to Retrofit's own adapters.
 */
class CustomCallAdapterFactory : CallAdapter.Factory() {

    override fun get(returnType: Type, annotations: Array<out Annotation>, retrofit: Retrofit): CallAdapter<*, *>? {
        // A raw Call with no type argument is not a ParameterizedType. Returning null hands both
        // that case and non-Call types to the next factory.
        if (getRawType(returnType) != Call::class.java || returnType !is ParameterizedType) {
            return null
        }
        // The upper bound of the first type argument is the body type. Call<LoginRes> gives
        // LoginRes, and Call<? extends X> gives X.
        val custom = CustomCallAdapter<Any>(getParameterUpperBound(0, returnType))
        // Retrofit's own adapter comes first, so callbacks still run on its callback executor
        // (the main thread on Android).
        @Suppress("UNCHECKED_CAST")
        val default = retrofit.nextCallAdapter(this, returnType, annotations) as CallAdapter<Any, Call<Any>>
        // Only responseType and adapt are delegated. The Call is first adapted by the default
        // adapter and then wrapped into CustomCall.
        return object : CallAdapter<Any, CustomCall<Any>> {
            override fun responseType(): Type = custom.responseType()
            override fun adapt(call: Call<Any>): CustomCall<Any> = custom.adapt(default.adapt(call))
        }
    }
}
