/*
 * Defines the Retrofit endpoint that downloads all GP data for one role through a single
 * suspending POST call.
 */
package unnamed

import com.brarevia.vprp.offline.request.DownloadRequest
import com.brarevia.vprp.offline.response.DownloadGPResponse

import retrofit2.http.Body
import retrofit2.http.Header
import retrofit2.http.Headers
import retrofit2.http.POST
import retrofit2.http.Path

interface ApiNetworkService {

    /**
     * The role fills the {role} path segment, and the token is sent unchanged as the Authorization
     * header.
     */
    @Headers("Content-Type: application/json")
    @POST("offline/vprp/{role}/gpdownload/all")
    suspend fun downloadAllGpData(
        @Header("Authorization") access_token: String?,
        @Path("role") role: String?,
        @Body rq: DownloadRequest?
    ): DownloadGPResponse

}
