/*
 * One SHG row in a GP with beneficiary and application counts, all nullable.
 */
package com.brarevia.vprp.offline.models

class ConsolidatedApplList {
    var id: Int? = null
    var gpId: Int? = null
    var shgId: Int? = null
    var shgName: String? = null
    var bfyCount:Int? = null
    var applCount: Int? = null
}
