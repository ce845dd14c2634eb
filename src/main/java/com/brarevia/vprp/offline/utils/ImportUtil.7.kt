package com.brarevia.vprp.offline.utils

import android.content.Context
import android.util.Log
import androidx.lifecycle.LifecycleCoroutineScope
import com.google.gson.Gson
import com.brarevia.vprp.offline.response.DownloadGPResponse
import com.brarevia.vprp.preferences.PrefUtil
import com.brarevia.vprp.utils.getUserDetails
import java.lang.ref.WeakReference
import unnamed.VprpPreference

class ImportUtil {

    // Writes the downloaded GP master, entitlement, metadata, document checklist, language and message
    // bundle records into the local database, then loads the message bundle for the user's language.
    private fun importMasterDataForGp(
        it: Context,
        downloadGPResponse: DownloadGPResponse,
        lifecycleScope: LifecycleCoroutineScope
    ) : Boolean {
        val dbUtils = DbUtil()
        // Each table is written in its own try block, so a failure in one is only logged and the
        // later tables are still attempted.
        try {
            //region Insert masterList

            var tblName =
                dbUtils.getTableName("masterList", getUserDetails(it), "en")

            val masterData = downloadGPResponse.masterData

            // All rows go into one multi-row INSERT, so one bad row fails the whole batch for this
            // table.
            var queryMasterList =
                "INSERT INTO $tblName(id,mst_name,mst_code,mst_ext_id,mst_parent_id,mst_type,mst_status,mst_desc,mst_short_name,created_by,updated_by,created_date,updated_date,revision_number," +
                        "mst_state_id,mst_addl_data, main_category, department_mapping, scheme_mapping) " +
                        "values "

            // A null list skips this table entirely and nothing is inserted or deleted.
            if (masterData != null) {
                masterData.forEach {

                    // addlData is computed but the statement below writes esc(it.mstAddlData), the
                    // toString form, not this JSON.
                    var addlData = Gson().toJson(it.mstAddlData)

                    queryMasterList += "('${esc(it.id)}','${esc(it.mstName)}','${esc(it.mstCode)}','${esc(it.mstExtId)}','${esc(it.mstParentId)}','${esc(it.mstType)}','${esc(it.mstStatus)}','${esc(it.mstDesc)}'," +
                            "'${esc(it.mstShortName)}','${esc(it.createdBy)}','${esc(it.updatedBy)}','${esc(it.createdDate)}','${esc(it.updateDate)}','${esc(it.revisionNumber)}'," +
                            "'${esc(it.stateId)}','${esc(it.mstAddlData)}', '${esc(it.mainCategory)}', '${esc(it.departmentMapping)}', '${esc(it.schemeMapping)}'),"
                }

                // Each row ends with a comma, so the last character is dropped to close the VALUES
                // list; with an empty list this would instead cut the trailing space off "values "
                // and leave a statement with no rows.
                queryMasterList = queryMasterList.dropLast(1)

                // Every table goes into the same masterData database, while table names are
                // resolved per user with the "en" code.
                dbUtils.insertDataByQuery(
                    it,
                    dbUtils.getDatabaseName("masterData", getUserDetails(it)),
                    queryMasterList,
                    lifecycleScope
                )
            }


            //endregion
        } catch (e: java.lang.Exception) {
            Log.e("master Exp: ", "${e}")
        }

        try {
            //region Insert entitlements

            var tblName =
                dbUtils.getTableName("entitlements", getUserDetails(it), "en")

            val entitlements = downloadGPResponse.entitlements

            if (entitlements != null) {
                var queryEntitlements =
                    "INSERT INTO $tblName(id,ent_name,created_date,updated_date,revision_number,ent_plan_type,ent_is_group,ent_state_id,ent_is_ranking_enabled" +
                            ",display_order, sno, appl_count, vo_count, gp_count, ranking_type, ent_short_name) " +
                            "values "

                entitlements.forEach {
                    queryEntitlements += "('${esc(it.id)}','${esc(it.entName)}','${esc(it.createdDate)}','${esc(it.updateDate)}','${esc(it.revisionNumber)}','${esc(it.planType)}','${esc(it.isGroup)}'," +
                            "'${esc(it.stateId)}','${esc(it.isRankingEnabled)}','${esc(it.order)}','${esc(it.sno)}','${esc(it.applCount)}','${esc(it.voCount)}','${esc(it.gpCount)}','${esc(it.ranking_type)}', '${esc(it.entShortName)}'),"
                }

                queryEntitlements = queryEntitlements.dropLast(1)

                dbUtils.insertDataByQuery(
                    it,
                    dbUtils.getDatabaseName("masterData", getUserDetails(it)),
                    queryEntitlements,
                    lifecycleScope
                )
            }


            //endregion
        } catch (e: java.lang.Exception) {
            Log.e("entitlement Exp: ", "${e}")
        }

        try {
            //region Insert entitlement langs

            var tblName = dbUtils.getTableName("entitlementLang", getUserDetails(it), "en")

            val entitlementLang = downloadGPResponse.entitlementLang

            if (entitlementLang != null) {
                var queryEntLang =
                    "INSERT INTO $tblName(id,ent_id,ent_lang_text_name,ent_lang_code,created_by,updated_by,created_date,updated_date,revision_number) " +
                            "values "

                entitlementLang.forEach {


                    // Quotes are doubled here directly, so this text is not passed through esc
                    // again; passing it through esc too would double them twice.
                    val entTrans = it.entLangTextName!!.replace("'", "''")

                    queryEntLang += "('${esc(it.id)}','${esc(it.entId)}','${entTrans}','${esc(it.entLangCode)}','${esc(it.createdBy)}','${esc(it.updatedBy)}','${esc(it.createdDate)}','${esc(it.updateDate)}','${esc(it.revisionNumber)}'),"
                }

                queryEntLang = queryEntLang.dropLast(1)

                dbUtils.insertDataByQuery(
                    it,
                    dbUtils.getDatabaseName("masterData", getUserDetails(it)),
                    queryEntLang,
                    lifecycleScope
                )
            }


            //endregion
        } catch (e: java.lang.Exception) {
            Log.e("entLang Exp: ", "${e}")
        }

        try {
            //region Insert Metadata

            var tblName =
                dbUtils.getTableName("metadataKey", getUserDetails(it), "en")

            val applicationMetadataKey = downloadGPResponse.applicationMetadataKey

            if (applicationMetadataKey != null) {
                var queryMetadata =
                    "INSERT INTO $tblName(id,md_key_name,md_key_description,ent_id,md_key_status,created_by,updated_by,created_date,updated_date," +
                            "revision_number) " +
                            "values "

                applicationMetadataKey.forEach {

                    queryMetadata += "('${esc(it.id)}','${esc(it.mdKeyName)}','${esc(it.mdKeyDescription)}','${esc(it.entId)}'," +
                            "'${esc(it.mdKeyStatus)}','${esc(it.createdBy)}','${esc(it.updatedBy)}','${esc(it.createdDate)}','${esc(it.updateDate)}','${esc(it.revisionNumber)}'),"
                }

                queryMetadata = queryMetadata.dropLast(1)

                dbUtils.insertDataByQuery(it,
                    dbUtils.getDatabaseName("masterData", getUserDetails(it)),
                    queryMetadata,
                    lifecycleScope
                )
            }


            //endregion
        } catch (e: java.lang.Exception) {
            Log.e("metadata Exp: ", "${e}")
        }

        try {
            //region Document checklist

            var tblName =
                dbUtils.getTableName("docCheckList", getUserDetails(it), "en")

            val entDocCheckList = downloadGPResponse.entDocCheckList

            if (entDocCheckList != null) {
                var queryDocCheckList =
                    "INSERT INTO $tblName(id,ent_id,state_id,ck_doc_ext_id,ck_doc_name,ck_doc_req,status" +
                            ",created_by,updated_by,created_date,updated_date,revision_number) " +
                            "values "

                entDocCheckList.forEach {
                    // The created_date column takes createdby and revision_number is always the
                    // literal text null, so these two columns never carry a date or revision from
                    // the response.
                    queryDocCheckList += "('${esc(it.id)}','${esc(it.entid)}','${esc(it.stateid)}','${esc(it.ckdocextid)}','${esc(it.ckDocName)}'" +
                            ",'${esc(it.ckdocreq)}','${esc(it.status)}','${esc(it.createdby)}','${esc(it.updatedby)}','${esc(it.createdby)}'," +
                            "'${esc(it.updatedate)}','null'),"
                }

                queryDocCheckList = queryDocCheckList.dropLast(1)

                dbUtils.insertDataByQuery(
                    it,
                    dbUtils.getDatabaseName("masterData", getUserDetails(it)),
                    queryDocCheckList,
                    lifecycleScope
                )
            }


            //endregion
        } catch (e: java.lang.Exception) {
            Log.e("docCheck Exp: ", "${e}")
        }

        try {
            //region Insert docLang

            var tblName = dbUtils.getTableName("docLang", getUserDetails(it), "en")

            val docLang = downloadGPResponse.docLang

            if (docLang != null) {
                var queryDocLang =
                    "INSERT INTO $tblName(id,doc_id,doc_lang_text_name,doc_lang_code,created_by,updated_by,created_date,updated_date,revision_number) " +
                            "values "

                docLang.forEach {


                    // The undefined check runs on the already-escaped text; a value with no quotes
                    // compares the same either way.
                    val entTrans = it.docLangTextName!!.replace("'", "''")

                    // Rows whose escaped text equals "undefined" are skipped; if every row is
                    // skipped, the statement ends with no rows after the trailing comma is
                    // dropped.
                    if (!entTrans.equals("undefined")) {
                        queryDocLang += "('${esc(it.id)}','${esc(it.docId)}','${entTrans}','${esc(it.docLangCode)}','${esc(it.createdBy)}','${esc(it.updatedBy)}','${esc(it.createdDate)}','${esc(it.updateDate)}','${esc(it.revisionNumber)}'),"
                    }
                }

                queryDocLang = queryDocLang.dropLast(1)

                dbUtils.insertDataByQuery(
                    it,
                    dbUtils.getDatabaseName("masterData", getUserDetails(it)),
                    queryDocLang,
                    lifecycleScope
                )
            }


            //endregion
        } catch (e: java.lang.Exception) {
            Log.e("docLang Exp: ", "${e}")
        }

        try {

            //region Insert masterDataLang

            var tblName = dbUtils.getTableName("masterDataLang", getUserDetails(it), "en")

            val masterDataLang = downloadGPResponse.masterDataLang

            if (masterDataLang != null) {
                var queryDocLang =
                    "INSERT INTO $tblName(id,mst_id,mst_lang_text_name,mst_lang_code,created_by,updated_by,created_date,updated_date,revision_number) " +
                            "values "

                masterDataLang.forEach {


                    val entTrans = it.mstLangTextName!!.replace("'", "''")


                    queryDocLang += "('${esc(it.id)}','${esc(it.mstId)}','${entTrans}','${esc(it.mstLangCode)}','${esc(it.createdBy)}','${esc(it.updatedBy)}','${esc(it.createdDate)}','${esc(it.updateDate)}','${esc(it.revisionNumber)}'),"
                }

                queryDocLang = queryDocLang.dropLast(1)

                dbUtils.insertDataByQuery(
                    it,
                    dbUtils.getDatabaseName("masterData", getUserDetails(it)),
                    queryDocLang,
                    lifecycleScope
                )
            }


            //endregion
        } catch (e: java.lang.Exception) {
            Log.e("masterLang Exp: ", "${e}")
        }

        try {

            //region Insert masterParentMap

            var tblName =
                dbUtils.getTableName("masterParentMap", getUserDetails(it), "en")

            val parentMaps = downloadGPResponse.parentMaps

            if (parentMaps != null) {
                var queryDocLang =
                    "INSERT INTO $tblName(id,mst_id,mst_parent_id,created_by,updated_by,created_date,updated_date,revision_number) " +
                            "values "

                parentMaps.forEach {

                    queryDocLang += "('${esc(it.id)}','${esc(it.mstId)}','${esc(it.mstParentId)}','${esc(it.createdBy)}','${esc(it.updatedBy)}','${esc(it.createdDate)}','${esc(it.updateDate)}','${esc(it.revisionNumber)}'),"

                }

                queryDocLang = queryDocLang.dropLast(1)

                dbUtils.insertDataByQuery(
                    it,
                    dbUtils.getDatabaseName("masterData", getUserDetails(it)),
                    queryDocLang,
                    lifecycleScope
                )
            }


            //endregion
        } catch (e: java.lang.Exception) {
            Log.e("masterPM Exp: ", "${e}")
        }

        try {
            //region Insert msg bundle

            var tblName =
                dbUtils.getTableName("msgBundle", getUserDetails(it), "en")

            val msgBundleData = downloadGPResponse.msgBundleData

            if (msgBundleData != null) {
                var queryMsgBundle =
                    "INSERT INTO $tblName(lang_code,msg_bundle_data,created_on,last_updated_on) " +
                            "values "

                msgBundleData.forEach {
                    // messageBundleJSON is nullable here, so a missing bundle is written as the
                    // text null rather than failing; elsewhere the lang text fields use !! and a
                    // null throws, ending that whole block.
                    val msgTrans = it.messageBundleJSON?.replace("'", "''")
                    queryMsgBundle += "('${esc(it.langCode)}','${msgTrans}','${esc(it.createdOn)}','${esc(it.lastUpdatedOn)}'),"

                }

                queryMsgBundle = queryMsgBundle.dropLast(1)

                dbUtils.insertDataByQuery(
                    it,
                    dbUtils.getDatabaseName("masterData", getUserDetails(it)),
                    queryMsgBundle,
                    lifecycleScope
                )
            }


            //endregion

        }
        catch (e:java.lang.Exception){
            Log.e("Msg Exp: ", "${e}")
        }

        // This step runs after all the inserts, whether or not any of them failed, so the bundle
        // may be read from partly filled tables.
        val prefUtil= PrefUtil(WeakReference(it))
        val msgBundleUtil = MsgBundleUtil()

        // Both !! calls throw when the stored user name or its language is missing; that throw is
        // outside any try block and reaches the caller.
        val userId = VprpPreference.getInstance()!!.getString(it,"user_name")
        // The language is uppercased before lookup, so bundles are matched by upper-case codes
        // such as EN.
        val userLang = prefUtil.getLangFromId(userId)!!.uppercase()
        val bundleData = msgBundleUtil.loadMsgBundle(it,userLang,getUserDetails(it))

        // The loaded bundle is cached in preferences under msg_bundle for later reads.
        prefUtil.put(bundleData,"msg_bundle")

        // true is returned whenever the method gets this far, even if every table insert was
        // logged as an error.
        return true
    }

    // Renders a value for use inside a single-quoted SQL string literal.
    private fun esc(value: Any?): String = value.toString().replace("'", "''")

}
