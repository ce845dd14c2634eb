package com.brarevia.vprp.offline.dao

import android.app.ProgressDialog
import android.content.Context
import androidx.lifecycle.LifecycleCoroutineScope
import com.brarevia.vprp.R
import com.brarevia.vprp.models.login.response.newlogin.Role
import com.brarevia.vprp.models.profile.UserDetails
import com.brarevia.vprp.network.RequestGenerator
import com.brarevia.vprp.offline.utils.DbUtil
import com.brarevia.vprp.preferences.PrefUtil
import com.brarevia.vprp.utils.getToken
import com.brarevia.vprp.utils.handleApiException
import java.lang.ref.WeakReference

/**
 * Handles SHG data for the user's CRP roles: assigns or unassigns SHGs using polling data,
 * stores those changes and fetches SHG details.
 */
class ShgDao {

    @Suppress("UNCHECKED_CAST")
    fun updateUserShgsFromPollingData(
        context: Context, userDetails: UserDetails,
        roles: MutableList<Role?>?,
        lifecycleScope: LifecycleCoroutineScope,
        listID: MutableList<Int>?
    ) {
        // Roles are matched by exact, case-sensitive name; a role missing from the list skips its
        // whole block, and a user holding several roles runs each block in turn against the same
        // stored SHG list.
        val shgVprp = roles?.find { it?.roleName.equals("shg_vprp_crp") }
        val shgUserCrpRole = roles?.find { it?.roleName.equals("SHG User CRP") }
        val shgUserCrpLivelihood = roles?.find { it?.roleName.equals("SHG User CRP-Livelihood") }

        if (shgVprp != null) {
            // Only the CBO entry at level "0" supplies the polled SHG ids; with no such entry the
            // role's block does nothing.
            val cboLevelZero = shgVprp.rolesCBO?.find { it.cboLevel.equals("0") }
            if (cboLevelZero != null) {
                val availableShgsInPolling = cboLevelZero.cboId
                // Each role block reads the stored list again, so a later block sees the rows the
                // earlier blocks added or re-marked, as far as those writes have finished by then.
                val shgList = getAssignedShgList(context, userDetails)
                val shgListId = shgList?.map { it.shgId }?.toMutableList()

                //To find the newly assigned shg
                val newShgId: MutableList<Int> = mutableListOf()
                availableShgsInPolling?.forEach {
                    // `contains(it) != true` also counts an id as new when the stored list is
                    // null, so with nothing stored every polled id is treated as newly assigned.
                    if (shgListId?.contains(it) != true) {
                        newShgId.add(it.toInt())
                    }
                }

                //To find the deAssigned shg
                val deAssignedShgId: MutableList<Int> = mutableListOf()
                shgListId?.forEach {
                    // `== false` skips de-assignment when the polled id list is null; only an id
                    // missing from a non-null polled list is marked un_assigned.
                    if (availableShgsInPolling?.contains(it) == false) {
                        it?.let { it1 -> deAssignedShgId.add(it1) }
                    }
                }

                //update status for unassigned shg
                if (deAssignedShgId.isNotEmpty()) {
                    // De-assigned ids are updated before new ones are added, so an id never
                    // appears in both lists in one pass.
                    updateUnAssignedShgs(context, userDetails, deAssignedShgId, "shg_vprp_crp", lifecycleScope)
                }

                //update status to assigned for new shgs
                if (newShgId.isNotEmpty()) {
                    updateAssignedShgs(context, userDetails, newShgId, "shg_vprp_crp", lifecycleScope)
                    addUserShgs(context, userDetails, newShgId, "shg_vprp_crp", lifecycleScope)
                    // Both updateAssignedShgs and addUserShgs run for each new id, so the id gets
                    // a status update and an inserted row with data_status "downloaded"; details
                    // are then fetched once per id.
                    newShgId.forEach {
                        getShgDetails(context, it.toString(), userDetails, "shg_vprp_crp", lifecycleScope)
                    }
                }
                if (shgListId != null)
                    // The unchecked cast relies on shgId values being non-null; shgListId is a
                    // list of nullable ids.
                    getAndUpdateShgDataStatus(context, userDetails, shgListId as MutableList<Int>, "shg_vprp_crp")
            }
        }

        if (shgUserCrpRole != null) {
            val cboLevelZero = shgUserCrpRole.rolesCBO?.find { it.cboLevel.equals("0") }
            if (cboLevelZero != null) {
                val availableShgsInPolling = cboLevelZero.cboId
                val shgList = getAssignedShgList(context, userDetails)
                val shgListId = shgList?.map { it.shgId }?.toMutableList()

                //To find the newly assigned shg
                val newShgId: MutableList<Int> = mutableListOf()
                availableShgsInPolling?.forEach {
                    if (shgListId?.contains(it) != true) {
                        newShgId.add(it.toInt())
                    }
                }

                //To find the deAssigned shg
                val deAssignedShgId: MutableList<Int> = mutableListOf()
                shgListId?.forEach {
                    if (availableShgsInPolling?.contains(it) == false) {
                        it?.let { it1 -> deAssignedShgId.add(it1) }
                    }
                }

                //update status for unassigned shg
                if (deAssignedShgId.isNotEmpty()) {
                    updateUnAssignedShgs(context, userDetails, deAssignedShgId, "SHG User CRP", lifecycleScope)
                }

                //update status to assigned for new shgs
                if (newShgId.isNotEmpty()) {
                    updateAssignedShgs(context, userDetails, newShgId, "SHG User CRP", lifecycleScope)
                    addUserShgs(context, userDetails, newShgId, "SHG User CRP", lifecycleScope)
                    newShgId.forEach {
                        getShgDetails(context, it.toString(), userDetails, "SHG User CRP", lifecycleScope)
                    }
                }
                // Unlike the shg_vprp_crp branch, this falls back to the caller's listID when the
                // stored list is null or empty, so a status refresh still runs on a first load.
                if (shgListId != null && shgListId.size > 0)
                    getAndUpdateShgDataStatus(context, userDetails, shgListId as MutableList<Int>, "SHG User CRP")
                else {
                    if (listID != null) {
                        getAndUpdateShgDataStatus(context, userDetails, listID.toMutableList(), "SHG User CRP")
                    }
                }
            }
        }

        if (shgUserCrpLivelihood != null) {
            val cboLevelZero = shgUserCrpLivelihood.rolesCBO?.find { it.cboLevel.equals("0") }
            if (cboLevelZero != null) {
                val availableShgsInPolling = cboLevelZero.cboId
                val shgList = getAssignedShgList(context, userDetails)
                val shgListId = shgList?.map { it.shgId }?.toMutableList()

                //To find the newly assigned shg
                val newShgId: MutableList<Int> = mutableListOf()
                availableShgsInPolling?.forEach {
                    if (shgListId?.contains(it) != true) {
                        newShgId.add(it.toInt())
                    }
                }

                //To find the deAssigned shg
                val deAssignedShgId: MutableList<Int> = mutableListOf()
                shgListId?.forEach {
                    if (availableShgsInPolling?.contains(it) == false) {
                        it?.let { it1 -> deAssignedShgId.add(it1) }
                    }
                }

                //update status for unassigned shg
                if (deAssignedShgId.isNotEmpty()) {
                    updateUnAssignedShgs(context, userDetails, deAssignedShgId, "SHG User CRP-Livelihood", lifecycleScope)
                }

                //update status to assigned for new shgs
                if (newShgId.isNotEmpty()) {
                    updateAssignedShgs(context, userDetails, newShgId, "SHG User CRP-Livelihood", lifecycleScope)
                    addUserShgs(context, userDetails, newShgId, "SHG User CRP-Livelihood", lifecycleScope)
                    newShgId.forEach {
                        getShgDetails(context, it.toString(), userDetails, "SHG User CRP-Livelihood", lifecycleScope)
                    }
                }

                // Same fallback as the SHG User CRP branch: the stored ids if any, otherwise
                // listID.
                if (shgListId != null && shgListId.size > 0)
                    getAndUpdateShgDataStatus(context, userDetails, shgListId as MutableList<Int>, "SHG User CRP-Livelihood")
                else {
                    if (listID != null) {
                        getAndUpdateShgDataStatus(context, userDetails, listID.toMutableList(), "SHG User CRP-Livelihood")
                    }
                }
            }
        }

    }

    private fun updateUnAssignedShgs(
        context: Context,
        userDetails: UserDetails,
        deAssignedShgId: MutableList<Int>,
        role: String,
        lifecycleScope: LifecycleCoroutineScope
    ) {
        val dbUtil = DbUtil()
        // Sets the current role on the shared userDetails and saves it as the selected role before
        // the table name is derived, so database and table names follow this role; the change
        // stays after the call.
        userDetails.currentRole = role
        PrefUtil(WeakReference(context)).saveSelectedRole(role)
        // The database and table are derived from userDetails after the role is set; "en" fixes
        // the language used for the table name.
        val databaseName = dbUtil.getDatabaseName("hierarchyData", userDetails)
        val tableName = dbUtil.getTableName("userShgs", userDetails, "en")
        dbUtil.updateAssignmentStatus(context, databaseName, tableName, "un_assigned", lifecycleScope, deAssignedShgId)

    }

    private fun updateAssignedShgs(
        context: Context,
        userDetails: UserDetails,
        newAssignedShgId: MutableList<Int>,
        role: String,
        lifecycleScope: LifecycleCoroutineScope
    ) {
        val dbUtil = DbUtil()
        userDetails.currentRole = role
        PrefUtil(WeakReference(context)).saveSelectedRole(role)
        val databaseName = dbUtil.getDatabaseName("hierarchyData", userDetails)
        val tableName = dbUtil.getTableName("userShgs", userDetails, "en")
        dbUtil.updateAssignmentStatus(context, databaseName, tableName, "assigned", lifecycleScope, newAssignedShgId)

    }

    private fun addUserShgs(
        context: Context,
        userDetails: UserDetails,
        newAssignedShgId: MutableList<Int>,
        role: String,
        lifecycleScope: LifecycleCoroutineScope
    ) {
        val dbUtil = DbUtil()
        userDetails.currentRole = role
        PrefUtil(WeakReference(context)).saveSelectedRole(role)
        val databaseName = dbUtil.getDatabaseName("hierarchyData", userDetails)
        val tableName = dbUtil.getTableName("userShgs", userDetails, "en")
        val dataStatus = "downloaded"
        var addUserShgQuery = "INSERT INTO $tableName"
        addUserShgQuery += "(id,assignment_status,data_status) values "
        // Builds one multi-row insert, e.g. ids [12, 15] give "INSERT INTO
        // t(id,assignment_status,data_status) values
        // ('12','assigned','downloaded'),('15','assigned','downloaded'),". Callers only reach here
        // with a non-empty list; an empty one would leave "values" and the dropLast would cut its
        // last letter.
        newAssignedShgId.indices.forEach {
            val shgId = newAssignedShgId[it]
            addUserShgQuery += "('$shgId','assigned','$dataStatus'),"
        }
        // drop the trailing comma of the last values tuple
        dbUtil.insertDataByQuery(context, databaseName, addUserShgQuery.dropLast(1), lifecycleScope)
    }

    private fun getShgDetails(context: Context, shgId: String, userDetails: UserDetails, role: String, lifecycleScope: LifecycleCoroutineScope) {
        try {

            // The dialog cannot be cancelled and is passed to the callback, which is left to
            // dismiss it; one dialog is shown for each SHG fetched.
            val dialog = ProgressDialog(context)
            dialog.setCancelable(false)
            dialog.setMessage(context.getString(R.string.setting_up))
            dialog.show()

            val getShgDetails = RequestGenerator.create().getShgDetails(
                context.getToken(),
                role, shgId, "https://app-server.example",
            )
            // The request runs asynchronously, so this method returns before the details arrive;
            // only exceptions thrown while building or queuing the call reach the catch below.
            getShgDetails?.enqueue(ShgDetailsCallback(userDetails, context, lifecycleScope, dialog))

        } catch (e: Exception) {
            handleApiException(e, "getShgDetails", "ShgDao")
        }
    }

}
