package com.brarevia.vprp.offline.utils

import android.content.Context
import android.util.Log
import androidx.lifecycle.LifecycleCoroutineScope
import com.brarevia.vprp.models.profile.UserDetails
import com.brarevia.vprp.offline.response.DocCheckListRes
import com.brarevia.vprp.offline.response.DocLangDataNew
import com.brarevia.vprp.offline.response.EntitlementsRes
import com.brarevia.vprp.offline.response.MasterDataLangNew
import com.brarevia.vprp.offline.response.MasterListNew
import com.brarevia.vprp.offline.response.MetadataKey
import com.brarevia.vprp.offline.response.SupportTypeMappingNew
import com.brarevia.vprp.preferences.PrefUtil
import com.brarevia.vprp.utils.getUserDetails
import java.lang.ref.WeakReference
import unnamed.VprpPreference

class ImportUtil {

    /**
     * Writes each master-data list into its own table, each inside its own try block. A failure in
     * one table is only logged and the remaining tables are still attempted. Returns true whenever
     * it returns normally, even if some inserts failed. Only the preference steps at the end can
     * throw to the caller.
     */
    private fun importMasterDataFromFile(context: Context, masterDataList: List<MasterListNew>?, supportTypeMapping: List<SupportTypeMappingNew>?, entList: List<EntitlementsRes>?, docCheckList: List<DocCheckListRes>?, docLang: List<DocLangDataNew>?, metadataKey: List<MetadataKey>?, masterDataLang: List<MasterDataLangNew>?, userDetails: UserDetails, lifecycleScope: LifecycleCoroutineScope):Boolean{
        val dbUtil = DbUtil()
        // This value is always overwritten by getDatabaseName before any insert uses it.
        var databaseName = "databaseName"
        try {
            var u = dbUtil.getTableNameNew("masterList")
            var insertQuery = "INSERT INTO $u(id,mst_name,mst_code,mst_ext_id,mst_parent_id,mst_type,mst_status,mst_desc,mst_short_name,created_by,updated_by,created_date,updated_date,revision_number,mst_state_id,mst_addl_data, main_category, department_mapping, scheme_mapping) values "
            // Logs the whole master list. This can be large for big imports.
            Log.d("checkingData", masterDataList.toString())
            if (masterDataList != null) {
                masterDataList.forEach {
                    insertQuery += "('${sqlLiteral(it.id)}','${sqlLiteral(it.mstName)}','${sqlLiteral(it.mstCode)}','${sqlLiteral(it.mstExtId)}','${sqlLiteral(it.mstParentId)}','${sqlLiteral(it.mstType)}','${sqlLiteral(it.mstStatus)}','${sqlLiteral(it.mstDesc)}','${sqlLiteral(it.mstShortName)}','${sqlLiteral(it.createdBy)}','${sqlLiteral(it.updatedBy)}','${sqlLiteral(it.createdDate)}','${sqlLiteral(it.updateDate)}','${sqlLiteral(it.revisionNumber)}','${sqlLiteral(it.stateId)}','${sqlLiteral(it.mstAddlData)}', '${sqlLiteral(it.mainCategory)}', '${sqlLiteral(it.departmentMapping)}', '${sqlLiteral(it.schemeMapping)}'),"
                }
                // Each row tuple ends with a comma, so the last one is dropped to close the VALUES
                // list. For example "(..),(..)," becomes "(..),(..)".
                insertQuery = insertQuery.dropLast(1)
                // Every table in this method goes into the database returned for "masterData".
                databaseName = dbUtil.getDatabaseName("masterData", userDetails)
                dbUtil.insertDataByQuery(context, databaseName, insertQuery, lifecycleScope)
            }
        } catch (e: Exception) {
            Log.e("master Exp: ", "" + e)
        }

            try {
                var u = dbUtil.getTableNameNew("supportTypeMapping")
                var insertQuery = "INSERT INTO $u(id,activity_type_id,type_of_support_id,support_category_id,activity_id,activity_type_name,support_category_name,support_type_name,activity_name, lang_code) values "
                if (supportTypeMapping != null) {
                    supportTypeMapping.forEach {
                        // A null activityId is replaced by 0 on the item itself, so the row gets 0
                        // instead of the text 'null'.
                        if (it.activityId == null) it.activityId = 0
                        insertQuery += "('${sqlLiteral(it.id)}','${sqlLiteral(it.activityId)}','${sqlLiteral(it.typeOfSupportId)}','${sqlLiteral(it.supportCategoryId)}','${sqlLiteral(it.activityId)}','${sqlLiteral(it.activityName)}','${sqlLiteral(it.supportCategoryName)}','${sqlLiteral(it.supportTypeName)}','${sqlLiteral(it.activityName)}', '${sqlLiteral(it.langCode)}'),"
                    }
                    insertQuery = insertQuery.dropLast(1)
                    databaseName = dbUtil.getDatabaseName("masterData", userDetails)
                    dbUtil.insertDataByQuery(context, databaseName, insertQuery, lifecycleScope)
                }
            } catch (e: Exception) {
                Log.e("support Exp: ", "" + e)
            }


            try {
                // Entitlements, metadata keys, the check list and master-data language rows use
                // the user details from the stored context. The fixed "en" code is also passed
                // when resolving the table name.
                var tableName = dbUtil.getTableName("entitlements", getUserDetails(context), "en")
                if (entList != null) {
                    var insertQuery = "INSERT INTO $tableName(id,ent_name,created_date,updated_date,revision_number,ent_plan_type,ent_is_group,ent_state_id,ent_is_ranking_enabled,display_order, sno, appl_count, vo_count, gp_count, ranking_type, ent_short_name) values "
                    entList.forEach {
                        insertQuery += "('${sqlLiteral(it.id)}','${sqlLiteral(it.entName)}','${sqlLiteral(it.createdDate)}','${sqlLiteral(it.updateDate)}','${sqlLiteral(it.revisionNumber)}','${sqlLiteral(it.planType)}','${sqlLiteral(it.isGroup)}','${sqlLiteral(it.stateId)}','${sqlLiteral(it.isRankingEnabled)}','${sqlLiteral(it.order)}','${sqlLiteral(it.sno)}','${sqlLiteral(it.applCount)}','${sqlLiteral(it.voCount)}','${sqlLiteral(it.gpCount)}','${sqlLiteral(it.ranking_type)}','${sqlLiteral(it.entShortName)}'),"
                    }
                    insertQuery = insertQuery.dropLast(1)
                    databaseName = dbUtil.getDatabaseName("masterData", getUserDetails(context))
                    dbUtil.insertDataByQuery(context, databaseName, insertQuery, lifecycleScope)
                }
            } catch (e: Exception) {
                Log.e("entitlement Exp: ", "" + e)
            }

            try {
                var tableName = dbUtil.getTableName("metadataKey", getUserDetails(context), "en")
                if (metadataKey != null) {
                    var insertQuery = "INSERT INTO $tableName(id,md_key_name,md_key_description,ent_id,md_key_status,created_by,updated_by,created_date,updated_date,revision_number) values "
                    metadataKey.forEach {
                        insertQuery += "('${sqlLiteral(it.id)}','${sqlLiteral(it.mdKeyName)}','${sqlLiteral(it.mdKeyDescription)}','${sqlLiteral(it.entId)}','${sqlLiteral(it.mdKeyStatus)}','${sqlLiteral(it.createdBy)}','${sqlLiteral(it.updatedBy)}','${sqlLiteral(it.createdDate)}','${sqlLiteral(it.updateDate)}','${sqlLiteral(it.revisionNumber)}'),"
                    }
                    insertQuery = insertQuery.dropLast(1)
                    databaseName = dbUtil.getDatabaseName("masterData", getUserDetails(context))
                    dbUtil.insertDataByQuery(context, databaseName, insertQuery, lifecycleScope)
                }
            } catch (e: Exception) {
                Log.e("metadata Exp: ", "" + e)
            }

            try {
                var tableName = dbUtil.getTableName("docCheckList", getUserDetails(context), "en")
                if (docCheckList != null) {
                    var insertQuery = "INSERT INTO $tableName(id,ent_id,state_id,ck_doc_ext_id,ck_doc_name,ck_doc_req,status,created_by,updated_by,created_date,updated_date,revision_number) values "
                    docCheckList.forEach {
                        // The revision_number column always receives the text 'null' for every
                        // check-list row.
                        insertQuery += "('${sqlLiteral(it.id)}','${sqlLiteral(it.entid)}','${sqlLiteral(it.stateid)}','${sqlLiteral(it.ckdocextid)}','${sqlLiteral(it.ckDocName)}','${sqlLiteral(it.ckdocreq)}','${sqlLiteral(it.status)}','${sqlLiteral(it.createdby)}','${sqlLiteral(it.updatedby)}','${sqlLiteral(it.createddate)}','${sqlLiteral(it.updatedate)}','null'),"
                    }
                    insertQuery = insertQuery.dropLast(1)
                    databaseName = dbUtil.getDatabaseName("masterData", getUserDetails(context))
                    dbUtil.insertDataByQuery(context, databaseName, insertQuery, lifecycleScope)
                }
            } catch (e: Exception) {
                Log.e("docCheck Exp: ", "" + e)
            }

            try {
                var u = dbUtil.getTableNameNew("docLang")
                if (docLang != null) {
                    var insertQuery = "INSERT INTO $u(id,doc_id,doc_lang_text_name,doc_lang_code,created_by,updated_by,created_date,updated_date,revision_number) values "
                    docLang.forEach {
                        // The text is escaped here and inserted without sqlLiteral, so the quotes
                        // are doubled only once. If docLangTextName is null, the !! throws. The
                        // catch below then skips the whole docLang batch.
                        var docLangTextName = it.docLangTextName!!.replace("'","''")
                        // Rows whose text is exactly "undefined" are left out of the insert. This
                        // comparison runs after escaping, which does not change that word.
                        if(docLangTextName!="undefined") {
                            insertQuery += "('${sqlLiteral(it.id)}','${sqlLiteral(it.docId)}','${docLangTextName}','${sqlLiteral(it.docLangCode)}','${sqlLiteral(it.createdBy)}','${sqlLiteral(it.updatedBy)}','${sqlLiteral(it.createdDate)}','${sqlLiteral(it.updateDate)}','${sqlLiteral(it.revisionNumber)}'),"
                        }
                    }
                    insertQuery = insertQuery.dropLast(1)
                    databaseName = dbUtil.getDatabaseName("masterData", userDetails)
                    dbUtil.insertDataByQuery(context, databaseName, insertQuery, lifecycleScope)
                }
            } catch (e: Exception) {
                Log.e("docLang Exp: ", "" + e)
            }

            try {
                val tableName = dbUtil.getTableName("masterDataLang", getUserDetails(context), "en")
                if (masterDataLang != null) {
                    var insertQuery = "INSERT INTO $tableName(id,mst_id,mst_lang_text_name,mst_lang_code,created_by,updated_by,created_date,updated_date,revision_number) values "
                    masterDataLang.forEach {
                        // As with docLang, a null mstLangTextName aborts the whole masterDataLang
                        // batch through the catch below. Unlike docLang, there is no "undefined"
                        // filter here.
                        var mstLangTextName = it.mstLangTextName!!.replace("'","''")
                        insertQuery += "('${sqlLiteral(it.id)}','${sqlLiteral(it.mstId)}','${mstLangTextName}','${sqlLiteral(it.mstLangCode)}','${sqlLiteral(it.createdBy)}','${sqlLiteral(it.updatedBy)}','${sqlLiteral(it.createdDate)}','${sqlLiteral(it.updateDate)}','${sqlLiteral(it.revisionNumber)}'),"
                    }
                    insertQuery = insertQuery.dropLast(1)
                    databaseName = dbUtil.getDatabaseName("masterData", getUserDetails(context))
                    dbUtil.insertDataByQuery(context, databaseName, insertQuery, lifecycleScope)
                }
            } catch (e: Exception) {
                Log.e("masterLang Exp: ", "" + e)
            }
        val prefUtil = PrefUtil(WeakReference(context))
        val msgBundleUtil = MsgBundleUtil()
        // This sits outside any try block. If the instance or the resolved language is null, the
        // !! throws to the caller and true is never returned.
        val langCode = prefUtil.getLangFromId(VprpPreference.getInstance()!!.getString(
            context,"user_name"))
        // The message bundle is loaded with the upper-case form of the language code, for example
        // "hi" becomes "HI".
        val currenlanguage:String = langCode!!.uppercase()
        // The message bundle is reloaded and stored under "msg_bundle" after the inserts have been
        // requested. This lets the labels reflect the language-specific data just imported.
        prefUtil.put(msgBundleUtil.loadMsgBundle(context,currenlanguage,getUserDetails(context)),"msg_bundle")
        return true;
    }

    /**
     * Doubles single quotes so the value can sit inside a quoted SQL literal, for example O'Neil
     * becomes O''Neil. A null value becomes the text "null", so the column stores the string
     * 'null' rather than SQL NULL.
     */
    private fun sqlLiteral(value: Any?): String = value.toString().replace("'", "''")

}
