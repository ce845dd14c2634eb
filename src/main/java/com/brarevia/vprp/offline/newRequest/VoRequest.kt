/*
 * Mutable holder for the GP ids to download, null until assigned.
 */
package com.brarevia.vprp.offline.newRequest

class VoRequest {
    var gpIdsToDownload: List<Int>? = null
}
