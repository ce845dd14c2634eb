/*
 * Runs a suspending API call on the IO dispatcher and turns its result, or anything it throws,
 * into a Resource.
 */
package unnamed

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import retrofit2.HttpException

interface SafeApiCall {
    suspend fun <T> safeApiCall(
        apiCall: suspend () -> T
    ): Resource<T> {
        return withContext(Dispatchers.IO){
            try {
                Resource.Success(apiCall.invoke())
            }catch (throwable: Throwable){
                // Any other error whose message lacks that text, such as a timeout, becomes
                // Failure(true, null, null).
                when(throwable){
                    is HttpException -> {
                        // Retrofit suspend calls throw HttpException for non-2xx replies, so a 404
                        // becomes Failure(false, 404, errorBody).
                        Resource.Failure(false, throwable.code(),throwable.response()?.errorBody())
                    }
                    else -> {
                        // a refused connection is reported with error code 100
                        if(throwable.message?.contains("Failed to connect to") == true) {
                            Resource.Failure(false,100 ,null)
                        }else
                            Resource.Failure(true,null,null)
                    }

                }
            }
        }
    }
}
