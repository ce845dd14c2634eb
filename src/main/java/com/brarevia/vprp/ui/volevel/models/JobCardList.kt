package com.brarevia.vprp.ui.volevel.models

/**
 * Every field is nullable with no defaults, so each must be passed explicitly; callers pass null
 * for anything unknown.
 */
class JobCardList (
    var demandDesc: String?,
    var rank: Int?,
    var beneficiary: String?,
    var wardName: String?,
    var voName: String?,
    var shgName: String?,
    var location: String?,
    var wardNum: Int?,
    var voRank: Int?,
    var shgRank: Int?,
    var newOrRenewal: String?,
    var shgMember: String?,
    var supportType: String?){

}
