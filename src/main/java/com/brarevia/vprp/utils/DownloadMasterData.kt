/*
 * Runs the offline import of a downloaded response body through ImportUtil on a background IO
 * coroutine. The class extends Service, but its bind and start callbacks do no work, so the import
 * runs only when downloadMasterData is called directly.
 */
package com.brarevia.vprp.utils

import android.app.Service
import android.content.Context
import android.content.Intent
import android.os.IBinder
import android.util.Log

import androidx.lifecycle.LifecycleCoroutineScope

import com.brarevia.vprp.models.profile.UserDetails
import com.brarevia.vprp.offline.response.DownloadResponse
import com.brarevia.vprp.offline.utils.ImportUtil
import com.brarevia.vprp.preferences.PrefUtil

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

import retrofit2.Response

class DownloadMasterData : Service() {
    private var prefUtil: PrefUtil? = null


    override fun onBind(p0: Intent?): IBinder? {
        return null
    }

    /**
     * Launches on a new IO-dispatched CoroutineScope that nothing here cancels, so the import
     * outlives this call; the lifecycle scope is only passed through to ImportUtil.
     */
    fun downloadMasterData(context: Context,response: Response<DownloadResponse>,userDetails: UserDetails,lifecycleCoroutineScope: LifecycleCoroutineScope) {
        CoroutineScope(Dispatchers.IO).launch {
            val importOfflineData = ImportUtil()
            importOfflineData.initOfflineDataImport(
                context,
                response.body()!!,
                userDetails,
                lifecycleCoroutineScope
            )
            Log.d("ItIsWorking", "fromServicesMasterData")
        }
    }
    /**
     * Starting the service does nothing, and START_NOT_STICKY stops the system from recreating it
     * after it is killed.
     */
    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        return START_NOT_STICKY
    }


}
