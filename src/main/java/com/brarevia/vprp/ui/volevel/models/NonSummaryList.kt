/*
 * Mutable holder of beneficiary, household and ward; the constructor needs all three values.
 */
package com.brarevia.vprp.ui.volevel.models

class NonSummaryList (
    var beneficiary: String?,
    var houseHold: String?,
    var ward: Int?  ){

}
