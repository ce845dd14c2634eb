package com.brarevia.vprp.offline.utils

import android.content.Context
import android.util.Log
import androidx.lifecycle.LifecycleCoroutineScope
import com.brarevia.vprp.models.profile.UserDetails
import com.brarevia.vprp.offline.dao.ShgDao
import com.brarevia.vprp.offline.dao.UserDao
import com.brarevia.vprp.offline.newResponse.AssignedSHG
import com.brarevia.vprp.offline.newResponse.DownloadShgDetails
import com.brarevia.vprp.offline.newResponse.DownloadVoDetails
import com.brarevia.vprp.offline.response.GpVolist
import com.brarevia.vprp.offline.response.Shglist
import com.brarevia.vprp.utils.getUserDetails
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import unnamed.VprpPreference

// Saves downloaded hierarchy data (new hierarchy, VO, GP-VO and SHG lists) into local tables.
class ImportUtil {

    private fun importNewHierarchyData(context: Context, downloadResponse: DownloadShgDetails,
                                       lifecycleScope: LifecycleCoroutineScope,
                                       userDetails: UserDetails): Boolean {
        val util = DbUtil()
        try {
            val shgTableName = util!!.getTableName("shgList", getUserDetails(context),"en")
            val userShgTable = util!!.getTableName("userShgs", getUserDetails(context),"en")
            Log.d("checkingInsertionSHgList","Working ${downloadResponse.assignedSHGs}")
            if (downloadResponse.assignedSHGs!=null){
                val list = downloadResponse.assignedSHGs
                if (list != null) {
                    var shgQuery = "INSERT INTO $shgTableName(id,shg_name,vo_id,gp_id,gp_name,is_assigned) values "
                    var userShgQuery = "INSERT INTO $userShgTable(id,assignment_status,data_status) values "
                    try {
                    val count = list.count()
                    for (i in 0..count - 1) {

                        var data = list.get(i)
                        var assignedSHG: AssignedSHG? = null
                        for(item in list) {
                            // Only a panchayat id that parses as an integer can match; a
                            // non-numeric user panchayat id gives null, and then only SHGs with a
                            // null panchayatId are marked assigned.
                            if (data?.panchayatId == userDetails.panchayatId?.toIntOrNull()) {
                                assignedSHG = item
                                break
                            }
                        }

                        // Only assigned SHGs get a row in the user SHG table, while every SHG gets
                        // a row in the SHG list with is_assigned set to 1 or 0.
                        if(assignedSHG !=null){
                            data?.isAssigned = 1
                            userShgQuery += "('${quoteText(assignedSHG.shgId)}','assigned','downloaded'),"
                        }else{
                            data?.isAssigned = 0
                        }
                        Log.d("checkingInsertionSHgList","Working ${data}")
                        // A null SHG name throws here, and the catch below drops the whole batch,
                        // so neither the SHG nor the user SHG rows are inserted.
                        var shgName = data?.shgName!!
                        // Names go into the statement by hand rather than through quoteText, so
                        // their quotes are doubled here. Without this, a name holding an
                        // apostrophe would end the literal early and the insert would fail.
                        shgName = shgName.replace("'", "''")
                        val gpName = data.panchayatName?.replace("'", "''")
                        shgQuery += "('${quoteText(data?.shgId)}','$shgName','${quoteText(data.parentCBOId)}','${quoteText(data.panchayatId)}','$gpName','${quoteText(data.isAssigned)}'),"
                        if (data.panchayatName != null) {
                           // Each SHG with a panchayat name overwrites the stored gp_name, so the
                           // last such SHG in the list decides the saved value.
                           VprpPreference.getInstance()?.putString(context,"gp_name",data.panchayatName)
                        }

                    }
                    // Every row appended in the loop ends with a comma, so dropping the last
                    // character leaves a valid multi-row VALUES list; for two SHGs the text ends
                    // "...,(row1),(row2)".
                    shgQuery = shgQuery.dropLast(1)
                    userShgQuery = userShgQuery.dropLast(1)
                    Log.d("checkingInsertion","Working123 ${userShgQuery}")

                    // Both inserts use the same per-user hierarchy database; the SHG list is sent
                    // before the user SHG rows.
                    util!!.insertDataByQuery(context, util!!.getDatabaseName("hierarchyData",getUserDetails(context)), shgQuery, lifecycleScope)
                    util!!.insertDataByQuery(context, util!!.getDatabaseName("hierarchyData",getUserDetails(context)), userShgQuery, lifecycleScope)


                    } catch (e: java.lang.Exception) {
                        Log.e("shgList Exp: ", "" + e)
                    }
                }
            }
        } catch (e: java.lang.Exception) {
            Log.e("shgList Exp: ", "" + e)
        }
        // Members are imported in their own try block, so a failure in the SHG import does not
        // stop them.
        try {
            val memberTableName = util!!.getTableName("members", getUserDetails(context),"en")

            if (downloadResponse.assignedMembers !=null){
                var  mList = downloadResponse.assignedMembers
                try{
                    // Member ids are saved as the active member list before any member row is
                    // written, so this preference is set even if the inserts below fail.
                    var memberIds = mList.map { it?.memberId }
                    VprpPreference.getInstance()?.putActiveMembers(context, memberIds)
                }catch (e:Exception){
                    Log.i("ImportUtil", "importNewHierarchyData: $e")
                }
                Log.d("checkingAssignedMem","${mList.toString()}")
                if (mList!=null){
                    var memberQuery = "INSERT INTO $memberTableName(id,mem_ext_id,mem_org_id,mem_name,mem_gender,mem_religion,mem_social_category,mem_tribal_category,mem_dob,mem_age,mem_disability_details,mem_head_household,created_by,updated_by,created_date,updated_date,revision_number) values "

                    val count = mList.count()
                    for (i in 0..count - 1) {
                        var data = mList.get(i)
                        // A null member name throws and the catch below skips every member insert
                        // in this response.
                        var memberName = data?.memberName!!
                        memberName = memberName.replace("'", "''")
                        // The date of birth is stored as epoch milliseconds, or as the text "null"
                        // when it is missing or cannot be parsed.
                        val dob = getTimestamp(data.dateOfBirth)
                        memberQuery += "('${quoteText(data.memberId)}','null','${quoteText(data.cboId)}','${memberName}','${quoteText(data.gender)}','${quoteText(data.religion)}','${quoteText(data.socialCategory)}','${quoteText(data.tribalCategory)}','${quoteText(dob)}','${quoteText(data.age)}','${quoteText(data.disabilityDetails)}','${quoteText(data.headHouseHold)}'" +
                                ",'${quoteText(data.createdBy)}','${quoteText(data.updatedBy)}','${quoteText(data.createdDate)}','${quoteText(data.updateDate)}','${quoteText(data.revisionNumber)}'),"
                    }

                    memberQuery = memberQuery.dropLast(1)
                    util!!.insertDataByQuery(context, util!!.getDatabaseName("hierarchyData",getUserDetails(context)), memberQuery, lifecycleScope)
                }
            }


        } catch (e: java.lang.Exception) {
            Log.e("memberList Exp: ", "" + e)
        }

        // The user details are saved and true is returned even when an import step failed and was
        // only logged.
        UserDao().saveUserDetails(context, getUserDetails(context))
        return true
    }

    private fun getTimestamp(dobString: String?): Long? {
        // Parse the string to a Date
        if(dobString == null) return null
        try {
            // Define the format
            val dateFormat = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSXXX", Locale.getDefault())
            val date: Date? = dateFormat.parse(dobString)
            return date?.time
        } catch (e: Exception) {
            // A parse failure is treated the same as a missing date.
            return null
        }
    }

    /**
     * Doubles every single quote so the value can sit inside a SQL string literal, e.g. O'Neil
     * becomes O''Neil. A null value becomes the text "null", stored as a quoted string and not as
     * SQL NULL.
     */
    private fun quoteText(value: Any?): String = value.toString().replace("'", "''")

    private fun importHierarchyVOData(context: Context, downloadResponse: DownloadVoDetails?,
                                      lifecycleScope: LifecycleCoroutineScope):Boolean {
        val util = DbUtil()

        try {
            val shgTableName = util!!.getTableName("shgList", getUserDetails(context),"en")
            val voTableName = util!!.getTableName("voList", getUserDetails(context),"en")
            val userVoTableName = util!!.getTableName("userVos", getUserDetails(context),"en")
            val userVoShgTableName = util!!.getTableName("userVoShgs", getUserDetails(context),"en")
            val villageTableName = util!!.getTableName("villageList", getUserDetails(context),"en")

            if(downloadResponse!=null) {
                val vList = downloadResponse.assignedVOs
                if (vList != null) {
                    var voQuery = "INSERT INTO $voTableName(id,vo_name,gp_id) values "
                    var userVoQuery = "INSERT INTO $userVoTableName(id,assignment_status,data_status,survey_status) values "
                    val countVO = vList.count()
                    for (i in 0..countVO - 1) {
                        var data = vList.get(i)
                        var name = data?.voName?.replace("'", "''")
                        // A null VO name is written as the text "null" because the safe-call chain
                        // yields null before it is interpolated.
                        voQuery += "('${quoteText(data?.voId)}','$name','${quoteText(data?.gpId)}'),"
                        // Each downloaded VO is marked assigned and downloaded, with survey_status
                        // starting at 0.
                        userVoQuery += "('${quoteText(data?.voId)}','assigned','downloaded','0'),"
                    }
                    voQuery = voQuery.dropLast(1)
                    userVoQuery = userVoQuery.dropLast(1)
                    util!!.insertDataByQuery(context, util!!.getDatabaseName("hierarchyData",getUserDetails(context)), voQuery, lifecycleScope)
                    util!!.insertDataByQuery(context, util!!.getDatabaseName("hierarchyData",getUserDetails(context)), userVoQuery, lifecycleScope)

                }
            }
        } catch (e: java.lang.Exception) {
            Log.e("voList Exp: 1", "" + e)
        }
        UserDao().saveUserDetails(context, getUserDetails(context))
        return true
    }

    fun importHierarchyGPVOData(context: Context, downloadResponse: DownloadVoDetails,
                                          lifecycleScope: LifecycleCoroutineScope):Boolean {
        val util = DbUtil()

        try {
            val gpVoTableName = util!!.getTableName("gpVoList", getUserDetails(context),"en")
            val userGpVoTableName = util!!.getTableName("userGpVos", getUserDetails(context),"en")

            if(downloadResponse.assignedVOs!=null) {
                val vList = downloadResponse.assignedVOs
                if (vList != null) {
                    // These prefixes stay fixed; each row builds its own copy, so one bad row does
                    // not spoil the statements built for the others.
                    val voQuery = "INSERT INTO $gpVoTableName(id,vo_name,gp_id,vo_status) values "
                    val userVoQuery = "INSERT INTO $userGpVoTableName(id,assignment_status,data_status) values "
                    val countVO = vList.count()
                    for (i in 0..countVO - 1) {
                        var data = vList.get(i)
                        // A null VO name throws and ends the loop, so VOs after it are not
                        // inserted.
                        var name = data?.voName!!
                        name = name.replace("'", "''")
                        // each VO is inserted with its own single-row statement
                        val voRowQuery = voQuery + "('${quoteText(data.voId)}','$name','${quoteText(data.gpId)}','null')"
                        val userVoRowQuery = userVoQuery + "('${quoteText(data.voId)}','assigned','downloaded')"
                        util!!.insertDataByQuery(context, util!!.getDatabaseName("hierarchyData",getUserDetails(context)), voRowQuery, lifecycleScope)
                        util!!.insertDataByQuery(context, util!!.getDatabaseName("hierarchyData",getUserDetails(context)), userVoRowQuery, lifecycleScope)

                        // A null gpId or a null pending list throws here and ends the loop for the
                        // remaining VOs.
                        val pendingVoList : List<GpVolist> = ShgDao().getPendingVoList(context, getUserDetails(context),data.gpId!!)!!
                        val pendingVoIds: List<Int?> = pendingVoList.map { vo -> vo.voId }
                        Log.e("pendingVoIds", "" + pendingVoIds.size)

                    }
                }
            }


        } catch (e: java.lang.Exception) {
            Log.e("voList Exp: 2", "" + e)
        }

        UserDao().saveUserDetails(context, getUserDetails(context))
        return true
    }

    fun importHierarchySHGLISTData(context: Context, downloadResponse: DownloadShgDetails,
                                   lifecycleScope: LifecycleCoroutineScope):Boolean {
        val util = DbUtil()
        try {

            val userVoShgTableName = util!!.getTableName("userVoShgs", getUserDetails(context),"en")
            val villageTableName = util!!.getTableName("villageList", getUserDetails(context),"en")
            val gpSHGTableName = util!!.getTableName("userGpShgs", getUserDetails(context),"en")

            val list = downloadResponse.assignedSHGs
            if (list != null) {
                val count = list.count()
                for (i in 0..count - 1) {


                    var data = list.get(i)
                    if(data!=null) {
                        // The statements are rebuilt for every SHG, so each SHG is written as
                        // three single-row inserts.
                        var userVoShgQuery =
                            "INSERT INTO $userVoShgTableName(id,assignment_status,data_status) values "
                        var userShgQuery =
                            "INSERT INTO $gpSHGTableName(id,assignment_status,data_status) values "
                        var villageQuery =
                            "INSERT INTO $villageTableName(village_id,village_name,vo_id,data_status) values "

                        // A null SHG name throws before any insert for this SHG, and the catch
                        // ends the whole loop.
                        var shgName = data.shgName!!
                        shgName = shgName.replace("'", "''")
                        val villageName = data.villageName?.replace("'", "''")
                        userVoShgQuery += "('${quoteText(data.shgId)}','assigned','downloaded')"
                        userShgQuery += "('${quoteText(data.shgId)}','assigned','downloaded')"
                        // The village row uses the SHG's parent CBO id as vo_id, and data_status
                        // starts at 0.
                        villageQuery += "('${quoteText(data.villageId)}','$villageName','${quoteText(data.parentCBOId)}','0')"
                        util!!.insertDataByQuery(context, util!!.getDatabaseName("hierarchyData",getUserDetails(context)), userVoShgQuery, lifecycleScope)
                        Log.d("InsertingVOUser","Ins ${data.shgId}")
                        util!!.insertDataByQuery(context, util!!.getDatabaseName("hierarchyData",getUserDetails(context)), userShgQuery, lifecycleScope)
                        util!!.insertDataByQuery(context, util!!.getDatabaseName("hierarchyData",getUserDetails(context)), villageQuery, lifecycleScope)

                        // A null parentCBOId or a non-numeric one throws here, which ends the loop
                        // for the SHGs that follow.
                        val pendingShgList : List<Shglist> = data.parentCBOId?.let { ShgDao().getPendingShgList(context, getUserDetails(context), it.toInt()) }!!
                        val pendingShgIds: List<Int?> = pendingShgList.map { shg -> shg.shgId }
                        Log.e("pendingShgIds", "" + pendingShgIds.size)


                    }
                }


            }

        } catch (e: java.lang.Exception) {
            Log.e("voList Exp: 1", "" + e)
        }

        UserDao().saveUserDetails(context, getUserDetails(context))
        return true
    }
}
