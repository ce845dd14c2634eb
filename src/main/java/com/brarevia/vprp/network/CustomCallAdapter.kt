package com.brarevia.vprp.network

import com.google.gson.Gson

import java.lang.reflect.Type

import retrofit2.Call
import retrofit2.CallAdapter

class CustomCallAdapter<R>(private val responseType: Type): CallAdapter<R, CustomCall<R>> {

    // Probe whether Gson can serialize a value as the response type. The probe value is null:
    // a bare Any() is no instance of a model class, so Gson's reflective adapter rejected it for
    // every model type.
    private val isConvertibleToGson: Boolean = try {
        Gson().toJson(null, responseType)
        true
    } catch (e: Exception) {
        false
    }

    override fun responseType(): Type {
        return responseType
    }

    /**
     * The probe ran once, when this adapter was built, and every adapted call shares its result.
     */
    override fun adapt(call: Call<R>): CustomCall<R> {
        return CustomCall(call, isConvertibleToGson)
    }
}
