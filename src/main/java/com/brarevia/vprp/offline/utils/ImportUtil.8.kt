package com.brarevia.vprp.offline.utils

import android.content.Context
import android.util.Log
import androidx.lifecycle.LifecycleCoroutineScope
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.brarevia.vprp.offline.dao.ShgDao
import com.brarevia.vprp.offline.dao.UserDao
import com.brarevia.vprp.offline.models.EntitlementApplication
import com.brarevia.vprp.offline.response.DownloadResponse
import com.brarevia.vprp.ui.shglevel.models.planning.SaveLivelihoodPlanning
import com.brarevia.vprp.utils.getUserDetails

class ImportUtil {

    private fun importHierarchyData(
        context: Context,
        downloadResponse: DownloadResponse,
        lifecycleScope: LifecycleCoroutineScope
    ): Boolean {

        val dbUtil = DbUtil()
        // Each section has its own try, so a failure in SHGs, VOs or members is logged and the
        // next section still runs. The method returns true no matter what failed.
        try {
            val sHgTableName = dbUtil.getTableName("shgList", getUserDetails(context), "en")
            val sUserShgTableName = dbUtil.getTableName("userShgs", getUserDetails(context), "en")

            downloadResponse?.shgVprpCRPWorkPacket?.let {
                val shgList = it.allSHGs
                // The !! throws when assignedSHGs is absent. That skips the whole SHG block, even
                // when allSHGs is present, and the exception is only logged.
                val assignedSHG = it.assignedSHGs!!

                if (shgList != null) {
                    var shgSQL =
                        "INSERT INTO ${sHgTableName}(id,shg_name,vo_id,gp_id,is_assigned) values "
                    var userShgSql =
                        "INSERT INTO ${sUserShgTableName}(id,assignment_status,data_status) values "
                    shgList.forEach { entity ->
                        val entityObj = entity
                        // The match uses equals, so assignedSHGs must hold values of the same type
                        // as shgId; with any other type every SHG is marked unassigned.
                        var isAssigned = assignedSHG.any { it.equals(entityObj?.shgId) }
                        if (isAssigned) {
                            entityObj.isAssigned = 1
                            userShgSql += "('${escapeSql(entityObj?.shgId)}','assigned','downloaded'),"
                        } else {
                            entityObj.isAssigned = 0
                        }
                        // This escapes shgName by hand rather than with escapeSql, so a null name
                        // throws. The throw abandons the whole SHG batch, not just this row.
                        shgSQL =
                            "${shgSQL}('${escapeSql(entityObj?.shgId)}','${entityObj.shgName!!.replace("'","''")}','${escapeSql(entityObj?.voId)}','${escapeSql(entityObj?.gpId)}','${escapeSql(entityObj?.isAssigned)}'),"
                    }
                    // Strips the trailing comma left by the last row. If shgList is empty this
                    // cuts the final space off "values " and the statement fails; the catch below
                    // absorbs that.
                    shgSQL = shgSQL.dropLast(1)
                    // When no SHG is assigned, no row was appended, so this cuts the trailing
                    // space and the insert fails. The SHG insert above has already been issued by
                    // then.
                    userShgSql = userShgSql.dropLast(1)
                    dbUtil.insertDataByQuery(
                        context,
                        dbUtil.getDatabaseName("hierarchyData", getUserDetails(context)),
                        shgSQL,
                        lifecycleScope
                    )
                    dbUtil.insertDataByQuery(
                        context,
                        dbUtil.getDatabaseName("hierarchyData", getUserDetails(context)),
                        userShgSql,
                        lifecycleScope
                    )

                }


            }

        } catch (e: Exception) {
            Log.e("shgList Exp: ", e.toString())
        }

        // The VO section writes SHGs again through shgProfilesList into the same SHG table as the
        // first section. Ids already inserted there may collide, depending on the table's
        // constraints.
        try {
            val sHgTableName = dbUtil.getTableName("shgList", getUserDetails(context), "en")
            var sVoTableName = dbUtil.getTableName("voList", getUserDetails(context), "en")
            var sUserVoTableName = dbUtil.getTableName("userVos", getUserDetails(context), "en")
            var sUserVoShgTableName =
                dbUtil.getTableName("userVoShgs", getUserDetails(context), "en")
            var sVillageTableName =
                dbUtil.getTableName("villageList", getUserDetails(context), "en")

            downloadResponse?.voVprpCRPWorkPacket?.let {
                val voList = it.voList

                if (voList != null) {
                    var voSQL =
                        "INSERT INTO ${sVoTableName}(id,vo_name,gp_id) values "
                    var userVoSql =
                        "INSERT INTO ${sUserVoTableName}(id,assignment_status,data_status,survey_status) values "
                    voList.forEach { voEntity ->
                        val voName = voEntity.voName!!.replace("'","''")
                        voSQL += "('${escapeSql(voEntity?.voId)}','${voName}','${escapeSql(voEntity?.gpId)}'),"

                        // Every VO in the packet is recorded as assigned and downloaded, with
                        // survey_status '0'. There is no check against an assigned list here.
                        userVoSql += "('${escapeSql(voEntity?.voId)}','assigned','downloaded','0'),"

                        if (voEntity?.shgProfilesList != null) {
                            val shgProfileSQL =
                                "INSERT INTO ${sHgTableName}(id,shg_name,vo_id,gp_id) values "


                            val shgUserShgSql =
                                "INSERT INTO ${sUserVoShgTableName}(id,assignment_status,data_status) values "

                            val villageSQL = "INSERT INTO ${sVillageTableName}(village_id,village_name,vo_id,data_status) values "
                            // Profile rows are sent one statement each, so a single failing row
                            // does not drop the others. Each row costs three separate insert
                            // calls, though.
                            voEntity.shgProfilesList?.forEach { shgProfileEntity ->
                                val shgName = shgProfileEntity!!.shgName!!.replace("'","''")
                                // Each SHG profile is inserted as a single-row statement
                                val shgProfileRowSQL = "${shgProfileSQL}('${escapeSql(shgProfileEntity.shgId)}','${shgName}','${escapeSql(shgProfileEntity.voId)}','${escapeSql(shgProfileEntity.gpId)}')"
                                val shgUserShgRowSQL = "${shgUserShgSql}('${escapeSql(shgProfileEntity.shgId)}','assigned','downloaded')"
                                // villageName may be null, and then the literal text null is
                                // stored. The other columns in this row go through escapeSql,
                                // which does the same.
                                val villageRowSQL = "${villageSQL}('${escapeSql(shgProfileEntity.villageId)}','${shgProfileEntity.villageName?.replace("'","''")}','${escapeSql(shgProfileEntity.voId)}','0')"
                                dbUtil.insertDataByQuery(
                                    context,
                                    dbUtil.getDatabaseName(
                                        "hierarchyData",
                                        getUserDetails(context)
                                    ),
                                    shgProfileRowSQL,
                                    lifecycleScope
                                )
                                dbUtil.insertDataByQuery(
                                    context,
                                    dbUtil.getDatabaseName(
                                        "hierarchyData",
                                        getUserDetails(context)
                                    ),
                                    shgUserShgRowSQL,
                                    lifecycleScope
                                )
                                dbUtil.insertDataByQuery(
                                    context,
                                    dbUtil.getDatabaseName(
                                        "hierarchyData",
                                        getUserDetails(context)
                                    ),
                                    villageRowSQL,
                                    lifecycleScope
                                )


                                // The pending list is queried again for every SHG profile. Status
                                // updates made for earlier profiles in this loop can therefore
                                // change what later profiles see.
                                val shgDao = ShgDao()

                                val pendingShgIds = shgDao.getPendingShgList(
                                    context,
                                    getUserDetails(context),
                                    voEntity.voId!!
                                )!!.map {
                                    it.shgId
                                }

                                Log.e("pendingShgIds", pendingShgIds.size.toString())

                                // Applications are imported only for SHGs whose data is still pending
                                if (getUserDetails(context)?.currentRole.equals("VO User CRP-Livelihood")) {

                                    // Applications are imported only when this SHG's id is still
                                    // in the pending list for its VO.
                                    if (pendingShgIds.isNotEmpty() && pendingShgIds.contains(
                                            shgProfileEntity.shgId
                                        ) && shgProfileEntity.shgLhApplications != null
                                    ) {

                                        // The data status is only marked completed once per
                                        // application entry inside this loop. An SHG with an empty
                                        // application list stays pending.
                                        if(shgProfileEntity.shgLhApplications!!.size>0) {

                                            for (shgLhApplicationEntity in shgProfileEntity.shgLhApplications!!) {
                                                val applicationData =
                                                    shgLhApplicationEntity.applicationDataJson
                                                // applicationDataJson must hold a JSON array. A
                                                // single object or invalid JSON throws and abandons
                                                // the rest of the VO section.
                                                val shgLhApplications =
                                                    Gson().fromJson(
                                                        applicationData,
                                                        Array<SaveLivelihoodPlanning>::class.java
                                                    ).toMutableList()
                                                Log.e(
                                                    "shgLhApplications",
                                                    shgLhApplications.size.toString()
                                                )
                                                // The voId is passed only on the livelihood path.
                                                // The entitlement path below calls
                                                // importApplicationData without it.
                                                importLhApplicationData(
                                                    context,
                                                    getUserDetails(context),
                                                    shgLhApplications,
                                                    lifecycleScope,
                                                    voEntity.voId!!
                                                )
                                                // The data status is marked completed after each
                                                // import call. If the import runs asynchronously on
                                                // lifecycleScope, the status can be set before the
                                                // rows are written.
                                                dbUtil.updateDataStatus(
                                                    context,
                                                    dbUtil.getDatabaseName(
                                                        "hierarchyData",
                                                        getUserDetails(context)
                                                    ),
                                                    dbUtil.getTableName(
                                                        "userVoShgs",
                                                        getUserDetails(context),
                                                        "en"
                                                    ),
                                                    "completed",
                                                    shgProfileEntity.shgId!!,
                                                    lifecycleScope
                                                )
                                            }
                                        }

                                    }
                                }else{

                                    if (pendingShgIds.isNotEmpty() && pendingShgIds.contains(
                                            shgProfileEntity.shgId
                                        ) && shgProfileEntity.shgApplications != null
                                    ) {

                                        if(shgProfileEntity.shgApplications!!.size>0) {
                                            // This type token is never used; the parse below goes
                                            // through an array class instead.
                                            val mutableListTutorialType = object :
                                                TypeToken<MutableList<EntitlementApplication>>() {}.type

                                            for (shgApplicationEntity in shgProfileEntity.shgApplications!!) {
                                                val applicationData =
                                                    shgApplicationEntity.applicationDataJson
                                                val applications =
                                                    Gson().fromJson(
                                                        applicationData,
                                                        Array<EntitlementApplication>::class.java
                                                    ).toMutableList()
                                                Log.e(
                                                    "shgApplications",
                                                    applications.size.toString()
                                                )
                                                importApplicationData(
                                                    context,
                                                    getUserDetails(context),
                                                    applications,
                                                    lifecycleScope
                                                )
                                                dbUtil.updateDataStatus(
                                                    context,
                                                    dbUtil.getDatabaseName(
                                                        "hierarchyData",
                                                        getUserDetails(context)
                                                    ),
                                                    dbUtil.getTableName(
                                                        "userVoShgs",
                                                        getUserDetails(context),
                                                        "en"
                                                    ),
                                                    "completed",
                                                    shgProfileEntity.shgId!!,
                                                    lifecycleScope
                                                )
                                            }
                                        }
                                    }
                                }

                            }

                        }
                    }

                    // Runs after the profile loop, so SHG, user-SHG and village rows are all
                    // issued before their parent VO rows. An empty voList leaves a malformed
                    // statement, which is caught.
                    voSQL = voSQL.dropLast(1)
                    userVoSql = userVoSql.dropLast(1)
                    dbUtil.insertDataByQuery(
                        context,
                        dbUtil.getDatabaseName("hierarchyData", getUserDetails(context)),
                        voSQL,
                        lifecycleScope
                    )
                    dbUtil.insertDataByQuery(
                        context,
                        dbUtil.getDatabaseName("hierarchyData", getUserDetails(context)),
                        userVoSql,
                        lifecycleScope
                    )


                }


            }

        } catch (e: Exception) {
            Log.e("voList Exp: 1", e.toString())
        }

        try {
            val hierarchyTableName = dbUtil.getTableName("members", getUserDetails(context), "en")
            downloadResponse?.shgVprpCRPWorkPacket?.let {
                val memberList = it.allMembers

                if (memberList != null) {
                    // The statement builds 17 columns per row, and each row below must supply
                    // exactly 17 values in the same order.
                    var sSQL =
                        "INSERT INTO ${hierarchyTableName}(id,mem_ext_id,mem_org_id,mem_name,mem_gender,mem_religion,mem_social_category,mem_tribal_category,mem_dob,mem_age,mem_disability_details,mem_head_household,created_by,updated_by,created_date,updated_date,revision_number) values "
                    memberList.forEach { memberEntity ->
                        val memberName = memberEntity.memberName!!.replace("'","''")
                        // mem_ext_id is always stored as the text 'null' rather than SQL NULL.
                        sSQL += "('${escapeSql(memberEntity?.id)}','null','${escapeSql(memberEntity?.memOrgId)}','${memberName}','${escapeSql(memberEntity?.memGender)}','${escapeSql(memberEntity?.memReligion)}','${escapeSql(memberEntity?.socialCategory)}','${escapeSql(memberEntity?.tribalCategory)}','${escapeSql(memberEntity?.dob)}','${escapeSql(memberEntity?.age)}','${escapeSql(memberEntity?.disabilityDetails)}','${escapeSql(memberEntity?.gethHhead())}','${escapeSql(memberEntity?.createdBy)}','${escapeSql(memberEntity?.updatedBy)}','${escapeSql(memberEntity?.createdDate)}','${escapeSql(memberEntity?.updateDate)}','${escapeSql(memberEntity?.revisionNumber)}'),"
                    }
                    sSQL = sSQL.dropLast(1)
                    dbUtil.insertDataByQuery(
                        context,
                        dbUtil.getDatabaseName("hierarchyData", getUserDetails(context)),
                        sSQL,
                        lifecycleScope
                    )
                }


            }

        } catch (e: Exception) {
            Log.e("memberList Exp: ", e.toString())
        }

        // This runs even when every section above failed, and getUserDetails is read again here.
        UserDao().saveUserDetails(context, getUserDetails(context))
        return true
    }

    /**
     * Applies toString() before escaping, so a null value becomes the four-character text null
     * inside quotes, not SQL NULL. Doubling each single quote keeps a value like O'Brien inside
     * its quoted literal as O''Brien.
     */
    private fun escapeSql(value: Any?): String = value.toString().replace("'", "''")


}
