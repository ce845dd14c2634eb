package com.brarevia.vprp.offline.utils

import android.content.Context
import android.util.Log
import androidx.lifecycle.LifecycleCoroutineScope
import com.google.gson.Gson
import com.brarevia.vprp.offline.response.DocCheckList
import com.brarevia.vprp.offline.response.DocLang
import com.brarevia.vprp.offline.response.DownloadResponse
import com.brarevia.vprp.offline.response.EntitlementLang
import com.brarevia.vprp.offline.response.Entitlements
import com.brarevia.vprp.offline.response.MasterDataLang
import com.brarevia.vprp.offline.response.MasterList
import com.brarevia.vprp.offline.response.MasterParentMap
import com.brarevia.vprp.offline.response.Metadata
import com.brarevia.vprp.offline.response.MsgBundleData
import com.brarevia.vprp.offline.response.SupportTypeMapping
import com.brarevia.vprp.preferences.PrefUtil
import com.brarevia.vprp.utils.getUserDetails
import java.lang.ref.WeakReference
import unnamed.VprpPreference

class ImportUtil {

    /**
     * Wraps any value as a single-quoted SQL literal and doubles embedded quotes, so O'Brien
     * becomes 'O''Brien'. A null value becomes the text 'null', not SQL NULL, because toString()
     * on null yields "null".
     */
    private fun quote(value: Any?): String = "'" + value.toString().replace("'", "''") + "'"

    // Writes each downloaded master data table into the local database, then stores the message bundle.
    private fun importMasterData(
        context: Context,
        downloadResponse: DownloadResponse,
        lifecycleScope: LifecycleCoroutineScope
    ): Boolean {
        // One DbUtil instance serves every table. Every insert targets the database that
        // getDatabaseName resolves for "masterData" and the current user. Table names are resolved
        // with the fixed language code "en".
        val dbUtil = DbUtil()

        try {
            val tableName =
                dbUtil.getTableName("masterList", context.getUserDetails(), "en")
            var bQuery =
                "INSERT INTO $tableName" + "(id,mst_name,mst_code,mst_ext_id,mst_parent_id,mst_type,mst_status,mst_desc,mst_short_name,created_by,updated_by,created_date,updated_date,revision_number,mst_state_id,mst_addl_data, main_category, department_mapping, scheme_mapping) values "

            val masterData: List<MasterList>? = downloadResponse.masterData
            if (masterData != null) {
                masterData.forEach {
                    // jsonElement is built but not used. The mst_addl_data column gets
                    // quote(it.mstAddlData), which is that object's toString(), not this JSON.
                    val jsonElement = Gson().toJson(it.mstAddlData)

                    bQuery += "(${quote(it.id)},${quote(it.mstName)},${quote(it.mstCode)},${quote(it.mstExtId)},${quote(it.mstParentId)},${quote(it.mstType)},${quote(it.mstStatus)},${quote(it.mstDesc)},${quote(it.mstShortName)},${quote(it.createdBy)},${quote(it.updatedBy)}" +
                            ",${quote(it.createdDate)},${quote(it.updateDate)},${quote(it.revisionNumber)},${quote(it.stateId)},${quote(it.mstAddlData)}, ${quote(it.mainCategory)}, ${quote(it.departmentMapping)}, ${quote(it.schemeMapping)}),"
                }

                // Removes the trailing comma left by the last row tuple. If masterData is an empty
                // list, this instead cuts the final space of the header, and the statement has no
                // rows.
                bQuery = bQuery.dropLast(1)

                // The insert is handed the lifecycle scope, so its work is bound to that
                // lifecycle.
                dbUtil.insertDataByQuery(
                    context,
                    dbUtil.getDatabaseName("masterData", context.getUserDetails()),
                    bQuery,
                    lifecycleScope
                )
            }
        } catch (exception: Exception) {
            Log.e("master Exp: ", "$exception")
        }

        // Same row format as the supportTypeMappingLang block below. Both lists use the
        // SupportTypeMapping type and the same column list.
        try {
            val tableName =
                dbUtil.getTableName(
                    "supportTypeMapping",
                    context.getUserDetails(),
                    "en"
                )
            var bQuery =
                "INSERT INTO $tableName" + "(id,activity_type_id,type_of_support_id,support_category_id,activity_id,activity_type_name,support_category_name,support_type_name,activity_name, lang_code) values "

            val supportTypeMapping: List<SupportTypeMapping>? = downloadResponse.supportTypeMapping
            if (supportTypeMapping != null) {
                supportTypeMapping.forEach {
                    // A null activityId is replaced with 0 on the downloaded object itself, so the
                    // row stores '0' rather than 'null'.
                    if (it.activityId == null)
                        it.activityId = 0

                    bQuery += "(${quote(it.id)},${quote(it.activityTypeId)},${quote(it.typeOfSupportId)},${quote(it.supportCategoryId)},${quote(it.activityId)},${quote(it.activityTypeName)},${quote(it.supportCategoryName)},${quote(it.supportTypeName)}" +
                            ",${quote(it.activityName)}, ${quote(it.langCode)}),"
                }

                bQuery = bQuery.dropLast(1)
                dbUtil.insertDataByQuery(
                    context,
                    dbUtil.getDatabaseName("masterData", context.getUserDetails()),
                    bQuery,
                    lifecycleScope
                )
            }
        } catch (exception: Exception) {
            Log.e("support Exp: ", "$exception")
        }

        // This block logs under the same tag as the block above, "support Exp: ", so a log line
        // does not say which of the two failed.
        try {
            val tableName =
                dbUtil.getTableName(
                    "supportTypeMappingLang",
                    context.getUserDetails(),
                    "en"
                )
            var bQuery =
                "INSERT INTO $tableName" + "(id,activity_type_id,type_of_support_id,support_category_id,activity_id,activity_type_name,support_category_name,support_type_name,activity_name, lang_code) values "

            val supportTypeMappingLang: List<SupportTypeMapping>? = downloadResponse.supportTypeMappingLang
            if (supportTypeMappingLang != null) {
                supportTypeMappingLang.forEach {
                    // Same defaulting as the supportTypeMapping block: a missing activityId is
                    // written as '0'.
                    if (it.activityId == null)
                        it.activityId = 0

                    bQuery += "(${quote(it.id)},${quote(it.activityTypeId)},${quote(it.typeOfSupportId)},${quote(it.supportCategoryId)},${quote(it.activityId)},${quote(it.activityTypeName)},${quote(it.supportCategoryName)},${quote(it.supportTypeName)}" +
                            ",${quote(it.activityName)}, ${quote(it.langCode)}),"
                }

                bQuery = bQuery.dropLast(1)
                dbUtil.insertDataByQuery(
                    context,
                    dbUtil.getDatabaseName("masterData", context.getUserDetails()),
                    bQuery,
                    lifecycleScope
                )
            }
        } catch (exception: Exception) {
            Log.e("support Exp: ", "$exception")
        }

        try {
            val tableName =
                dbUtil.getTableName("entitlements", context.getUserDetails(), "en")

            val entitlements: List<Entitlements>? = downloadResponse.entitlements
            if (entitlements != null) {
                // Every entitlement field is quoted as text, including flags such as isGroup and
                // counts such as applCount. Any type conversion is left to the column affinity.
                var bQuery =
                    "INSERT INTO $tableName" + "(id,ent_name,created_date,updated_date,revision_number,ent_plan_type,ent_is_group,ent_state_id,ent_is_ranking_enabled,display_order, sno, appl_count, vo_count, gp_count, ranking_type, ent_short_name) values "

                entitlements.forEach {
                    bQuery += "(${quote(it.id)},${quote(it.entName)},${quote(it.createdDate)},${quote(it.updateDate)},${quote(it.revisionNumber)},${quote(it.planType)}" +
                            ",${quote(it.isGroup)},${quote(it.stateId)},${quote(it.isRankingEnabled)},${quote(it.order)},${quote(it.sno)}" +
                            ",${quote(it.applCount)},${quote(it.voCount)},${quote(it.gpCount)},${quote(it.ranking_type)},${quote(it.entShortName)}),"
                }

                bQuery = bQuery.dropLast(1)

                dbUtil.insertDataByQuery(
                    context,
                    dbUtil.getDatabaseName("masterData", context.getUserDetails()),
                    bQuery,
                    lifecycleScope
                )
            }
        } catch (exception: Exception) {
            Log.e("entitlement Exp: ", "$exception")
        }

        try {
            val tableName =
                dbUtil.getTableName("entitlementLang", context.getUserDetails(), "en")

            val entitlementLang: List<EntitlementLang>? = downloadResponse.entitlementLang
            if (entitlementLang != null) {
                var bQuery =
                    "INSERT INTO $tableName" + "(id,ent_id,ent_lang_text_name,ent_lang_code,created_by,updated_by,created_date,updated_date,revision_number) values "

                entitlementLang.forEach {

                    // The !! makes a row with a null name throw, which abandons the whole
                    // entitlementLang insert and is only logged by the catch below.
                    val entLangTextName = it.entLangTextName!!
                    bQuery += "(${quote(it.id)},${quote(it.entId)},${quote(entLangTextName)},${quote(it.entLangCode)},${quote(it.createdBy)},${quote(it.updatedBy)}" +
                            ",${quote(it.createdDate)},${quote(it.updateDate)},${quote(it.revisionNumber)}),"
                }

                bQuery = bQuery.dropLast(1)

                dbUtil.insertDataByQuery(
                    context,
                    dbUtil.getDatabaseName("masterData", context.getUserDetails()),
                    bQuery,
                    lifecycleScope
                )
            }
        } catch (exception: Exception) {
            Log.e("entLang Exp: ", "$exception")
        }

        try {
            val tableName =
                dbUtil.getTableName("metadataKey", context.getUserDetails(), "en")

            val applicationMetadataKey: List<Metadata>? = downloadResponse.applicationMetadataKey
            if (applicationMetadataKey != null) {
                var bQuery =
                    "INSERT INTO $tableName" + "(id,md_key_name,md_key_description,ent_id,md_key_status,created_by,updated_by,created_date,updated_date,revision_number) values "

                applicationMetadataKey.forEach {
                    bQuery += "(${quote(it.id)},${quote(it.mdKeyName)},${quote(it.mdKeyDescription)},${quote(it.entId)},${quote(it.mdKeyStatus)}" +
                            ",${quote(it.createdBy)},${quote(it.updatedBy)},${quote(it.createdDate)}" +
                            ",${quote(it.updateDate)},${quote(it.revisionNumber)}),"
                }

                bQuery = bQuery.dropLast(1)

                dbUtil.insertDataByQuery(
                    context,
                    dbUtil.getDatabaseName("masterData", context.getUserDetails()),
                    bQuery,
                    lifecycleScope
                )
            }

        } catch (exception: Exception) {
            Log.e("metadata Exp: ", "$exception")
        }

        try {
            val tableName =
                dbUtil.getTableName("docCheckList", context.getUserDetails(), "en")

            val entDocCheckList: List<DocCheckList>? = downloadResponse.entDocCheckList
            if (entDocCheckList != null) {
                var bQuery =
                    "INSERT INTO $tableName" + "(id,ent_id,state_id,ck_doc_ext_id,ck_doc_name,ck_doc_req,status,created_by,updated_by,created_date,updated_date,revision_number) values "

                entDocCheckList.forEach {
                    // The created_date column receives createdby, not a date field, and
                    // revision_number is always the literal text 'null'.
                    bQuery += "(${quote(it.id)},${quote(it.entid)},${quote(it.stateid)},${quote(it.ckdocextid)},${quote(it.ckDocName)},${quote(it.ckdocreq)},${quote(it.status)}" +
                            ",${quote(it.createdby)},${quote(it.updatedby)},${quote(it.createdby)},${quote(it.updatedate)},'null'),"
                }

                bQuery = bQuery.dropLast(1)

                dbUtil.insertDataByQuery(
                    context,
                    dbUtil.getDatabaseName("masterData", context.getUserDetails()),
                    bQuery,
                    lifecycleScope
                )
            }

        } catch (exception: Exception) {
            Log.e("docCheck Exp: ", "$exception")
        }

        try {
            val tableName =
                dbUtil.getTableName("docLang", context.getUserDetails(), "en")

            val docLang: List<DocLang>? = downloadResponse.docLang
            if (docLang != null) {
                var bQuery =
                    "INSERT INTO $tableName" + "(id,doc_id,doc_lang_text_name,doc_lang_code,created_by,updated_by,created_date,updated_date,revision_number) values "

                docLang.forEach {

                    val docLangTextName = it.docLangTextName!!

                    // Rows whose text is the string "undefined" are skipped. If every row is
                    // skipped, dropLast removes the header's trailing space and the statement has
                    // no values.
                    if (docLangTextName != "undefined") {
                        bQuery += "(${quote(it.id)},${quote(it.docId)},${quote(docLangTextName)},${quote(it.docLangCode)},${quote(it.createdBy)},${quote(it.updatedBy)}" +
                                ",${quote(it.createdDate)},${quote(it.updateDate)},${quote(it.revisionNumber)}),"
                    }
                }

                bQuery = bQuery.dropLast(1)

                dbUtil.insertDataByQuery(
                    context,
                    dbUtil.getDatabaseName("masterData", context.getUserDetails()),
                    bQuery,
                    lifecycleScope
                )
            }

        } catch (exception: Exception) {
            Log.e("docLang Exp: ", "$exception")
        }

        try {
            val tableName =
                dbUtil.getTableName("masterDataLang", context.getUserDetails(), "en")

            val masterDataLang: List<MasterDataLang>? = downloadResponse.masterDataLang
            if (masterDataLang != null) {
                var bQuery =
                    "INSERT INTO $tableName" + "(id,mst_id,mst_lang_text_name,mst_lang_code,created_by,updated_by,created_date,updated_date,revision_number) values "

                masterDataLang.forEach {

                    // A null name on any row throws here, so no masterDataLang rows are written
                    // for this download.
                    val mstLangTextName = it.mstLangTextName!!

                    bQuery += "(${quote(it.id)},${quote(it.mstId)},${quote(mstLangTextName)},${quote(it.mstLangCode)},${quote(it.createdBy)},${quote(it.updatedBy)}" +
                            ",${quote(it.createdDate)},${quote(it.updateDate)},${quote(it.revisionNumber)}),"
                }

                bQuery = bQuery.dropLast(1)

                dbUtil.insertDataByQuery(
                    context,
                    dbUtil.getDatabaseName("masterData", context.getUserDetails()),
                    bQuery,
                    lifecycleScope
                )
            }

        } catch (exception: Exception) {
            Log.e("masterLang Exp: ", "$exception")
        }

        try {
            val tableName =
                dbUtil.getTableName("masterParentMap", context.getUserDetails(), "en")

            val parentMaps: List<MasterParentMap>? = downloadResponse.parentMaps
            if (parentMaps != null) {
                var bQuery =
                    "INSERT INTO $tableName" + "(id,mst_id,mst_parent_id,created_by,updated_by,created_date,updated_date,revision_number) values "

                parentMaps.forEach {
                    bQuery += "(${quote(it.id)},${quote(it.mstId)},${quote(it.mstParentId)},${quote(it.createdBy)},${quote(it.updatedBy)}" +
                            ",${quote(it.createdDate)},${quote(it.updateDate)},${quote(it.revisionNumber)}),"
                }

                bQuery = bQuery.dropLast(1)

                dbUtil.insertDataByQuery(
                    context,
                    dbUtil.getDatabaseName("masterData", context.getUserDetails()),
                    bQuery,
                    lifecycleScope
                )
            }

        } catch (exception: Exception) {
            Log.e("masterPM Exp: ", "$exception")
        }

        try {
            val tableName =
                dbUtil.getTableName("msgBundle", context.getUserDetails(), "en")

            val msgBundleData: List<MsgBundleData>? = downloadResponse.msgBundleData
            if (msgBundleData != null) {
                // messageBundleJSON is stored as one quoted string. Quotes inside the JSON are
                // doubled by quote, so the literal stays intact.
                var bQuery =
                    "INSERT INTO $tableName" + "(lang_code,msg_bundle_data,created_on,last_updated_on) values "

                msgBundleData.forEach {

                    val messageBundleJSON = it.messageBundleJSON
                    bQuery += "(${quote(it.langCode)},${quote(messageBundleJSON)},${quote(it.createdOn)},${quote(it.lastUpdatedOn)}),"
                }

                bQuery = bQuery.dropLast(1)

                dbUtil.insertDataByQuery(
                    context,
                    dbUtil.getDatabaseName("masterData", context.getUserDetails()),
                    bQuery,
                    lifecycleScope
                )
            }

        } catch (exception: Exception) {
            Log.e("msg Exp", "$exception")
        }

        //Save Msg Bundle
        val pref = PrefUtil(WeakReference(context))
        val msgBundleUtil = MsgBundleUtil()
        // Throws if the preference singleton is not yet available. That happens outside any try
        // block, so it propagates to the caller.
        val prefUtil = VprpPreference.getInstance()!!
        val userName = prefUtil.getString(context, "user_name")
        // Throws if no language is stored for this user name. The uppercased code is passed on to
        // loadMsgBundle.
        val selectedLang = pref.getLangFromId(userName)!!.uppercase()
        // This runs after every table insert has been started. The bundle read here depends on the
        // msgBundle rows written just above, if insertDataByQuery has completed by this point.
        val msgBundle = msgBundleUtil.loadMsgBundle(
            context,
            selectedLang,
            context.getUserDetails()
        )
        // The loaded bundle is cached in preferences under "msg_bundle" for later lookups.
        pref.put(msgBundle, "msg_bundle")

        // This returns true even when a table block failed, because each block catches and logs
        // its own exception. Only the message bundle steps can make the method throw.
        return true
    }


}
