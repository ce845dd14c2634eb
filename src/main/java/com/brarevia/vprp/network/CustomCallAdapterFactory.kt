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
        if (getRawType(returnType) != Call::class.java || returnType !is ParameterizedType) {
            return null
        }
        return CustomCallAdapter<Any>(getParameterUpperBound(0, returnType))
    }
}
