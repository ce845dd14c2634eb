/*
 * Plain holder for one member's display fields, all optional strings, including age and ward
 * number.
 */
package com.brarevia.vprp.ui.volevel.models.nonshgsummary

/**
 * Being a data class, two entries with equal fields compare equal and hash alike.
 */
data class NonShgMemberList(
    var memberName: String? = null,
    var headOfHousehold: String? = null,
    var wardName: String? = null,
    var wardNumber: String? = null,
    var age: String? = null
)
