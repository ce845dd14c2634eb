/*
 * Builds a UserDetails from a login response using only roles from applications coded "vprp" whose
 * names pass getValidUserRoles, then fills in geography and CBO ids from those roles. It also
 * stores and reads back the user profile row in a SQLite database whose file and table names come
 * from DbUtil. saveUserDetails empties the table before inserting, so a save leaves only the new
 * row. getUserDetails finds that row by loginId and returns an empty UserDetails if nothing
 * matches or a SQLException is caught.
 */
package com.brarevia.vprp.offline.dao

import android.content.Context
import android.database.SQLException
import android.util.Log
import android.widget.Toast
import com.brarevia.vprp.R
import com.brarevia.vprp.models.login.response.newlogin.NewLoginRes
import com.brarevia.vprp.models.login.response.newlogin.Role
import com.brarevia.vprp.models.login.response.newlogin.RolesCBO
import com.brarevia.vprp.models.profile.UserDetails
import com.brarevia.vprp.offline.utils.DbUtil
import unnamed.VprpPreference

class UserDao {
    fun prepareUserDetailsKeycloak(context: Context, loginRes: NewLoginRes): UserDetails? {
        val cboList: MutableList<RolesCBO> = mutableListOf()
        val userDetails = UserDetails()

        val data = loginRes.data
        // The user id comes from the first userCBO, or from the first userRoleGeography when that
        // is null.
        val userId = data?.userCBOs?.firstOrNull()?.userId

        if (userId == null) {
            userDetails.userId = data?.userRoleGeographies?.firstOrNull()?.userId
        } else {
            userDetails.userId = data?.userCBOs?.firstOrNull()?.userId
        }

        userDetails.userName = VprpPreference.getInstance()?.getString(context, "user_name")

        val application = data?.applications
        // If applications is null or has no "vprp" entry, allRoles stays empty and the method
        // returns null in the else branch.
        val vprpApp = application?.filter { it.applicationCode == "vprp" }?.toMutableList()

        // Collect all roles from filtered applications
        val allRoles = mutableListOf<Role>()
        vprpApp?.forEach { app ->
            app.roles?.let { allRoles.addAll(it) }
        }

        // currentRole is set only when exactly one valid role exists; with several roles it is
        // left unset.
        if(getValidUserRoles(allRoles).size == 1) { userDetails.currentRole = getValidUserRoles(allRoles)[0].roleName }

        if (getValidUserRoles(allRoles).isNotEmpty()) {
            userDetails.roles =
                getValidUserRoles(allRoles).map { it.roleName }.joinToString(",")

            // All geography ids come from the first valid role that has roleGeos.
            val geoRole = getValidUserRoles(allRoles).firstOrNull { it.roleGeos != null }

            userDetails.stateId = geoRole?.roleGeos?.state
            // Calling toString on a nullable value yields the text "null" when geoRole or block is
            // null, so blockId and districtId never stay null, unlike stateId.
            userDetails.blockId = geoRole?.roleGeos?.block.toString()
            userDetails.districtId = geoRole?.roleGeos?.district.toString()
            // Only the first panchayat and village entries are used.
            geoRole?.roleGeos?.grampPanchayat?.let { panchayat ->
                if (panchayat.isNotEmpty()) {
                    userDetails.panchayatId = panchayat[0].toInt().toString()
                }
            }

            geoRole?.roleGeos?.village?.let { village ->
                if (village.isNotEmpty()) {
                    userDetails.villageId = village[0].toString()
                }
            }

            // CBOs are gathered from every vprp role, not only from the valid ones.
            allRoles.forEach { r ->
                cboList.addAll(r.rolesCBO)
            }

            if(cboList.isNotEmpty()){
                val shgCBO = cboList.filter { it.cboLevel == "0" }
                if (shgCBO.isNotEmpty()) {
                    // An SHG entry with no cboId ends the method early with the sentinel userId
                    // "NO_SHG" and skips the VO lookup.
                    if (shgCBO[0].cboId.isEmpty()) {
                        Toast.makeText(context, context.getString(R.string.please_check_data_again), Toast.LENGTH_LONG).show()
                        userDetails.userId = "NO_SHG"
                        return userDetails
                    }
                }

                val voCBO = cboList.filter { it.cboLevel == "1" }
                // Only level "1" CBOs with applicationRoleId 210 or 213 count as the parent VO.
                val voCBO2 = voCBO.filter {  it.applicationRoleId == 213 || it.applicationRoleId == 210}
                if (voCBO2.isNotEmpty()) {
                    if (voCBO2[0].cboId.isNotEmpty()) {
                        // The first cboId of the first match fills both parentCboid and
                        // parentCbotype.
                        userDetails.parentCboid = voCBO2[0].cboId[0].toInt().toString()
                        userDetails.parentCbotype = voCBO2[0].cboId[0].toInt().toString()
                    }else{
                        Toast.makeText(context, context.getString(R.string.please_check_data_again), Toast.LENGTH_LONG).show()
                        // Unlike the SHG case, this does not return early, so the details with
                        // "NO_VO" still reach the return below.
                        userDetails.userId = "NO_VO"
                    }
                }
            }

            return userDetails
        }else {
            Log.e("User Roles -> ", "No permission")
            Toast.makeText(context,"You do not have enough permission to use this app",Toast.LENGTH_LONG).show()
            // A null result tells the caller that the user has no valid role, after the toast has
            // been shown.
            return null
        }
    }

    /**
     * Matching ignores case for the listed names, but "shg_vprp_crp" must match exactly. For
     * example, "VO User CRP" lowercases to "vo user crp" and passes, while "SHG_VPRP_CRP" fails
     * because its lowercased form is not in the list.
     */
    fun getValidUserRoles(roles:MutableList<Role>): MutableList<Role> {
        // Define all valid role names in one list
        val validRoleNames = listOf(
            "vo_vprp_crp","gp_vprp_crp","SHG User CRP","SHG User CRP-Livelihood","VO User CRP","VO User CRP-Livelihood","GP User CRP","GP User CRP-Livelihood").map { it.lowercase() }

        return roles.filter { role ->
            role.roleName == "shg_vprp_crp" || role.roleName.lowercase() in validRoleNames
        }.toMutableList()
    }

    fun saveUserDetails(context: Context, userDetails: UserDetails): Boolean {
        val dbUtil = DbUtil()
        val db = dbUtil.getDatabaseName("userData", userDetails)
        val table = dbUtil.getTableName("userProfile", userDetails, "en")
        // Clearing first leaves only the inserted row, and clearUserTable swallows its own errors,
        // so the insert runs anyway.
        clearUserTable(context, table, db)

        val saveQuery =  "INSERT INTO $table(user_id,login_id,user_name,roles,token,languages,created_on,last_updated_on) VALUES(?, ?,?,?,?,?,?,?)"
        // The string templates turn null fields into the text "null" before binding.
        val saveArgs = arrayOf<Any?>(
                "${userDetails.userId}",
                "${userDetails.loginId}",
                "${userDetails.userName}",
                "${userDetails.roles}",
                "${userDetails.token}",
                "${userDetails.languages}",
                "${userDetails.createdOn}",
                "${userDetails.lastUpdatedOn}")

        try {
            Log.e("saveQuery :", "" + saveQuery)
            val database = context.openOrCreateDatabase(db, Context.MODE_PRIVATE, null)
            database.execSQL(saveQuery, saveArgs)
            database.close()
        }catch (e: SQLException){
            Log.e("SQLExp SaveUser", "" + e.message)
        }
        // The method returns true even when the insert threw a caught SQLException.
        return true
    }

    fun getUserDetails(context: Context, userDetails: UserDetails): UserDetails {
        val dbUtil = DbUtil()
        val db = dbUtil.getDatabaseName("userData", userDetails)

        val table = dbUtil.getTableName("userProfile", userDetails, "en")
        val query = "SELECT user_id as userId," +
                " login_id as loginId," +
                " user_name as userName," +
                " roles as roles," +
                " token as token," +
                " languages as languages," +
                " created_on as createdOn," +
                " last_updated_on as lastUpdatedOn FROM $table" +
                " WHERE login_id = ?"
        val userDetailUpdate = UserDetails()
        try {
            val database = context.openOrCreateDatabase(db, Context.MODE_PRIVATE, null)
            // A null loginId is bound as the text "null", which only matches a row saved with a
            // null loginId.
            val cursor = database.rawQuery(query, arrayOf("${userDetails.loginId}"))
            // Only the first matching row is read. With no match, every field keeps the default of
            // a new UserDetails.
            if (cursor != null && cursor.moveToFirst()) {
                userDetailUpdate.userId = cursor.getString(cursor.getColumnIndex("userId"))
                userDetailUpdate.loginId = cursor.getString(cursor.getColumnIndex("loginId"))
                userDetailUpdate.userName = cursor.getString(cursor.getColumnIndex("userName"))
                userDetailUpdate.roles = cursor.getString(cursor.getColumnIndex("roles"))
                userDetailUpdate.token = cursor.getString(cursor.getColumnIndex("token"))
                userDetailUpdate.languages = cursor.getString(cursor.getColumnIndex("languages"))
                userDetailUpdate.createdOn = cursor.getString(cursor.getColumnIndex("createdOn"))
                userDetailUpdate.lastUpdatedOn = cursor.getString(cursor.getColumnIndex("lastUpdatedOn"))
            }
            cursor.close()
            database.close()
        }catch (e: SQLException){
            Log.e("SQLExp Get User", "" + e.message)
        }
        return userDetailUpdate
    }

    fun clearUserTable(context: Context, tblName: String, dbName: String) {
        try {
            val db = context.openOrCreateDatabase(dbName, Context.MODE_PRIVATE, null)
            // A null where clause deletes every row in the table.
            db.delete(tblName, null, null)
            db.close()
        }catch (e: SQLException){
            Log.e("SQLExp Clear User", "" + e.message)
        }
    }
}
