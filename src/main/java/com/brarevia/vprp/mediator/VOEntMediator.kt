/*
 * Supplies VO, SHG, entitlement, metadata and document checklist lists, taking each one either
 * from the local database or from an in-memory DownloadResponse. The VO, SHG, pending SHG and
 * entitlement methods first read the stored user name; if that user's VO data is marked imported
 * for either the entitlement or the livelihood flag, they delegate to ShgDao or EntitlementDao,
 * and otherwise they build new model objects from the response. getEntitlementsList runs the SHG
 * lookup again with orgId as the VO id, and it fills per-entitlement application counts from
 * EntitlementApplicationRankingDao. getMetaDataList and getDocCheckList skip the import flags:
 * they try the DAO first and use the response only when the DAO returns null.
 */
package com.brarevia.vprp.mediator

import android.content.Context
import android.util.Log
import com.brarevia.vprp.models.profile.UserDetails
import com.brarevia.vprp.offline.dao.EntitlementApplicationRankingDao
import com.brarevia.vprp.offline.dao.EntitlementDao
import com.brarevia.vprp.offline.dao.ShgDao
import com.brarevia.vprp.offline.response.DocCheckList
import com.brarevia.vprp.offline.response.DownloadResponse
import com.brarevia.vprp.offline.response.Entitlements
import com.brarevia.vprp.offline.response.Metadata
import com.brarevia.vprp.offline.response.Shglist
import com.brarevia.vprp.offline.response.Volist
import com.brarevia.vprp.preferences.PrefUtil
import com.brarevia.vprp.utils.DownloadHolder
import unnamed.AppConstants
import unnamed.VprpPreference
import java.lang.ref.WeakReference

class VOEntMediator {
    fun getVOList(
        context: Context,
        userDetails: UserDetails?,
        downloadResponse: DownloadResponse?,
    ): MutableList<Volist>? {
        val prefUtil = PrefUtil(WeakReference(context))
        // The user name is read again on every call; if it is null, both import checks are skipped
        // and the response branch is used.
        val userName = VprpPreference.getInstance()?.getString(context,"user_name")
        // Imported data is read from the local database; otherwise it is built from the download response
        if (userName !=null && prefUtil.isVoDataImportedEnt(userName) || userName !=null && prefUtil.isVoDataImportedLh(userName) )
            // On the imported path a null userDetails returns null directly and does not fall back
            // to the response.
            return userDetails?.let { ShgDao().getVoList(context, it).toMutableList() }
        else {
            val voList = mutableListOf<Volist>()
            val allVoList = downloadResponse?.voVprpCRPWorkPacket?.voList
            allVoList?.forEach { ent ->
                val obj = Volist()
                obj.voId = ent.voId
                obj.voName = ent.voName
                // The survey data is a JSON object keyed by the VO id as a string, and each value
                // is an array of SHG objects carrying survey status fields.
                val jsonObjectVoShgData = DownloadHolder.downloadServy

                obj.gpId=ent.gpId
                val shgLhSurveyStatusList = mutableListOf<Int>()
                val shgSurveyStatusList = mutableListOf<Int>()

                // A VO with no entry leaves both status lists empty, so neither contains 0 or -1,
                // and that VO is marked COMPLETE below.
                if (jsonObjectVoShgData != null && jsonObjectVoShgData.has(ent.voId.toString())) {
                    val voData = jsonObjectVoShgData.getJSONArray(ent.voId.toString())
                    for (i in 0 until voData.length()) {
                        val shgObj = voData.getJSONObject(i)
                        if (shgObj != null) {
                            // optInt yields 0 when a key is absent or not numeric, so an SHG with
                            // no status field counts as not complete.
                            shgSurveyStatusList.add(shgObj.optInt("shgSurveyStatus"))
                            shgLhSurveyStatusList.add(shgObj.optInt("shgLhsurveyStatus"))
                        }
                    }
                }

                // The role decides which status list applies: the livelihood CRP role uses
                // shgLhsurveyStatus and every other role uses shgSurveyStatus. For example,
                // statuses [1, 2, 0] give NOT_COMPLETE, and [1, 2] give COMPLETE.
                if (userDetails?.currentRole == "VO User CRP-Livelihood"){
                    if (shgLhSurveyStatusList.contains(0) || shgLhSurveyStatusList.contains(-1)){
                        obj.surveyStatus = AppConstants.VO_SURVEY_STATUS.NOT_COMPLETE
                    }else{
                        obj.surveyStatus = AppConstants.VO_SURVEY_STATUS.COMPLETE
                    }
                }else{
                    if (shgSurveyStatusList.contains(0) || shgSurveyStatusList.contains(-1)){
                        obj.surveyStatus = AppConstants.VO_SURVEY_STATUS.NOT_COMPLETE
                    }else{
                        obj.surveyStatus = AppConstants.VO_SURVEY_STATUS.COMPLETE
                    }
                }
                voList.add(obj)
            }
            return voList
        }
    }



    fun getShgListByVoId(
        context: Context,
        userDetails: UserDetails?,
        voId: Int?,
        downloadResponse: DownloadResponse?,
    ): List<Shglist>? {
        val prefUtil = PrefUtil(WeakReference(context))
        val userName = VprpPreference.getInstance()?.getString(context,"user_name")
        if (userName !=null && prefUtil.isVoDataImportedEnt(userName) || userName !=null && prefUtil.isVoDataImportedLh(userName) )
            // A null voId is passed to the DAO as -1.
            return userDetails?.let { ShgDao().getShgListByVoId(context, it, voId ?: -1) }
        else{
            val shgList = mutableListOf<Shglist>()
            val allShgList = downloadResponse?.voVprpCRPWorkPacket?.voList
            allShgList?.forEach { vo->
                if (vo.voId == voId){
                    vo.shgProfilesList1?.forEach { listItem->
                        val obj = Shglist()
                        obj.shgName = listItem?.shgName
                        obj.shgId = listItem?.shgId
                        shgList.add(obj)
                    }
                }
            }
            return shgList
        }
    }

    fun getPendingShgList(
        context: Context,
        userDetails: UserDetails,
        voId: Int,
        downloadResponse: DownloadResponse?,
    ): List<Shglist> {
        val prefUtil = PrefUtil(WeakReference(context))
        val userName = VprpPreference.getInstance()?.getString(context,"user_name")
        // userDetails is non-null here, so the DAO result is returned without a null guard.
        if (userName !=null && prefUtil.isVoDataImportedEnt(userName) || userName !=null && prefUtil.isVoDataImportedLh(userName) )
            return ShgDao().getPendingShgList(context, userDetails, voId)
        else{
            val shgList = mutableListOf<Shglist>()
            val allShgList = downloadResponse?.voVprpCRPWorkPacket?.voList
            allShgList?.forEach { vo->
                if (vo.voId == voId){
                    vo.shgProfilesList1?.forEach { listItem->
                        if (vo.surveyStatus != null){
                            val obj = Shglist()
                            obj.shgName = listItem?.shgName
                            obj.shgId = listItem?.shgId
                            shgList.add(obj)
                        }
                    }
                }
            }
            return shgList
        }
    }

    fun getEntitlementsList(
        context: Context,
        userDetails: UserDetails,
        orgId: Int,
        downloadResponse: DownloadResponse?,
    ): List<Entitlements> {
        val prefUtil = PrefUtil(WeakReference(context))
        val userName = VprpPreference.getInstance()?.getString(context,"user_name")
        if (userName !=null && prefUtil.isVoDataImportedEnt(userName) || userName !=null && prefUtil.isVoDataImportedLh(userName) )
            return EntitlementDao().getEntitlementsList(context, userDetails, orgId)
        else{
            val entList = mutableListOf<Entitlements>()
            // orgId is used as the VO id for the SHG lookup, which takes the same
            // imported-or-response decision as this method.
            val shgListByVoId = getShgListByVoId(context, userDetails, orgId, downloadResponse)
            val shgList = shgListByVoId?.map {
                it.shgId
            }?.toMutableList()

            val allEnt = downloadResponse?.entitlements
            if (downloadResponse != null){
                shgListByVoId?.forEach {
                    Log.e("sssssssssss",""+it.dataStatus)
                }
            }
            // Each entitlement from the response is copied field by field, and the three counts
            // are then added from the database even though this is the non-imported branch.
            allEnt?.forEach { ent->
                val obj = Entitlements()
                obj.id = ent.id
                obj.entName = ent.entName
                obj.createdDate = ent.createdDate
                obj.updateDate = ent.updateDate
                obj.revisionNumber = ent.revisionNumber
                obj.planType = ent.planType
                obj.isGroup = ent.isGroup
                obj.stateId = ent.stateId
                obj.isRankingEnabled = ent.isRankingEnabled
                obj.order = ent.order
                obj.sno = ent.sno
                obj.ranking_type = ent.ranking_type
                obj.entShortName = ent.entShortName



                val entitlementDao = EntitlementApplicationRankingDao()
                // Entitlement ids are strings: "12" queries with 12, while a null or non-numeric
                // id such as "abc" leaves all three counts null.
                val applCount = ent.id?.toIntOrNull()?.let { entitlementDao.getApplicationsShgTotalCount(context, userDetails, it, orgId) }
                val applCountGp = ent.id?.toIntOrNull()?.let { entitlementDao.getApplicationsGpTotalCount(context, userDetails, it, orgId) }
                val applCountVo = ent.id?.toIntOrNull()?.let { entitlementDao.getApplicationsVoTotalCount(context, userDetails, it, orgId) }
                Log.e("xxrrrrrrrrrrrr",""+applCount)
                Log.e("xxrrrrrrrrrrrr",""+applCountGp)
                Log.e("xxrrrrrrrrrrrr",""+applCountVo)
                // The GP, VO and SHG counts come from separate DAO queries, each scoped by this
                // entitlement id and orgId.
                obj.noOfRequestsInGp = applCountGp
                obj.noOfRequestsInVo = applCountVo
                obj.applCount = applCount
                entList.add(obj)
            }
            return entList
        }
    }

    private fun getEntitlementData(
        context: Context,
        orgId: Int,
        userDetails: UserDetails,
        data: Entitlements,
    ): MutableList<Entitlements> {
        val entList = mutableListOf<Entitlements>()
        val entitlementDao = EntitlementApplicationRankingDao()
        val applCount = data.id?.toIntOrNull()?.let { entitlementDao.getApplicationsShgTotalCount(context, userDetails, it, orgId) }
        val applCountGp = data.id?.toIntOrNull()?.let { entitlementDao.getApplicationsGpTotalCount(context, userDetails, it, orgId) }
        val applCountVo = data.id?.toIntOrNull()?.let { entitlementDao.getApplicationsVoTotalCount(context, userDetails, it, orgId) }

        data.noOfRequestsInGp = applCountGp
        data.noOfRequestsInVo = applCountVo
        data.applCount = applCount
        entList.add(data)

        return entList
    }

    fun getApplicationsVoTotalCount(context: Context, userDetails: UserDetails, entId: Int, orgId: Int, downloadResponse: DownloadResponse): Int {
        return 0
    }

    fun getMetaDataList(
        context: Context,
        entId: String,
        userDetails: UserDetails,
        downloadResponse: DownloadResponse?,
    ): List<Metadata> {
        // The DAO is consulted first for every user; an empty list from it is returned as is, and
        // only a null result falls back to the response.
        val metaDataList = EntitlementDao().getMetaDataList(context,entId,userDetails)
        if (metaDataList != null) return metaDataList
        else{
            val metaList = mutableListOf<Metadata>()
            downloadResponse?.applicationMetadataKey?.forEach {
                // Matching is plain string equality on the entitlement id, so ids that differ in
                // formatting are not matched.
                if (it.entId == entId){
                    val obj = Metadata()
                    obj.id = it.id
                    obj.mdKeyName = it.mdKeyName
                    obj.mdKeyDescription = it.mdKeyDescription
                    obj.entId = it.entId
                    obj.mdKeyStatus = it.mdKeyStatus
                    obj.createdBy = it.createdBy
                    obj.updatedBy = it.updatedBy
                    obj.createdDate = it.createdDate
                    obj.updateDate = it.updateDate
                    obj.revisionNumber = it.revisionNumber
                    metaList.add(obj)
                }
            }
            return metaList
        }
    }

    fun getDocCheckList(
        context: Context, entId: String, userDetails: UserDetails, downloadResponse: DownloadResponse?,
    ): MutableList<DocCheckList> {
        val docCheckList = EntitlementDao().getDocCheckList(context, entId, userDetails)
        // The DAO result is copied into a mutable list to fit the return type.
        if (docCheckList != null) return docCheckList.toMutableList()
        else{
            val docList = mutableListOf<DocCheckList>()
            downloadResponse?.entDocCheckList?.forEach {
                // Only checklist rows whose entid equals entId are copied; a null response yields
                // an empty list.
                if (entId == it.entid){
                    val obj = DocCheckList()
                    obj.id = it.id
                    obj.entid = it.entid
                    obj.stateid = it.stateid
                    obj.ckdocextid = it.ckdocextid
                    obj.ckDocName = it.ckDocName
                    obj.ckdocreq = it.ckdocreq
                    obj.status = it.status
                    obj.createdby = it.createdby
                    obj.updatedby = it.updatedby
                    obj.createddate = it.createddate
                    obj.updatedate = it.updatedate
                    obj.revisionnumber = it.revisionnumber
                    docList.add(obj)
                }
            }
            return docList
        }
    }
}
