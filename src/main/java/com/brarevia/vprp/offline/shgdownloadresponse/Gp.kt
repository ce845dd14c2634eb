/*
 * Holds one panchayat's id, code and English name, with its block, district and state ids, as an
 * immutable record.
 */
package com.brarevia.vprp.offline.shgdownloadresponse

data class Gp(
    val blockId: Int,
    val districtId: Int,
    val panchayatCode: Int,
    val panchayatId: Int,
    val panchayatNameEn: String,
    val stateId: Int
)
