/*
 * Publishes download state to the UI: a coroutine sets Loading and then the repository's Resource
 * result on a LiveData, which observers read through a read-only view.
 */
package unnamed

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.brarevia.vprp.offline.request.DownloadRequest
import com.brarevia.vprp.offline.response.DownloadGPResponse

import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class DownloadsViewModel(
    private val repository: DownloadsRepository
) : ViewModel() {

    private val _downloadGPResponse: MutableLiveData<Resource<DownloadGPResponse>> =
        MutableLiveData()

    val downloadGPResponse: LiveData<Resource<DownloadGPResponse>>
        get() = _downloadGPResponse


    fun downloadAllGpData(token: String, role: String, req: DownloadRequest): Job =
        viewModelScope.launch {
        // Setting value directly works because viewModelScope runs on the main thread, and
        // observers see Loading before the suspending request starts.
        _downloadGPResponse.value =
            Resource.Loading
        _downloadGPResponse.value =
                repository.downloadAllGpData(token, role, req)
    }

}
