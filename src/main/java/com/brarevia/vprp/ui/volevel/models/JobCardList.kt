package com.brarevia.vprp.ui.volevel.models

/**
 * Every field is nullable and defaults to null; callers create an empty one with JobCardList() and
 * set what they know.
 */
class JobCardList (
    var demandDesc: String? = null,
    var rank: Int? = null,
    var beneficiary: String? = null,
    var wardName: String? = null,
    var voName: String? = null,
    var shgName: String? = null,
    var location: String? = null,
    var wardNum: Int? = null,
    var voRank: Int? = null,
    var shgRank: Int? = null,
    var newOrRenewal: String? = null,
    var shgMember: String? = null,
    var supportType: String? = null){

}
