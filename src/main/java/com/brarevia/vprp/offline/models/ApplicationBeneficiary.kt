/*
 * Holds one beneficiary of an application and a link to its member. Most properties have accessors
 * that turn null into "" or 0, so reads return a value even though the types are nullable. The
 * exceptions are id, shgId, gpId and memId, which store and return null as given. applId ignores
 * null writes, and member swaps null for a new empty ApplicationMember.
 */
package com.brarevia.vprp.offline.models

class ApplicationBeneficiary {
    var id: Int? = null
    /**
     * The backing field starts null, but the getter returns "" until a name is set.
     */
    var bfyName: String? = null
        get() = field ?: ""
        set(value) {
            field = value ?: ""
        }

    var bfyHhHead: String? = ""
        get()= field ?: ""
        set(value) {
            field = value ?: ""
        }

    var bfyWardNo: Int? = 0
        get() = field ?: 0
        set(value) {
            field = value ?: 0
        }

    var bfyWardName: String? = ""
        get() = field ?: ""
        set(value) {
            field = value ?: ""
        }

    var bfyAge: Int? = 0
        get() = field ?: 0
        set(value) {
            field = value ?: 0
        }

    /**
     * shgId has no accessor, so a null written here is read back as null, unlike the coalescing
     * properties.
     */
    var shgId: Int? = 0

    var gpId: Int? = 0

    // A null value leaves the current id untouched
    var applId: Int? = null
        set(value) {
            if (value != null) {
                field = value
            }
        }

    var memId: Int? = null

    var bfyIsAMember: Int? = 0
        get() = field ?: 0
        set(value) {
            field = value ?: 0
        }

    var bfyIsReferingMember: Int? = 0
        get() = field ?: 0
        set(value) {
            field = value ?: 0
        }

    var perId: Int? = 0
        get() = field ?: 0
        set(value) {
            field = value ?: 0
        }

    var createdBy: String? = null
        get() = field ?: ""
        set(value) {
            field = value ?: ""
        }

    var updatedBy: String? = null
        get()= field ?: ""
        set(value) {
            field = value ?: ""
        }

    var createdDate: String? = ""
        get() = field ?: ""
        set(value) {
            field = value ?: ""
        }

    var memberName: String? = ""
        get() = field ?: ""
        set(value) {
            field = value ?: ""
        }

    var updateDate: String? = ""
        get() = field ?: ""
        set(value) {
            field = value ?: ""
        }

    var revisionNumber: Int? = 0
        get() = field ?: 0
        set(value) {
            field = value ?: 0
        }

    /**
     * The field starts as a new instance and any null write is replaced by another new one, so
     * reads never return null.
     */
    var member: ApplicationMember? = ApplicationMember()
        set(value) {
            field = value ?: ApplicationMember()
        }

    /**
     * Properties are read through their getters, so null names print as "" and null counts as 0.
     * Some string fields are wrapped in single quotes while bfyName, createdBy and updatedBy are
     * not.
     */
    override fun toString(): String {
        return "ApplicationBeneficiary(id=$id, bfyName=$bfyName, bfyHhHead='$bfyHhHead', bfyWardNo=$bfyWardNo, bfyWardName='$bfyWardName', bfyAge=$bfyAge, shgId=$shgId, gpId=$gpId, applId=$applId, memId=$memId, bfyIsAMember=$bfyIsAMember, bfyIsReferingMember=$bfyIsReferingMember, perId=$perId, createdBy=$createdBy, updatedBy=$updatedBy, createdDate='$createdDate', memberName='$memberName', updateDate='$updateDate', revisionNumber=$revisionNumber, member=$member)"
    }


}
