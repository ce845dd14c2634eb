/*
 * Result of a call: Success with its value, Failure with error details, or Loading.
 */
package unnamed

import okhttp3.ResponseBody

sealed class Resource<out T>{
    data class Success<out T>(val value: T): Resource<T>()
    data class Failure(
        val isNetworkError: Boolean,
        val errorCode: Int?,
        val errorBody: ResponseBody?
    ): Resource<Nothing>()
    object Loading: Resource<Nothing>()
}
