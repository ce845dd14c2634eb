package com.brarevia.vprp.offline.dao

import android.app.ProgressDialog
import android.content.Context
import android.widget.Toast
import androidx.lifecycle.LifecycleCoroutineScope
import com.android.volley.VolleyError
import com.brarevia.vprp.models.login.response.newlogin.Role
import com.brarevia.vprp.models.profile.UserDetails
import com.brarevia.vprp.networkutils.NetworkUtils
import com.brarevia.vprp.offline.models.UserGpList
import com.brarevia.vprp.offline.response.Gp
import com.brarevia.vprp.offline.response.Shglist
import timber.log.Timber

/**
 * Helpers called from the role sync (getGpList, getUserGpList, the SHG list lookups,
 * getGpSurveyStatus and the update/add calls) are resolved from the enclosing class scope.
 */
class ShgDao {

    private fun onVillageSurveyStatusError(progressBar: ProgressDialog, context: Context, url:String, error: VolleyError?) {
        progressBar.dismiss()
        if (error?.networkResponse != null) {
            val errorCode: String = error.networkResponse.statusCode.toString()
            Timber.tag("Error Responses").d(errorCode)
            NetworkUtils().logNetworkError(null,
                    "\n Url - " + url + "\n Error code - $errorCode \n Error Message - " + error.message
            )
        } else {
            Timber.tag("getVillageSS ").e("Failed with error msg:\t" + error!!.message)
            Toast.makeText(context, error.message, Toast.LENGTH_SHORT).show()
            Timber.tag("getVillageSS ").e("Error StackTrace: \t" + error.stackTrace)
        }
    }

    /**
     * Each of the three roles is handled on its own, so a user holding several of them has the
     * local GP data reconciled once per matching role, in the order shown.
     */
    fun updateUserGpsFromPollingData(context: Context, userDetails: UserDetails, roles: List<Role?>?, lifecycleScope: LifecycleCoroutineScope){
        val vprTRole = roles?.find { it?.roleName == "gp_vprp_crp" }
        val vprRTMRole = roles?.find { it?.roleName == "GP User CRP" }
        val vprRTRole = roles?.find { it?.roleName == "GP User CRP-Livelihood" }
        if (vprTRole != null){
            // A missing roleGeos or GP list counts as size 0, so the block is skipped and only the
            // log line runs.
            if (vprTRole.roleGeos?.grampPanchayat?.size ?: 0 > 0){
                val assignedNewGps = vprTRole.roleGeos?.grampPanchayat!!
                //update user gp survey status
                val gpList = getGpList(context = context, userDetails = userDetails)
                val userAssignedGps = getUserGpList(context = context, userDetails= userDetails)
                // The stored GP list is the baseline; the role's polled GP ids are compared
                // against it to split ids into new and unassigned.
                val assigned_gps_ids = gpList!!.map { it.gpId }.toMutableList()
                val unAssignedGps = mutableListOf<Int>()
                val newAssignedGps = mutableListOf<Int>()
                // GPs whose surveyStatus is not 1 are treated as still editable and get their
                // pending SHGs refreshed below.
                val editableGps = userAssignedGps!!.filter { it.surveyStatus != 1 }.toMutableList()
                // Example: stored ids [1, 2, 3] and polled ids [2, 3, 4] give newAssignedGps [4]
                // and unAssignedGps [1].
                for (id in assignedNewGps                   ){
                    if (!assigned_gps_ids.contains(id)){
                        newAssignedGps.add(id)
                    }
                }
                for (id in assigned_gps_ids){
                    // Null stored ids are skipped here, but the later loop over the same list
                    // still applies !! to each id.
                    if (!assignedNewGps.contains(id) && id != null){
                        unAssignedGps.add(id)
                    }
                }
                // Survey status is refreshed for every stored GP, including ones just found to be
                // unassigned, before the unassigned update runs.
                for (id in assigned_gps_ids){
                    val pendingShgList = getPendingShgListByGpId(context, userDetails, id!!)
                    // Every pending SHG must carry an shgId; a null id throws here.
                    val shgIdsList = pendingShgList!!.map{ it.shgId!! }.toMutableList()//shg ids
                    getGpSurveyStatus(context, shgIdsList, id, userDetails, role = "gp_vprp_crp", lifecycleScope)
                }
                if (unAssignedGps.size > 0){
                    updateUnAssignedGps(context, userDetails, unAssignedGps, role = "gp_vprp_crp", lifecycleScope)//update Un-Assigned GP data
                }
                if (newAssignedGps.size > 0){
                    // The assigned-GP update runs before addUserGps for the same new ids.
                    updateAssignedGps(context, userDetails, newAssignedGps, role = "gp_vprp_crp", lifecycleScope)
                    addUserGps(context, userDetails, newAssignedGps, role = "gp_vprp_crp", lifecycleScope)
                    for (id in newAssignedGps) {
                        // userAssignedGps was read before addUserGps, so a GP that was not stored
                        // before matches null here and gets its full SHG list fetched.
                        val gp = userAssignedGps.find { it.gpId == id }
                        // Only GPs with no stored entry or with surveyStatus 0 use the full SHG
                        // list; others keep their stored status.
                        if (gp == null || gp.surveyStatus == 0) {
                            val shgList =
                                getShgListByGpId(context, userDetails, id)
                            val shgIdsList =
                                shgList!!.map { it.shgId!! }.toMutableList()//shg ids
                            getGpSurveyStatus(
                                context,
                                shgIdsList,
                                id,
                                userDetails,
                                role = "gp_vprp_crp",
                                lifecycleScope
                            )
                        }
                    }
                    // This runs only when at least one new GP was found, so editable GPs are not
                    // refreshed on a poll with no new assignments.
                    for (gp in editableGps){
                        val pendingShgList = getPendingShgListByGpId(context, userDetails, gp.gpId!!)
                        val shgIdsList = pendingShgList!!.map{ it.shgId!! }.toMutableList()//shg ids
                        getGpSurveyStatus(context, shgIdsList, gp.gpId!!, userDetails, role = "gp_vprp_crp", lifecycleScope)
                    }
                }
                // Uses the stored ids taken before this sync, so newly added GPs are not part of
                // this status pass.
                getAndUpdateGpDataStatus(context, userDetails, assigned_gps_ids, role = "gp_vprp_crp")
            } else{
                Timber.tag("GP").d("No GP ids")
            }
        }
        if (vprRTMRole != null){
            // Unlike the other two roles, roleGeos and its GP list are read without null checks
            // here.
            if (vprRTMRole.roleGeos.grampPanchayat.size > 0){
                val assignedNewGps = vprRTMRole.roleGeos.grampPanchayat
                //update user gp survey status
                val sortedGpList = getGpList(context = context, userDetails = userDetails)
                val userAssignedGps = getUserGpList(context = context, userDetails= userDetails)
                val assigned_gps_ids = sortedGpList!!.map { it.gpId }.toMutableList()
                val unAssignedGps = mutableListOf<Int>()
                val newAssignedGps = mutableListOf<Int>()
                val editableGps = userAssignedGps!!.filter { it.surveyStatus != 1 }.toMutableList()
                for (id in assignedNewGps                   ){
                    if (!assigned_gps_ids.contains(id)){
                        newAssignedGps.add(id)
                    }
                }
                // Unlike the first role, no null filter is applied, so a null stored id throws at
                // !!.
                for (id in assigned_gps_ids){
                    if (!assignedNewGps.contains(id)){
                        unAssignedGps.add(id!!)
                    }
                }
                // Same order as the first role: refresh every stored GP, then mark unassigned
                // ones, then add new ones.
                for (id in assigned_gps_ids){
                    val pendingShgList = getPendingShgListByGpId(context, userDetails, id!!)
                    val shgIdsList = pendingShgList!!.map{ it.shgId!! }.toMutableList()//shg ids
                    getGpSurveyStatus(context, shgIdsList, id, userDetails, role = "GP User CRP", lifecycleScope)
                }
                if (unAssignedGps.size > 0){
                    updateUnAssignedGps(context, userDetails, unAssignedGps, role = "GP User CRP", lifecycleScope)//update Un-Assigned GP data
                }
                if (newAssignedGps.size > 0){
                    updateAssignedGps(context, userDetails, newAssignedGps, role = "GP User CRP", lifecycleScope)
                    addUserGps(context, userDetails, newAssignedGps, role = "GP User CRP", lifecycleScope)
                    for (id in newAssignedGps) {
                        // Lookup uses the list read before addUserGps, so freshly added GPs fall
                        // through to the full SHG fetch.
                        val gp = userAssignedGps.find { it.gpId == id }
                        if (gp == null || gp.surveyStatus == 0) {
                            val shgList =
                                getShgListByGpId(context, userDetails, id)
                            val shgIdsList =
                                shgList!!.map { it.shgId!! }.toMutableList()//shg ids
                            getGpSurveyStatus(
                                context,
                                shgIdsList,
                                id,
                                userDetails,
                                role = "GP User CRP",
                                lifecycleScope
                            )
                        }
                    }
                    for (gp in editableGps){
                        val pendingShgList =
                            getPendingShgListByGpId(
                                context,
                                userDetails,
                                gp.gpId!!
                            )
                        val shgIdsList =
                            pendingShgList!!.map { it.shgId!! }.toMutableList()//shg ids
                        getGpSurveyStatus(
                            context,
                            shgIdsList,
                            gp.gpId!!,
                            userDetails,
                            role = "GP User CRP",
                            lifecycleScope
                        )
                    }
                }
                // Status pass covers only the GP ids that were stored before this role's changes.
                getAndUpdateGpDataStatus(context, userDetails, assigned_gps_ids, role = "GP User CRP")
            } else{
                Timber.tag("GP").d("No GP ids")
            }
        }
        if (vprRTRole != null){
            // A null roleGeos or GP list counts as empty and leads only to the log line.
            if (vprRTRole.roleGeos?.grampPanchayat?.size ?: 0 > 0){
                val assignedNewGps = vprRTRole.roleGeos?.grampPanchayat!!
                //update user gp survey status
                val sortedGpList = getGpList(context = context, userDetails = userDetails)
                val userAssignedGps = getUserGpList(context = context, userDetails= userDetails)
                val assigned_gps_ids = sortedGpList!!.map { it.gpId }.toMutableList()
                val unAssignedGps = mutableListOf<Int>()
                val newAssignedGps = mutableListOf<Int>()
                val editableGps = userAssignedGps!!.filter { it.surveyStatus != 1 }.toMutableList()
                for (id in assignedNewGps                   ){
                    if (!assigned_gps_ids.contains(id)){
                        newAssignedGps.add(id)
                    }
                }
                // A null stored id throws at !! here, as in the second role.
                for (id in assigned_gps_ids){
                    if (!assignedNewGps.contains(id)){
                        unAssignedGps.add(id!!)
                    }
                }
                for (id in assigned_gps_ids){
                    val pendingShgList = getPendingShgListByGpId(context, userDetails, id!!)
                    val shgIdsList = pendingShgList!!.map{ it.shgId!! }.toMutableList()//shg ids
                    getGpSurveyStatus(context, shgIdsList, id, userDetails, role = "GP User CRP-Livelihood", lifecycleScope)
                }
                if (unAssignedGps.size > 0){
                    updateUnAssignedGps(context, userDetails, unAssignedGps, role = "GP User CRP-Livelihood", lifecycleScope)//update Un-Assigned GP data
                }
                if (newAssignedGps.size > 0){
                    updateAssignedGps(context, userDetails, newAssignedGps, role = "GP User CRP-Livelihood", lifecycleScope)
                    addUserGps(context, userDetails, newAssignedGps, role = "GP User CRP-Livelihood", lifecycleScope)
                    for (id in newAssignedGps) {
                        // The match uses the pre-sync user GP list, so new GPs normally take the
                        // full SHG fetch.
                        val gp = userAssignedGps.find { it.gpId == id }
                        if (gp == null || gp.surveyStatus == 0) {
                            val shgList =
                                getShgListByGpId(context, userDetails, id)
                            val shgIdsList =
                                shgList!!.map { it.shgId!! }.toMutableList()//shg ids
                            getGpSurveyStatus(
                                context,
                                shgIdsList,
                                id,
                                userDetails,
                                role = "GP User CRP-Livelihood",
                                lifecycleScope
                            )
                        }
                    }
                    for (gp in editableGps){
                        val pendingShgList =
                            getPendingShgListByGpId(
                                context,
                                userDetails,
                                gp.gpId!!
                            )
                        val shgIdsList =
                            pendingShgList!!.map { it.shgId!! }.toMutableList()//shg ids
                        getGpSurveyStatus(
                            context,
                            shgIdsList,
                            gp.gpId!!,
                            userDetails,
                            role = "GP User CRP-Livelihood",
                            lifecycleScope
                        )
                    }
                }
                // Status pass covers only the stored ids taken at the start of this role's block.
                getAndUpdateGpDataStatus(context, userDetails, assigned_gps_ids, role = "GP User CRP-Livelihood")
            } else{
                Timber.tag("GP").d("No GP ids")
            }
        }
    }

}
