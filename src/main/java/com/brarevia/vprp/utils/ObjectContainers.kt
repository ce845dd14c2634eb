/*
 * Holds one process-wide DownloadResponse in a mutable companion field, null until it is assigned.
 */
package com.brarevia.vprp.utils

import com.brarevia.vprp.offline.response.DownloadResponse

class ObjectContainers {
    companion object {

        var downloadUserResponse: DownloadResponse? = null

    }
}
