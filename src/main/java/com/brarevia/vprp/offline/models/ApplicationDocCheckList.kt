package com.brarevia.vprp.offline.models

/**
 * One document checklist answer of an entitlement application. ckCheckStatus is 1 for yes, 0 for
 * no and 2 for help required.
 */
class ApplicationDocCheckList {
    /**
     * Every field starts null and stays null until set, so readers must handle null on each one.
     */
    var ckId: String? = null
    var applId: String? = null
    var ckCheckStatus: Int? = null
    var ckIsVerified: Int? = null
    var status: Int? = null
    var createdBy: String? = null
    var updatedBy: String? = null
    var createdDate: String? = null
    var updateDate: String? = null
    var revisionNumber: Int? = null

    /**
     * Prints every field, with nulls shown as "null". Add new fields here too.
     */
    override fun toString(): String {
        return "ApplicationDocCheckList(ckId=$ckId, applId=$applId, ckCheckStatus=$ckCheckStatus, ckIsVerified=$ckIsVerified, status=$status, createdBy=$createdBy, updatedBy=$updatedBy, createdDate=$createdDate, updateDate=$updateDate, revisionNumber=$revisionNumber)"
    }
}
