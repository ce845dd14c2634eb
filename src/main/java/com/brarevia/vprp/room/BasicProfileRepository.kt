/*
 * Forwards basic-profile calls straight to a BasicProfileDao that callers assign after
 * construction, adding no logic or state.
 */
package com.brarevia.vprp.room

class BasicProfileRepository {

    /**
     * Must be set before use. While it is null, insert does nothing, but get and update throw a
     * NullPointerException.
     */
    var basicProfileDao: BasicProfileDao? = null

    fun insertBasicProfile(basicProfile: BasicProfile) {
        basicProfileDao?.insertBasicProfile(basicProfile)
    }

    fun getBasicProfile(memberId: Int?): BasicProfile? {
        return basicProfileDao!!.getBasicProfile(memberId)
    }

    fun updateBasicProfile(
        memberId: Int?,
        vprpMonthYear: String?,
        shgId: Int?,
        shgCode: String?,
        memberCode: String?,
        voId: Int?,
        voCode: String?,
        gpId: Int?,
        gpCode: String?,
        villageId: Int?,
        villageCode: String?,
        age: Int?,
        headOfHousehold: String?,
        wardNumber: String?,
        wardName: String?,
        profileSubmitted: Int?,
        basicProfileId: Int?,
        entMap: String?,
        forestRightsAct: Int?,
        otherCategory: Int?,
        socialCategory: Int?,
        tribalCategory: Int?,
        id: Long?,
    ) {
        // Changes only vprp_month_year, shg_id and shg_code, on every row whose member_id equals
        // memberId.
        basicProfileDao!!.updateBasicProfile(memberId,vprpMonthYear, shgId, shgCode)
    }

}
