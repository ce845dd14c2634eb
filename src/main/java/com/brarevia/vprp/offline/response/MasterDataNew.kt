/*
 * Wraps one non-null list of MasterListNew records under masterData.
 */
package com.brarevia.vprp.offline.response

data class MasterDataNew(
    val masterData: List<MasterListNew>
)
