/*
 * Declares the lookups a fragment needs: members for an shgId, found alone or with a context, user
 * details and a memberIds string. It also covers entitlements paired with an Int, and a member's
 * saved profile and skills mapping, all nullable.
 */
package com.brarevia.vprp.ui.shglevel.adapters

import android.content.Context

import com.brarevia.vprp.models.logout.models.BasicProfile
import com.brarevia.vprp.models.profile.UserDetails
import com.brarevia.vprp.offline.response.Entitlements
import com.brarevia.vprp.offline.response.Members
import com.brarevia.vprp.offline.response.SkillsMapping

interface FragmentDataFetch {
    fun getMemberListUpdated(context: Context,shgId: Int, userDetails: UserDetails, memberIds:String): List<Members>?
    fun getMembersList(shgId:Int,context: Context): List<Members>?
    fun getEntitleMentData(shgId:Int): Pair<List<Entitlements>?, Int?>

    fun getSavedData(memberId: String?): BasicProfile?

    fun getSavedLHProCount(memberId: String?): SkillsMapping?

}
