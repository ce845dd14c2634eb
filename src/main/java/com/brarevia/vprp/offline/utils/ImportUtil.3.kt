package com.brarevia.vprp.offline.utils

import android.content.Context
import android.util.Log
import androidx.lifecycle.LifecycleCoroutineScope
import com.google.gson.Gson
import com.brarevia.vprp.offline.newModel.ApplicationMetadataKey
import com.brarevia.vprp.offline.newModel.DocLang
import com.brarevia.vprp.offline.newModel.EntDocCheckList
import com.brarevia.vprp.offline.newModel.Entitlement
import com.brarevia.vprp.offline.newModel.EntitlementLang
import com.brarevia.vprp.offline.newModel.download
import com.brarevia.vprp.offline.newResponse.GenericMasterResponse
import com.brarevia.vprp.preferences.PrefUtil
import com.brarevia.vprp.utils.getUserDetails
import java.lang.ref.WeakReference
import java.util.Locale
import unnamed.VprpPreference

object ImportUtil {

    private const val TAG = "ImportUtil"

    fun importMasterDataApi(
        context: Context,
        downloadResponse: GenericMasterResponse,
        lifecycleScope: LifecycleCoroutineScope
    ): Boolean {

        val databaseHandler = DbUtil()

        //master table

        try {

            val tableName = databaseHandler.getTableName(
                "masterList",
                getUserDetails(context),
                "en"
            )

            val masteList = downloadResponse.masterData

            var insertMasterListData =
                "INSERT INTO $tableName(id,mst_name,mst_code,mst_ext_id,mst_parent_id,mst_type,mst_status,mst_desc,mst_short_name,created_by,updated_by,created_date,updated_date,revision_number,mst_state_id,mst_addl_data, main_category, department_mapping, scheme_mapping) values "

            if (masteList != null) {
                for (i in masteList.indices) {
                    val masterData = masteList[i]

                    val gson = Gson()
                    gson.toJson(masterData?.mstAddlData)

                    insertMasterListData += ("('" + masterData?.id + "'," +
                            "'" + masterData?.mstName + "'," +
                            "'" + masterData?.mstCode + "'," +
                            "'" + masterData?.mstExtId + "'," +
                            "'" + masterData?.mstParentId + "'," +
                            "'" + masterData?.mstType + "'," +
                            "'" + masterData?.mstStatus + "'," +
                            "'" + masterData?.mstDesc + "'," +
                            "'" + masterData?.mstShortName + "'," +
                            "'" + masterData?.createdBy + "'," +
                            "'" + masterData?.updatedBy + "'," +
                            "'" + masterData?.createdDate + "'," +
                            "'" + masterData?.updateDate + "'," +
                            "'" + masterData?.revisionNumber + "'," +
                            "'" + masterData?.stateId + "'," +
                            "'" + masterData?.mstAddlData.toString() + "', " +
                            "'" + masterData?.mainCategory.toString() + "', " +
                            "'" + masterData?.departmentMapping.toString() + "', " +
                            "'" + masterData?.schemeMapping.toString() + "'),")
                }

                insertMasterListData = insertMasterListData.dropLast(1)


                databaseHandler.insertDataByQuery(
                    context,
                    databaseHandler.getDatabaseName("masterData", getUserDetails(context)),
                    insertMasterListData,
                    lifecycleScope
                )
            }
        } catch (e: Exception) {
            Log.e("master Exp: ", "" + e)
        }


        try {
            val tableName = databaseHandler.getTableName(
                "supportTypeMapping",
                getUserDetails(context),
                "en"
            )

            val list = downloadResponse.activityTypeSupportMapping
            var insertActivitySupportTypeMappingData =
                "INSERT INTO $tableName(id,activity_type_id,type_of_support_id,support_category_id,activity_id,activity_type_name,support_category_name,support_type_name,activity_name, lang_code) values "

            if (list != null) {
                for (i in list.indices) {
                    val data = list[i]

                    if (data?.activityId == null) {
                        data?.activityId = 0
                    }

                    insertActivitySupportTypeMappingData += "('${data?.id}'," +
                            "'${data?.activityTypeid}'," +
                            "'${data?.typeOfsupportId}'," +
                            "'${data?.supportCategoryid}'," +
                            "'${data?.activityId}'," +
                            "'${data?.activityTypeName}'," +
                            "'${data?.supportCategoryName}'," +
                            "'${data?.supportTypeName}'," +
                            "'${data?.activityName}', " +
                            "'${data?.langCode}')"

                    insertActivitySupportTypeMappingData += ","
                }
                insertActivitySupportTypeMappingData = insertActivitySupportTypeMappingData.dropLast(1)

                databaseHandler.insertDataByQuery(
                    context,
                    databaseHandler.getDatabaseName("masterData", getUserDetails(context)),
                    insertActivitySupportTypeMappingData,
                    lifecycleScope
                )
            }
        } catch (e: Exception) {
            Log.e("support Exp: ", "" + e)
        }

        try {
            val tableName = databaseHandler.getTableName(
                "masterDataLang",
                getUserDetails(context),
                "en"
            )

            val list = downloadResponse.masterDataLang

            if (list != null) {

                var insertMasterDataLangData =
                    "INSERT INTO $tableName(id,mst_id,mst_lang_text_name,mst_lang_code,created_by,updated_by,created_date,updated_date,revision_number) values "

                for (i in list.indices) {
                    val data = list[i]
                    val extractMstLang = data?.mstLangTextName!!.replace("'", "''")
                    insertMasterDataLangData += ("('" + data.id + "'," +
                            "'" + data.mstId + "'," +
                            "'" + extractMstLang + "'," +
                            "'" + data.mstLangCode + "'," +
                            "'" + data.createdBy + "'," +
                            "'" + data.updatedBy + "'," +
                            "'" + data.createdDate + "'," +
                            "'" + data.updateDate + "'," +
                            "'" + data.revisionNumber + "'),")
                }

                insertMasterDataLangData = insertMasterDataLangData.dropLast(1)
                databaseHandler.insertDataByQuery(
                    context,
                    databaseHandler.getDatabaseName("masterData", getUserDetails(context)),
                    insertMasterDataLangData,
                    lifecycleScope
                )
            }

        } catch (e: Exception) {
            Log.e("masterLang Exp: ", "" + e)
        }

        val prefUtil = PrefUtil(WeakReference(context))
        val msgBundle = MsgBundleUtil()
        val user_name = VprpPreference.getInstance()!!.getString(context, "user_name")
        val language = prefUtil.getLangFromId(user_name)

        val result = msgBundle.loadMsgBundle(context, language!!.uppercase(Locale.ROOT), getUserDetails(context))
        prefUtil.put(result, "msg_bundle")

        return true
    }

    fun importStateSpecificMasterData(
        context: Context,
        downloadResponse: download,
        lifecycleScope: LifecycleCoroutineScope
    ): Boolean {

        val databaseHandler = DbUtil()

        //entitlement

        try {

            val tableName = databaseHandler.getTableName(
                "entitlements",
                getUserDetails(context),
                "en"
            )

            val list = downloadResponse.entitlement
            var entitlementList =
                "INSERT INTO $tableName(id,ent_name,created_date,updated_date,revision_number,ent_plan_type,ent_is_group,ent_state_id,ent_is_ranking_enabled,display_order, sno, appl_count, vo_count, gp_count, ranking_type, ent_short_name) values "

            for (i in list.indices) {
                val data: Entitlement = list[i]

                entitlementList += "('" + data.id + "'," +
                        "'" + data.entName + "'," +
                        "'" + data.createdDate + "'," +
                        "'" + data.updateDate + "'," +
                        "'" + data.revisionNumber + "'," +
                        "'" + data.planType + "'," +
                        "'" + data.isGroup + "'," +
                        "'" + data.stateId + "'," +
                        "'" + data.isRankingEnabled + "'," +
                        "'" + data.order + "'," +
                        "'" + data.sno + "'," +
                        "'" + data.applCount + "'," +
                        "'" + data.voCount + "'," +
                        "'" + data.gpCount + "'," +
                        "'" + data.rankingType + "'," +
                        "'" + data.entShortname + "'),"
            }

            entitlementList = entitlementList.dropLast(1)
            databaseHandler.insertDataByQuery(
                context,
                databaseHandler.getDatabaseName("masterData", getUserDetails(context)),
                entitlementList,
                lifecycleScope
            )

        } catch (e: Exception) {
            Log.e("entitlement Exp: ", "" + e)
        }


        try {
            val tableName = databaseHandler.getTableName(
                "metadataKey",
                getUserDetails(context),
                "en"
            )

            val list = downloadResponse.applicationMetadataKey
            var appMetadataKeyList =
                "INSERT INTO $tableName(id,md_key_name,md_key_description,ent_id,md_key_status,created_by,updated_by,created_date,updated_date,revision_number) values "

            for (i in list.indices) {
                val data: ApplicationMetadataKey = list[i]

                appMetadataKeyList += ("('" + data.id + "'," +
                        "'" + data.mdKeyName + "'," +
                        "'" + data.mdKeyDescription + "'," +
                        "'" + data.entId + "'," +
                        "'" + data.mdKeyStatus + "'," +
                        "'" + data.createdBy + "'," +
                        "'" + data.updatedBy + "'," +
                        "'" + data.createdDate + "'," +
                        "'" + data.updateDate + "'," +
                        "'" + data.revisionNumber + "'),")
            }

            appMetadataKeyList = appMetadataKeyList.dropLast(1)
            databaseHandler.insertDataByQuery(
                context,
                databaseHandler.getDatabaseName("masterData", getUserDetails(context)),
                appMetadataKeyList,
                lifecycleScope
            )

        } catch (e: Exception) {
            Log.e("AppMetadataKey Exp: ", "" + e)
        }


        try {

            val tableName = databaseHandler.getTableName(
                "docCheckList",
                getUserDetails(context),
                "en"
            )

            val list = downloadResponse.entDocCheckList
            var docCheckList =
                "INSERT INTO $tableName(id,ent_id,state_id,ck_doc_ext_id,ck_doc_name,ck_doc_req,status,created_by,updated_by,created_date,updated_date,revision_number) values "

            for (i in list.indices) {
                val data: EntDocCheckList = list[i]

                docCheckList += "('" + data.id + "'," +
                        "'" + data.entId + "'," +
                        "'" + data.stateId + "'," +
                        "'" + data.ckDocExtId + "'," +
                        "'" + data.ckDocName + "'," +
                        "'" + data.ckDocReq + "'," +
                        "'" + data.status + "'," +
                        "'" + data.createdBy + "'," +
                        "'" + data.updatedBy + "'," +
                        "'" + data.createdDate + "'," +
                        "'" + data.updateDate + "'," +
                        "'" + data.revisionNumber + "'),"
            }

            docCheckList = docCheckList.dropLast(1)
            databaseHandler.insertDataByQuery(
                context,
                databaseHandler.getDatabaseName("masterData", getUserDetails(context)),
                docCheckList,
                lifecycleScope
            )

        } catch (e: Exception) {
            Log.e("EntDocCheckList Exp: ", "" + e)
        }


        //entitlement language table

        Log.d("checkingEntitlment", downloadResponse.entitlementLang.toString())

        try {
            val tableName = databaseHandler.getTableName(
                "entitlementLang",
                getUserDetails(context),
                "en"
            )

            val entitlementLangList = downloadResponse.entitlementLang
            if (entitlementLangList != null) {

                var entitilementLangData =
                    "INSERT INTO $tableName(id,ent_id,ent_lang_text_name,ent_lang_code,created_by,updated_by,created_date,updated_date,revision_number) values "

                for (i in entitlementLangList.indices) {
                    if (entitlementLangList[i] != null) {
                        val data: EntitlementLang = entitlementLangList[i]
                        val extractEntLang = data.entLangTextName!!.replace("'", "''")
                        entitilementLangData += ("('" + data.id + "'," +
                                "'" + data.entId + "'," +
                                "'" + extractEntLang + "'," +
                                "'" + data.entLangCode + "'," +
                                "'" + data.createdBy + "'," +
                                "'" + data.updatedBy + "'," +
                                "'" + data.createdDate + "'," +
                                "'" + data.updateDate + "'," +
                                "'" + data.revisionNumber + "'),")
                    }
                }

                entitilementLangData = entitilementLangData.dropLast(1)
                databaseHandler.insertDataByQuery(
                    context,
                    databaseHandler.getDatabaseName("masterData", getUserDetails(context)),
                    entitilementLangData,
                    lifecycleScope
                )
            }
        } catch (e: Exception) {
            Log.e(TAG, "importStateSpecificMasterData Exp: $e")
        }


        // doc language table
        try {
            val tableName = databaseHandler.getTableName(
                "docLang",
                getUserDetails(context),
                "en"
            )

            val docLangList = downloadResponse.docLang

            var docLangData =
                "INSERT INTO $tableName(id,doc_id,doc_lang_text_name,doc_lang_code,created_by,updated_by,created_date,updated_date,revision_number) values "

            for (i in docLangList.indices) {
                val data: DocLang = docLangList[i]
                val extractDocLang = data.docLangTextName?.replace("'", "''")
                if (extractDocLang != "undefined") {
                    docLangData += ("('" + data.id + "'," +
                            "'" + data.docId + "'," +
                            "'" + extractDocLang + "'," +
                            "'" + data.docLangCode + "'," +
                            "'" + data.createdBy + "'," +
                            "'" + data.updatedBy + "'," +
                            "'" + data.createdDate + "'," +
                            "'" + data.updateDate + "'," +
                            "'" + data.revisionNumber + "'),")
                }
            }

            docLangData = docLangData.dropLast(1)
            databaseHandler.insertDataByQuery(
                context,
                databaseHandler.getDatabaseName("masterData", getUserDetails(context)),
                docLangData,
                lifecycleScope
            )

        } catch (e: Exception) {
            Log.e("DocLang Exp: ", "" + e)
        }

        return true
    }

}
