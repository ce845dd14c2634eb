package com.brarevia.vprp.offline.utils

import android.content.Context
import android.util.Log
import androidx.lifecycle.LifecycleCoroutineScope
import com.brarevia.vprp.models.profile.UserDetails
import com.brarevia.vprp.offline.models.ApplicationBeneficiary
import com.brarevia.vprp.offline.models.ApplicationDocCheckList
import com.brarevia.vprp.offline.models.ApplicationMember
import com.brarevia.vprp.offline.models.ApplicationMetadata

// Private helpers that build and run the SQL insert statements for beneficiaries,
// members, document checklists and metadata of an application.
class ImportUtil {

    // Escapes single quotes so a value can sit inside a quoted SQL literal
    private fun sqlValue(value: Any?): String = value.toString().replace("'", "''")

    /**
     * Sends one multi-row insert for every beneficiary of the application into the "userData"
     * database; applId overrides any application id carried on the rows. A null list throws at the
     * size check, and an empty list inserts nothing.
     */
    private fun saveApplBeneficiary(context: Context?, userDetails: UserDetails, applBeneficiary: List<ApplicationBeneficiary>?, applId: Int, lifecycleScope: LifecycleCoroutineScope) {
        val dbUtil = DbUtil()
        val tableName =  dbUtil.getTableName("applBeneficiary", userDetails, "en")
        if (applBeneficiary!!.size > 0) {
            val insertQuery =
                "INSERT INTO $tableName(bfy_name,bfy_hh_head,bfy_ward_no,bfy_ward_name,bfy_age,shg_id,gp_id,appl_id,mem_id,bfy_is_a_member,bfy_is_refering_member,per_id,created_by,updated_by,created_date, updated_date, revision_number) values "
            var benValues = ""
            for (j in applBeneficiary.indices) {
                benValues += "('" + sqlValue(applBeneficiary[j].bfyName) + "','" + sqlValue(applBeneficiary[j].bfyHhHead) + "','" + sqlValue(applBeneficiary[j].bfyWardNo) + "','" + sqlValue(applBeneficiary[j].bfyWardName) + "','" + sqlValue(applBeneficiary[j].bfyAge) + "','" + sqlValue(applBeneficiary[j].shgId) + "','" + sqlValue(applBeneficiary[j].gpId) + "','" + applId + "','" + sqlValue(applBeneficiary[j].memId) + "','" + sqlValue(applBeneficiary[j].bfyIsAMember) + "','" + sqlValue(applBeneficiary[j].bfyIsReferingMember) + "','" + sqlValue(applBeneficiary[j].perId) + "','" + sqlValue(applBeneficiary[j].createdBy) + "','" + sqlValue(applBeneficiary[j].updatedBy) + "','" + sqlValue(applBeneficiary[j].createdDate) + "','" + sqlValue(applBeneficiary[j].updateDate) + "','" + sqlValue(applBeneficiary[j].revisionNumber) + "'),"
            }
            // Each row ends with a comma, so the last one is dropped; two rows "(a),(b)," become
            // "(a),(b)".
            benValues = benValues.dropLast(1)
            dbUtil.insertDataByQuery(context, dbUtil.getDatabaseName("userData", userDetails), insertQuery + benValues, lifecycleScope)
        }
    }

    /**
     * Members go to the "hierarchyData" database, unlike the other application parts, which go to
     * "userData". A null member inserts nothing.
     */
    private fun saveApplMember(context: Context?, userDetails: UserDetails, applMember: ApplicationMember?, lifecycleScope: LifecycleCoroutineScope) {
        val dbUtil = DbUtil()
        val tableName =  dbUtil.getTableName("members", userDetails, "en")
        applMember?.let {
            val insertQuery =
                "INSERT INTO $tableName(mem_org_id,mem_name,mem_gender,mem_religion,mem_social_category,mem_tribal_category,mem_dob,mem_age,mem_disability_details,mem_head_household,created_by,updated_by,created_date,updated_date,revision_number) values "
            val memValues =
                "('" + sqlValue(applMember.memOrgId) + "','" + sqlValue(applMember.memberName) + "','" + sqlValue(applMember.memGender) + "','" + sqlValue(applMember.memReligion) + "','" + sqlValue(applMember.socialCategory) + "','" + sqlValue(applMember.tribalCategory) + "','" + sqlValue(applMember.dob) + "','" + sqlValue(applMember.age) + "','" + sqlValue(applMember.disabilityDetails) + "','" + sqlValue(applMember.hHhead) + "','" + sqlValue(applMember.createdBy) + "','" + sqlValue(applMember.updatedBy) + "','" + sqlValue(applMember.createdDate) + "','" + sqlValue(applMember.updateDate) + "','" + sqlValue(applMember.revisionNumber) + "'),"
            // The single row also ends with a comma, which dropLast(1) removes before the
            // statement runs.
            dbUtil.insertDataByQuery(context, dbUtil.getDatabaseName("hierarchyData", userDetails), insertQuery + memValues.dropLast(1), lifecycleScope)
        }
    }

    /**
     * Writes every checklist entry as one insert, tagging each row with applId. A null list throws
     * at the size check, and an empty list inserts nothing.
     */
    private fun saveApplDocChecklist(context: Context?, userDetails: UserDetails, applDocChecklist: List<ApplicationDocCheckList>?, applId: Int, lifecycleScope: LifecycleCoroutineScope) {
        val dbUtil = DbUtil()
        val tableName =  dbUtil.getTableName("entApplDocCheckList", userDetails, "en")
        if (applDocChecklist!!.size > 0) {
            val insertQuery =
                "INSERT INTO $tableName(ck_id,appl_id,ck_isVerified,status,ck_check_status,created_by,updated_by,created_date, updated_date, revision_number) values "
            var benValues = ""
            for (j in applDocChecklist.indices) {
                benValues += "('" + sqlValue(applDocChecklist[j].ckId) + "','" + applId + "','" + sqlValue(applDocChecklist[j].ckIsVerified) + "','" + sqlValue(applDocChecklist[j].status) + "','" + sqlValue(applDocChecklist[j].ckCheckStatus) + "','" + sqlValue(applDocChecklist[j].createdBy) + "','" + sqlValue(applDocChecklist[j].updatedBy) + "','"+ sqlValue(applDocChecklist[j].createdDate)+ "','" + sqlValue(applDocChecklist[j].updateDate) + "','" + sqlValue(applDocChecklist[j].revisionNumber) + "'),"
            }
            // Removes the comma after the last row so the VALUES list ends with a closing
            // parenthesis.
            benValues = benValues.dropLast(1)
            dbUtil.insertDataByQuery(context, dbUtil.getDatabaseName("userData", userDetails), insertQuery + benValues, lifecycleScope)
        }
    }

    /**
     * Writes every metadata entry as one insert keyed by applId. The column order here differs
     * from the other tables: appl_id comes first and the ref and support columns come last, and
     * the values follow that order. A null list throws at the size check, and an empty list
     * inserts nothing.
     */
    private fun saveApplMetadata(context: Context?, userDetails: UserDetails, applMetadata: List<ApplicationMetadata>?, applId: Int, lifecycleScope: LifecycleCoroutineScope) {
        val dbUtil = DbUtil()
        val tableName =  dbUtil.getTableName("applMetadata", userDetails, "en")
        if (applMetadata!!.size > 0) {
            val insertQuery =
                "INSERT INTO $tableName(appl_id,appl_md_key_id,appl_md_value,created_by,updated_by,created_date, updated_date, revision_number, appl_md_ref_id,appl_support_key_id,appl_support_value) values "
            var benValues = ""
            for (j in applMetadata.indices) {
                benValues += "('" + applId + "','" + sqlValue(applMetadata[j].applMdKeyId) + "','" + sqlValue(applMetadata[j].applMdValue) + "','" + sqlValue(applMetadata[j].createdBy) + "','" + sqlValue(applMetadata[j].updatedBy) + "','" + sqlValue(applMetadata[j].createdDate) + "','" + sqlValue(applMetadata[j].updateDate) + "','" + sqlValue(applMetadata[j].revisionNumber) + "','" + sqlValue(applMetadata[j].applMdRefId) + "','" + sqlValue(applMetadata[j].applSupportKeyId) + "','" + sqlValue(applMetadata[j].applSupportValue) + "'),"
            }
            // The logged text is taken before the trailing comma is removed, so it ends with a
            // comma before the marker.
            Log.d("checkingApplMeta11", "$insertQuery$benValues jdjd")
            // Drops the comma after the last row, the same as the other inserts.
            benValues = benValues.dropLast(1)
            dbUtil.insertDataByQuery(context, dbUtil.getDatabaseName("userData", userDetails), insertQuery + benValues, lifecycleScope)
        }
    }
}
