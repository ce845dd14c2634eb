/*
 * Holds one village's ids, name and status, all nullable.
 */
package com.brarevia.vprp.offline.response

class VillageList {
    var villageId: Int? = null

    var voId: Int? = null

    var villageName: String? = null

    var dataStatus: Int? = null
}
