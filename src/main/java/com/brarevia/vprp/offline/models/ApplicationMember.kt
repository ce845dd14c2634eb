/*
 * A plain mutable record: every field is nullable and starts as null, so any field that is never
 * set stays null rather than taking a default value.
 */
package com.brarevia.vprp.offline.models

/**
 * The SHG member an entitlement application's beneficiary refers to, as held in the members
 * table.
 */
class ApplicationMember {
    var memberId: Int? = null
    var memOrgId: String? = null
    var memberName: String? = null
    var memGender: String? = null
    var memReligion: String? = null
    var socialCategory: String? = null
    var tribalCategory: String? = null
    var dob: String? = null
    /**
     * age is stored apart from dob, and nothing here derives one from the other, so they can
     * disagree when only one is set.
     */
    var age: Int? = null
    var disabilityDetails: String? = null
    var hHhead: String? = null
    var createdBy: String? = null
    var updatedBy: String? = null
    var createdDate: String? = null
    var updateDate: String? = null
    var revisionNumber: Int? = null

    /**
     * Lists all sixteen fields in declaration order; a null field prints as the text null.
     */
    override fun toString(): String {
        return "ApplicationMember(memberId=$memberId, memOrgId=$memOrgId, memberName=$memberName, memGender=$memGender, memReligion=$memReligion, socialCategory=$socialCategory, tribalCategory=$tribalCategory, dob=$dob, age=$age, disabilityDetails=$disabilityDetails, hHhead=$hHhead, createdBy=$createdBy, updatedBy=$updatedBy, createdDate=$createdDate, updateDate=$updateDate, revisionNumber=$revisionNumber)"
    }
}
