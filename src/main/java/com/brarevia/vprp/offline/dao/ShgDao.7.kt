package com.brarevia.vprp.offline.dao

import android.content.Context
import androidx.lifecycle.LifecycleCoroutineScope
import com.brarevia.vprp.models.login.response.newlogin.Role
import com.brarevia.vprp.models.profile.UserDetails
import timber.log.Timber

/**
 * Holds no state. Each of the three VO roles found in the polling data goes through the same
 * steps, one after another, and the role name string is passed down to every call.
 */
class ShgDao {

    // Syncs the locally stored VOs with the VOs assigned to each VO role in the polling data
    fun updateUserVosFromPollingData(
        context: Context,
        userDetails: UserDetails,
        roles: List<Role?>?,
        lifecycleScope: LifecycleCoroutineScope
    ) {
        //code for VO_vprp_crp
        val rolevo_vprp_crp = roles?.find { it?.roleName == "vo_vprp_crp" }
        // Role names must match exactly, case included. A role that is absent from the list is
        // simply skipped.
        val rolevo_user_crp = roles?.find { it?.roleName == "VO User CRP" }
        val rolevo_user_crp_liv = roles?.find { it?.roleName == "VO User CRP-Livelihood" }
        if (rolevo_vprp_crp != null) {
            val rolesvo_vprp_crpCbo = rolevo_vprp_crp.rolesCBO?.size ?: 0
            if (rolesvo_vprp_crpCbo > 0) {
                // Only the first CBO entry at level "1" is used. If there is none, voIds is null,
                // no VO counts as newly assigned, and every locally stored VO counts as
                // unassigned.
                val cbo = rolevo_vprp_crp?.rolesCBO?.find {
                    it.cboLevel == "1"
                }

                val voIds = cbo?.cboId
                val volistdata = getVoList(context, userDetails)
                val userVoList = getUserVoList(context, userDetails)
                // Example: if the local VOs are [1, 2, 3] and the polling ids are [2, 3, 4], then
                // assignedVoIds is [4] and unAssignedVoIds is [1].
                val tempVoIdsList = volistdata?.map { it.voId }?.toMutableList()
                val unAssignedVoIds = mutableListOf<Int>()
                val assignedVoIds = mutableListOf<Int>()
                // This snapshot is taken before addUserVos runs, so it reflects the user VOs as
                // they were before this sync.
                val noVoSurveyVoList = userVoList!!.filter { it.surveyStatus != 1 }.toMutableList()
                // VO ids assigned to the user but not yet stored locally
                voIds?.forEach {
                    // If the local list is null, every polled id counts as newly assigned.
                    if (tempVoIdsList?.contains(it) != true) {
                        assignedVoIds.add(it)
                    }
                }

                // Locally stored VO ids no longer assigned to the user
                tempVoIdsList?.forEach {
                    if (voIds?.contains(it) != true) {
                        // Null local ids are skipped instead of being marked unassigned.
                        it?.let { it1 ->
                            unAssignedVoIds.add(it1)
                        }
                    }
                }
                // This runs for every locally stored VO before the unassign update, including VOs
                // that are about to be unassigned.
                tempVoIdsList?.forEach {
                    val shgList = getPendingShgList(context, userDetails, it!!)
                    val shgIdsList = shgList?.map { it.shgId!! }?.toMutableList()
                    getVoSurveyStatus1(context, shgIdsList!!, it, userDetails, "vo_vprp_crp", lifecycleScope)
                }

                // Unassigned VOs are updated before newly assigned ones are updated and added.
                if (unAssignedVoIds.size > 0) {
                    updateUnAssignedVos(context, userDetails, unAssignedVoIds, "vo_vprp_crp",lifecycleScope)
                }

                if (assignedVoIds.size > 0) {
                    updateAssignedVos(context, userDetails, assignedVoIds, "vo_vprp_crp", lifecycleScope)

                    addUserVos(context, userDetails, assignedVoIds, "vo_vprp_crp", lifecycleScope)
                    // Fetch the survey status of newly assigned VOs that are not yet surveyed
                    assignedVoIds?.forEach {
                        // Because userVoList predates addUserVos, a null match means the VO had no
                        // user record when the sync started.
                        val voUser = userVoList.find { voList -> voList.voId == it }

                        // Only status 0 or a missing record triggers a fetch here. Other statuses
                        // that are not 1 are left to the loop below.
                        if (voUser == null || voUser.surveyStatus == 0) {
                            val shgList = getShgListByVoId(context, userDetails, it!!)
                            val shgIdsList = shgList?.map { it.shgId!! }?.toMutableList()
                            getVoSurveyStatus(
                                context, shgIdsList!!, it, userDetails, "vo_vprp_crp", lifecycleScope
                            )
                        }
                    }

                    // Refresh the survey status of user VOs whose survey is not complete
                    noVoSurveyVoList.forEach {
                        val shgList = getPendingShgList(context, userDetails, it.voId!!)
                        val shgIdsList = shgList?.map { it.shgId!! }?.toMutableList()
                        getVoSurveyStatus(context, shgIdsList!!, it.voId!!,
                            userDetails, "vo_vprp_crp", lifecycleScope
                        )
                    }
                }
                // This uses the local list from before the sync, so VOs added above are not
                // included.
                if (tempVoIdsList != null) {
                    getAndUpdateVoDataStatus(
                        context,
                        userDetails,
                        tempVoIdsList,
                        "vo_vprp_crp"
                    )
                }
            } else {
                Timber.tag("VO").d("No VO ids")
            }
        }

        //usercrp
        if (rolevo_user_crp != null) {
            val rolevo_user_new_CbO = rolevo_user_crp.rolesCBO?.size ?: 0
            if (rolevo_user_new_CbO > 0) {
                val cbo = rolevo_user_crp?.rolesCBO?.find {
                    it.cboLevel == "1"
                }
                val voIds = cbo?.cboId
                val volistdata = getVoList(context, userDetails)
                val userVoList = getUserVoList(context, userDetails)
                val tempVoIdsList = volistdata?.map { it.voId }?.toMutableList()
                val unAssignedVoIds = mutableListOf<Int>()
                val assignedVoIds = mutableListOf<Int>()
                val noVoSurveyVoList = userVoList!!.filter { it.surveyStatus != 1 }.toMutableList()
                // VO ids assigned to the user but not yet stored locally
                voIds?.forEach {
                    // Same rule as the first role: if the local list is null, all polled ids are
                    // new.
                    if (tempVoIdsList?.contains(it) != true) {
                        assignedVoIds.add(it)
                    }
                }

                // Locally stored VO ids no longer assigned to the user
                tempVoIdsList?.forEach {
                    if (voIds?.contains(it) != true) {
                        // Unlike the first role, null local ids are not skipped here. The `!!`
                        // throws on them.
                        unAssignedVoIds.add(it!!)
                    }
                }
                // This runs for every stored VO, before the unassign and assign updates.
                tempVoIdsList?.forEach {
                    val shgList = getPendingShgList(context, userDetails, it!!)
                    val shgIdsList = shgList?.map { it.shgId!! }?.toMutableList()
                    getVoSurveyStatus1(
                        context, shgIdsList!!, it, userDetails, "VO User CRP", lifecycleScope
                    )
                }

                if (unAssignedVoIds.size > 0) {
                    updateUnAssignedVos(context, userDetails, unAssignedVoIds, "VO User CRP",lifecycleScope)
                }

                if (assignedVoIds.size > 0) {
                    updateAssignedVos(context, userDetails, assignedVoIds, "VO User CRP", lifecycleScope)

                    addUserVos(context, userDetails, assignedVoIds, "VO User CRP", lifecycleScope)
                    // Fetch the survey status of newly assigned VOs that are not yet surveyed
                    assignedVoIds?.forEach {
                        // The lookup uses the snapshot from before addUserVos, so newly added VOs
                        // show as null.
                        val voUser = userVoList.find { voList -> voList.voId == it }

                        // A missing record or status 0 means the VO is not surveyed yet.
                        if (voUser == null || voUser.surveyStatus == 0) {
                            val shgList = getShgListByVoId(context, userDetails, it!!)
                            val shgIdsList = shgList?.map { it.shgId!! }?.toMutableList()
                            getVoSurveyStatus(
                                context, shgIdsList!!, it, userDetails, "VO User CRP", lifecycleScope
                            )
                        }
                    }

                    // Refresh the survey status of user VOs whose survey is not complete
                    noVoSurveyVoList.forEach {
                        val shgList = getPendingShgList(context, userDetails, it.voId!!)
                        val shgIdsList = shgList?.map { it.shgId!! }?.toMutableList()
                        getVoSurveyStatus(context, shgIdsList!!, it.voId!!, userDetails, "VO User CRP"
                            , lifecycleScope
                        )
                    }
                }
                // Only VOs that were stored before this sync get their data status updated.
                if (tempVoIdsList != null) {
                    getAndUpdateVoDataStatus(
                        context,
                        userDetails,
                        tempVoIdsList,
                        "VO User CRP"
                    )
                }
            } else {
                Timber.tag("VO").d("No VO ids")
            }
        }

        //user_crp_liv
        if (rolevo_user_crp_liv != null) {
            val rolevo_user_new_CbO_liv = rolevo_user_crp_liv.rolesCBO?.size ?: 0
            if (rolevo_user_new_CbO_liv > 0) {
                val cbo = rolevo_user_crp_liv?.rolesCBO?.find {
                    it.cboLevel == "1"
                }
                val voIds = cbo?.cboId
                val volistdata = getVoList(context, userDetails)
                val userVoList = getUserVoList(context, userDetails)
                // The village list is needed only by this role, for the village survey status step
                // at the end.
                val villageListdata = getVillageList(context, userDetails)
                // This branch requires a non-null VO list, village list and user VO list. A null
                // value throws instead of being treated as empty.
                val tempVoIdsList = volistdata!!.map { it.voId }.toMutableList()
                val tempVillageIdsList = villageListdata!!.map { it.villageId }
                val unAssignedVoIds = mutableListOf<Int>()
                val assignedVoIds = mutableListOf<Int>()
                val noVoSurveyVoList = userVoList!!.filter { it.surveyStatus != 1 }.toMutableList()
                // VO ids assigned to the user but not yet stored locally
                voIds!!.forEach {
                    if (!tempVoIdsList.contains(it)) {
                        assignedVoIds.add(it)
                    }
                }

                // Locally stored VO ids no longer assigned to the user
                tempVoIdsList.forEach {
                    // voIds is non-null at this point, so membership is checked directly.
                    if (!voIds.contains(it)) {
                        unAssignedVoIds.add(it!!)
                    }
                }
                // The pending SHG status is fetched for every stored VO before the local
                // assignment changes.
                tempVoIdsList.forEach {
                    val shgList = getPendingShgList(context, userDetails, it!!)
                    val shgIdsList = shgList?.map { it.shgId!! }?.toMutableList()
                    getVoSurveyStatus1(
                        context,
                        shgIdsList!!,
                        it,
                        userDetails,
                        "VO User CRP-Livelihood",
                        lifecycleScope
                    )
                }

                // Unassigned VOs are processed before assigned ones, as in the other roles.
                if (unAssignedVoIds.size > 0) {
                    updateUnAssignedVos(
                        context,
                        userDetails,
                        unAssignedVoIds,
                        "VO User CRP-Livelihood",
                        lifecycleScope
                    )
                }

                if (assignedVoIds.size > 0) {
                    updateAssignedVos(
                        context,
                        userDetails,
                        assignedVoIds,
                        "VO User CRP-Livelihood",
                        lifecycleScope
                    )

                    addUserVos(
                        context, userDetails, assignedVoIds, "VO User CRP-Livelihood", lifecycleScope
                    )
                    // Fetch the survey status of newly assigned VOs that are not yet surveyed
                    assignedVoIds?.forEach {
                        // Matching is done against the user VO snapshot taken before addUserVos.
                        val voUser = userVoList.find { voList -> voList.voId == it }

                        // Status 0 or no record means the VO's SHGs are fetched by VO id, not from
                        // the pending list.
                        if (voUser == null || voUser.surveyStatus == 0) {
                            val shgList = getShgListByVoId(context, userDetails, it!!)
                            val shgIdsList = shgList?.map { it.shgId!! }?.toMutableList()
                            getVoSurveyStatus(
                                context,
                                shgIdsList!!,
                                it,
                                userDetails,
                                "VO User CRP-Livelihood",
                                lifecycleScope
                            )
                        }
                    }

                    // Refresh the survey status of user VOs whose survey is not complete
                    noVoSurveyVoList.forEach {
                        val shgList = getPendingShgList(context, userDetails, it.voId!!)
                        val shgIdsList = shgList?.map { it.shgId!! }?.toMutableList()
                        getVoSurveyStatus(
                            context,
                            shgIdsList!!,
                            it.voId!!,
                            userDetails,
                            "VO User CRP-Livelihood",
                            lifecycleScope
                        )
                    }
                }
                // Called unconditionally, because tempVoIdsList cannot be null in this branch.
                getAndUpdateVoDataStatus(
                    context,
                    userDetails,
                    tempVoIdsList,
                    "VO User CRP-Livelihood"
                )
                //VillageSurveyStatus Updation
                tempVoIdsList.forEach {
                    getVillageSurveyStatus(
                        context,
                        userDetails,
                        tempVoIdsList,
                        tempVillageIdsList,
                        rolevo_user_crp_liv.roleName,
                        lifecycleScope
                    )
                }
            } else {
                // Reached when the role exists but has no CBO entries.
                Timber.tag("VO").d("No VO ids")
            }
        }
    }
}
