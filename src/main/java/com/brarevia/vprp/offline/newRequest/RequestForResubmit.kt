/*
 * Immutable resubmission request with CRP id, role, SHG id and name, and remark.
 */
package com.brarevia.vprp.offline.newRequest

data class RequestForResubmit(val crpId : String , val applicationRole : String , val shgId : Int , val shgName : String , val crpRemark : String)
