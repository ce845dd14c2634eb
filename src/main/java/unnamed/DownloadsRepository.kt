/*
 * Passes the network download call through safeApiCall from SafeApiCall, which returns the outcome
 * as a Resource that the view model publishes unchanged.
 */
package unnamed

import com.brarevia.vprp.offline.response.DownloadGPResponse
import com.brarevia.vprp.offline.request.DownloadRequest

class DownloadsRepository(
    private val networkService: ApiNetworkService
) : SafeApiCall {

    suspend fun downloadAllGpData(
        token: String?,
        role: String?,
        req: DownloadRequest?
    ): Resource<DownloadGPResponse> {
        return safeApiCall {
            networkService.downloadAllGpData(
                token,
                role, req
            )
        }
    }

}
