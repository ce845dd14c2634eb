/*
 * ViewModel that passes basic-profile insert, lookup and update calls to a BasicProfileRepository
 * assigned from outside. It adds no threading, and the database builder does not enable
 * main-thread queries, so callers must invoke these from a background thread or Room rejects the
 * call.
 */
package com.brarevia.vprp.room

import androidx.lifecycle.ViewModel

class BasicProfileViewModel : ViewModel() {


    /**
     * Must be assigned before getBasicProfile or updateBasicProfile is called, or the !! throws.
     */
    var mBasicProfileRepository: BasicProfileRepository? = null

    fun insertBasicProfile(basicProfile: BasicProfile) {

        // Skipped silently if no repository has been assigned yet.
        mBasicProfileRepository?.insertBasicProfile(basicProfile)
    }
    fun getBasicProfile(memberId: Int?): BasicProfile? {
        // Blocks until the query finishes and yields null when no row has this member id.
        return mBasicProfileRepository!!.getBasicProfile(memberId)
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
        // Hands every argument on in the same order. The repository's DAO call then writes only
        // the month-year and SHG fields for memberId.
        return mBasicProfileRepository!!.updateBasicProfile(
            memberId,
            vprpMonthYear,
            shgId,
            shgCode,
            memberCode,
            voId,
            voCode,
            gpId,
            gpCode,
            villageId,
            villageCode,
            age,
            headOfHousehold,
            wardNumber,
            wardName,
            profileSubmitted,
            basicProfileId,
            entMap,
            forestRightsAct,
            otherCategory,
            socialCategory,
            tribalCategory,
            id
        )
    }
}
