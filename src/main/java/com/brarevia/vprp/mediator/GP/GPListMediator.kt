/*
 * Builds the GP lists, SHG lists, entitlement lists, plan counts and consolidated ranking lists
 * that callers display. It takes them either from the local DAO classes or from a
 * DownloadGPResponse passed in by the caller. Most methods try one source and fall back to the
 * other: getGPList checks import flags in preferences, getEntitlementsList and getPlansCountForGp
 * ask a DAO first, and getShgListByGpId prefers the response when it is non-null. Downloaded
 * livelihood plans arrive as JSON strings inside each VO's voLhApplications and are parsed with
 * Gson into SaveLivelihoodPlanning arrays before filtering and counting. The class keeps no state
 * of its own, but getGPList's download branch returns items only once
 * DownloadHolder.downloadResponse and downloadGpSurvey are set.
 */
package com.brarevia.vprp.mediator.GP

import android.content.Context
import android.util.Log

import androidx.lifecycle.LifecycleCoroutineScope

import com.google.gson.Gson
import com.brarevia.vprp.models.profile.UserDetails
import com.brarevia.vprp.offline.dao.EntitlementApplicationRankingDao
import com.brarevia.vprp.offline.dao.EntitlementDao
import com.brarevia.vprp.offline.dao.LHPlanningRankingDao
import com.brarevia.vprp.offline.dao.ShgDao
import com.brarevia.vprp.offline.response.DownloadGPResponse
import com.brarevia.vprp.offline.newModel.EntitlementLang
import com.brarevia.vprp.offline.response.Entitlements
import com.brarevia.vprp.offline.response.Gp
import com.brarevia.vprp.offline.response.Shglist
import com.brarevia.vprp.preferences.PrefUtil
import com.brarevia.vprp.ui.gplevel.models.consolidation.GpConsolidationList
import com.brarevia.vprp.ui.gplevel.models.consolidation.GpConsolidationShg
import com.brarevia.vprp.ui.shglevel.models.planning.SaveLivelihoodPlanning
import com.brarevia.vprp.utils.DownloadHolder

import java.lang.ref.WeakReference

import org.json.JSONArray
import org.json.JSONObject

import unnamed.AppConstants
import unnamed.VprpPreference

/**
 * Holds no fields; each method creates its own DAO, PrefUtil and Gson objects on every call.
 */
class GPListMediator {
    /**
     * Uses the local database when any of the three import flags (LH, entitlement or general) is
     * set for the stored user name; all three flags lead to the same ShgDao().getGpList call.
     * Otherwise it builds Gp objects from the download response, keeps only GPs that have an entry
     * in the downloaded survey JSON, and marks each one COMPLETE or NOT_COMPLETE.
     */
    fun getGPList(
        context: Context,
        userDetails: UserDetails,
        downloadGPResponse: DownloadGPResponse?
    ): List<Gp> {
        val preferenceUtil = PrefUtil(WeakReference(context))
        val preference = VprpPreference.getInstance()
        // If the preference instance or the stored user name is null, every flag check below fails
        // and the method falls through to the download branch.
        val userName = preference?.getString(context, "user_name")

        return when {
            userName != null && preferenceUtil.isGpDataImportedLh(userName) -> {
                ShgDao().getGpList(context, userDetails)
            }

            userName != null && preferenceUtil.isGpDataImportedEnt(userName) -> {
                ShgDao().getGpList(context, userDetails)
            }

            userName != null && preferenceUtil.isGpDataImported(userName) -> {
                ShgDao().getGpList(context, userDetails)
            }

            else -> {
                // Stays empty, and is returned empty, when DownloadHolder.downloadResponse or the
                // downloadGPResponse argument is null.
                val tempList: MutableList<Gp> = mutableListOf()

                // Both the shared holder's response and the argument must be non-null, but GP ids
                // and names are read only from the argument.
                if (DownloadHolder.downloadResponse != null) {
                    if (downloadGPResponse != null) {
                        downloadGPResponse.gpList?.forEach {
                            val gp = Gp()
                            gp.gpId = it.gpId
                            gp.gpName = it.gpName

                            var downloadGpSurvey: JSONObject? = null
                            // The survey object is read from the shared holder again for each GP.
                            DownloadHolder.downloadGpSurvey?.let {
                                downloadGpSurvey = it
                            }

                            // Any JSON error for this GP, such as a non-array value under its key
                            // or a non-object element, is caught here, so that GP is skipped and
                            // the loop moves on to the next one.
                            try {
                                if (downloadGpSurvey != null){
                                    // The survey JSON is keyed by the GP id as a string; a GP with
                                    // no key is left out of the result entirely rather than added
                                    // as incomplete.
                                    if (downloadGpSurvey!!.has("${gp.gpId}")) {
                                        val jsonArray: JSONArray = downloadGpSurvey!!.getJSONArray("${gp.gpId}")

                                        val overallStatusList = mutableListOf<Int?>()
                                        val individualStatusList = mutableListOf<Int?>()

                                        jsonArray.let { array ->
                                            for (i in 0 until array.length()) {
                                                val jsonObject = array.getJSONObject(i)
                                                jsonObject?.let {
                                                    // optInt returns 0 when the key is missing or not a
                                                    // number, so a record without gpSurveyStatus makes
                                                    // the GP not complete under the check below.
                                                    overallStatusList.add(it.optInt("gpSurveyStatus"))
                                                    individualStatusList.add(it.optInt("gpLhSurveyStatus"))
                                                }
                                            }
                                        }
                                        // Example: statuses [1, 1] give COMPLETE, while [1, 0] or
                                        // [1, -1] give NOT_COMPLETE. Any other value, such as 2,
                                        // counts as completed, and an empty array also gives
                                        // COMPLETE because neither 0 nor -1 is present.
                                        val isSurveyCompleted = when {
                                            overallStatusList.contains(0) -> false
                                            overallStatusList.contains(-1) -> false
                                            else -> true
                                        }
                                        gp.surveyStatus = if (isSurveyCompleted) AppConstants.GP_SURVEY_STATUS.COMPLETE else AppConstants.GP_SURVEY_STATUS.NOT_COMPLETE
                                        tempList.add(gp)
                                    }
                                }
                            }catch (e: Exception){

                            }
                        }
                    }
                }
                return tempList
            }
        }
    }

    /**
     * With a download response, returns every SHG in its work packet's allSHGs without filtering
     * by gpId; gpId is used only for the database lookup. Returns null when the work packet or its
     * allSHGs is null.
     */
    fun getShgListByGpId(
        context: Context,
        userDetails: UserDetails,
        gpId: Int,
        downloadGPResponse: DownloadGPResponse?
    ): List<Shglist>? {
        return if (downloadGPResponse != null) {
            downloadGPResponse?.shgVprpCRPWorkPacket?.allSHGs
        } else {
            ShgDao().getShgListByGpId(context, userDetails, gpId)
        }
    }

    fun getGpSurveyStatusInitial(
        context: Context,
        shgList: List<Int?>,
        gpId: Int,
        userDetails: UserDetails,
        lifecycleScope: LifecycleCoroutineScope,
        downloadGPResponse: DownloadGPResponse?){

        if (downloadGPResponse != null) {
            downloadGPResponse?.shgVprpCRPWorkPacket?.allSHGs
        } else {
            // Null SHG ids are removed before the DAO call. The method itself returns nothing, so
            // callers get no value back from it.
            ShgDao().getGpSurveyStatusInitial(
                context,
                shgList.filterNotNull(),
                gpId,
                userDetails,
                lifecycleScope
            )
        }
    }

    /**
     * Returns the database entitlements for orgId whenever EntitlementDao gives a non-null list,
     * even an empty one. Only on null does it rebuild entitlements from the download response,
     * attaching the matching language entry and request counts. Returns an empty list when both
     * sources give nothing.
     */
    fun getEntitlementsList(context: Context, userDetails: UserDetails, orgId: Int, downloadGPResponse: DownloadGPResponse?): List<Entitlements?> {
        val preferenceUtil = PrefUtil(WeakReference(context))
        val preference = VprpPreference.getInstance()
        val userName = preference?.getString(context, "user_name")

        when {
            else -> {
                val entitlementDao = EntitlementDao()
                val entitlementList = entitlementDao.getEntitlementsList(context, userDetails, orgId)
                if (entitlementList != null){
                    return entitlementList
                }else{
                    val tempList: MutableList<Entitlements> = mutableListOf()
                    if (downloadGPResponse != null) {
                        downloadGPResponse.entitlements?.forEach {

                            // A new Entitlements object is made for each downloaded entry instead
                            // of reusing the parsed one, so the counts and language set below land
                            // only on the copies.
                            val entitlement = Entitlements()
                            entitlement.id = it.id
                            entitlement.entName = it.entName
                            entitlement.createdDate = it.createdDate
                            entitlement.updateDate = it.updateDate
                            entitlement.revisionNumber = it.revisionNumber
                            entitlement.planType = it.planType
                            entitlement.isGroup = it.isGroup
                            entitlement.stateId = it.stateId
                            entitlement.isRankingEnabled = it.isRankingEnabled
                            entitlement.order = it.order
                            entitlement.sno = it.sno
                            entitlement.ranking_type = it.ranking_type
                            entitlement.entShortName = it.entShortName
                            // The predicate compares each entry's entId with the current
                            // entitlement's id.
                            val lang = downloadGPResponse.entitlementLang?.find { entitlementLang ->
                                entitlement.id != null && entitlementLang?.entId?.toString() == entitlement.id
                            }

                            // lang is null when entitlementLang is null, when no entry matches, or
                            // when entitlement.id is null. find keeps only the first match.
                            // Example: entId 12 matches id "12", but id "012" would not match.
                            Log.d("matchingLang", "$lang")

                            // The counts are filled in before the language is attached, but entitlement
                            // is the same object added to tempList, so the language set below
                            // still appears in the result.
                            val entitlementData = getEntitlementData(
                                context,
                                orgId,
                                userDetails,
                                entitlement
                            )


                            // Only the language text and entId are copied into a fresh
                            // EntitlementLang; other fields of the matched entry are not carried
                            // over.
                            if(lang != null){
                                entitlement.entitlementLang = EntitlementLang()
                                entitlement.entitlementLang!!.entLangTextName = lang?.entLangTextName
                                entitlement.entitlementLang!!.entId = lang.entId
                            }

                            // getEntitlementData returns a one-element list holding this same
                            // object, so tempList gains exactly one entry per downloaded
                            // entitlement.
                            tempList.addAll(entitlementData)
                        }
                    }
                    Log.d("entitlementsList", "$tempList")
                    return tempList
                }
            }
        }
    }

    /**
     * Fills three application counts on the given object in place and wraps it in a single-element
     * list. Each count comes from EntitlementApplicationRankingDao and uses the entitlement id
     * parsed as an Int.
     */
    private fun getEntitlementData(
        context: Context,
        orgId: Int,
        userDetails: UserDetails,
        data: Entitlements
    ): List<Entitlements> {
        val tempList: MutableList<Entitlements> = mutableListOf()
        val applicationDao = EntitlementApplicationRankingDao()


        // If id is null or not a whole number, such as "abc", toIntOrNull gives null, the DAO is
        // not called and the count stays null. The same holds for the two counts below.
        val gpCount = data.id?.toIntOrNull()
            ?.let { applicationDao.getApplicationsGpTotalCount(
                context,
                userDetails,
                it, orgId) }

        val shgCount = data.id?.toIntOrNull()
            ?.let { applicationDao.getApplicationsShgTotalCount(
                context,
                userDetails,
                it,
                orgId) }


        val voCount = data.id?.toIntOrNull()
            ?.let { applicationDao.getApplicationsVoTotalCount(
                context,
                userDetails,
                it,
                orgId) }

        // The SHG-level total goes into applCount, while the GP and VO totals go into their own
        // named fields.
        data.noOfRequestsInGp = gpCount
        data.noOfRequestsInVo = voCount
        data.applCount = shgCount

        tempList.add(data)
        return tempList
    }

    /**
     * Asks LHPlanningRankingDao first and returns any result other than -1 directly, including 0.
     * On -1 it counts the downloaded plans instead, and returns 0 when the response is null.
     */
    fun getPlansCountForGp(context: Context, userDetails: UserDetails, entId: Int, gpId:Int, downloadGPResponse: DownloadGPResponse?): Int {
        val entitlementLhRankingDao = LHPlanningRankingDao()
        val count = entitlementLhRankingDao.getPlansCountForGp(context, userDetails, entId, gpId)
        return if (count != -1) {
            count
        }else{
            var totalCount = 0
            if (downloadGPResponse != null) {
                downloadGPResponse.voList?.forEach {
                    it.voLhApplications?.forEach {
                        Log.d("GPTEST Plan volist",
                            "${downloadGPResponse.voList}")
                        it.applicationDataJson?.let {
                            // Each applicationDataJson is a JSON array of SaveLivelihoodPlanning,
                            // and only plans matching both entId and gpId are counted. Example: an
                            // application holding three plans, two of them for entId 5 at gpId 7,
                            // adds 2 when called with 5 and 7. Gson throws on malformed JSON, and
                            // nothing in this method catches it.
                            val jsonList: MutableList<SaveLivelihoodPlanning> = Gson().fromJson(it, Array<SaveLivelihoodPlanning>::class.java).toMutableList()
                            val filteredList: List<SaveLivelihoodPlanning> = jsonList.filter { it.entId == entId && it.gpId == gpId }
                            totalCount += filteredList.size
                            Log.e("voLhAppcount-->", ""+jsonList.size)
                        }
                        Log.d("GPTEST Plan JsonData",
                            "${it.applicationDataJson}")
                    }
                }
            }
            totalCount
        }
    }

    /**
     * Returns null without a download response. Otherwise it walks every plan array in every VO's
     * voLhApplications and turns qualifying plans into GpConsolidationList entries.
     */
    fun getGpLhConsolidatedAppls(
        context: Context,
        userDetails: UserDetails,
        gpId:Int,
        entId:Int,
        from: String,
        downloadGPResponse: DownloadGPResponse?
    ): List<GpConsolidationList?>? {
        // SHG ids from every VO's downloaded SHG profiles, flattened into one list with nulls
        // dropped. The whole value is null when the response or its voList is null.
        val shgIdList = downloadGPResponse?.voList?.let {
            it.flatMap { volist ->
                volist.shgProfilesList?.mapNotNull { shglist ->
                    shglist?.shgId
                } ?: emptyList()
            }
        }

        // VO ids are taken from the applications, not the VO records, so a VO with no applications
        // contributes no id. Ids repeat when a VO has several applications.
        val voIdList =  downloadGPResponse?.voList?.let {
            it.flatMap { volist ->
                volist.voLhApplications?.mapNotNull { vo ->
                    vo.voId
                } ?: emptyList()
            }
        }

        // All VO names are joined into one string, such as "A, B". Every entry built below gets
        // this same combined name, and a null name appears as the text null.
        val voName =  downloadGPResponse?.voList?.let {
            it.joinToString(", ") { vo ->
                "${vo.voName}"
            }
        }
        // A running total of plans parsed so far across all arrays, not per VO. Each entry records
        // the total as it stood when its array was parsed. Example: arrays of 3 and then 2 plans
        // give count 3 for entries from the first and 5 for the second.
        var total: Int? = 0

        if (downloadGPResponse != null) {
            val consolidationList = mutableListOf<GpConsolidationList>()
            downloadGPResponse.voList?.forEach {
                it.voLhApplications?.forEach {
                    Log.d("jsonData", "${it.applicationDataJson}")
                    it.applicationDataJson?.let {
                        val jsonData = it
                        val gson = Gson()
                        val jsonArray: MutableList<SaveLivelihoodPlanning> = gson.fromJson(jsonData, Array<SaveLivelihoodPlanning>::class.java).toMutableList()
                        total = total?.plus(jsonArray.size)
                        // Only plans at the same orgLevel as the array's first plan are kept. An
                        // empty array gives a null orgLevel and an empty filter result.
                        val orgLevel = jsonArray.firstOrNull()?.orgLevel
                        Log.d("org", "$orgLevel")
                        val filteredSaveLivelihoodPlanning = jsonArray.filter { it.orgLevel == orgLevel }
                        Log.d("filteredfi", "$filteredSaveLivelihoodPlanning")
                        val filteredItems = filteredSaveLivelihoodPlanning.mapNotNull {
                            when {
                                // The first branch is chosen for VO-level plans; in every other
                                // case the choice depends on whether the plan's shgId belongs to a
                                // downloaded SHG profile.
                                it.orgLevel == 1 -> {
                                    // A VO-level plan qualifies only if its voId appears among the
                                    // application VO ids and its voRank is positive. A null voRank
                                    // counts as 0 and is dropped.
                                    if (voIdList?.contains(it.voId) == true && it.orgLevel == 1 && (it.voRank ?: 0) > 0) {
                                        Log.d("GPTEST Rank list", "${it.orgLevel} ${it.voId} ${it.voRank}")
                                        val groupedByMember = filteredSaveLivelihoodPlanning.groupBy { planning -> planning.memberId }

                                        // The SHG list is built by copying the SHG entries of
                                        // items already in consolidationList. Entries from the
                                        // first array get an empty list because nothing has been
                                        // collected yet.
                                        val grouped5 = GpConsolidationList(
                                            count = total,
                                            voId = it.voId,
                                            voName = voName,
                                            gpConsolidationShg = consolidationList.flatMap { shgitem ->
                                                shgitem.gpConsolidationShg.map {
                                                    GpConsolidationShg(
                                                        shgId = it.shgId,
                                                        shgName = it.shgName,
                                                        gpConsolidationMember = it.gpConsolidationMember,
                                                        position = it.position,
                                                        shgRank = it.shgRank,
                                                        voRank = it.voRank,
                                                        gpRank = it.gpRank
                                                    )
                                                }
                                            }.toMutableList(),
                                            gpRank = it.gpRank
                                        )
                                        grouped5
                                    } else {
                                        null
                                    }
                                }
                                // Plans at other levels qualify only if their shgId belongs to a
                                // downloaded SHG profile and their voRank is positive.
                                shgIdList?.contains(it.shgId) == true -> {
                                    if ((it.voRank ?: 0) > 0) {
                                        val groupedByMember = filteredSaveLivelihoodPlanning.groupBy { planning -> planning.memberId }
                                        val sortedByMember = groupedByMember.map { entry ->
                                            entry.value.sortedBy { planning -> planning.voRank }
                                        }

                                        Log.d("GPTEST Rank mem","$sortedByMember $groupedByMember ")

                                        val grouped5 = GpConsolidationList(
                                            count = total,
                                            voId = it.voId,
                                            voName = voName,
                                            gpConsolidationShg = consolidationList.flatMap { shgitem ->
                                                shgitem.gpConsolidationShg.map {
                                                    GpConsolidationShg(
                                                        shgId = it.shgId,
                                                        shgName = it.shgName,
                                                        gpConsolidationMember = it.gpConsolidationMember,
                                                        position = it.position,
                                                        shgRank = it.shgRank,
                                                        voRank = it.voRank,
                                                        gpRank = it.gpRank
                                                    )
                                                }
                                            }.toMutableList(),
                                            gpRank = it.gpRank
                                        )
                                        grouped5
                                    } else{
                                        null
                                    }
                                }
                                else -> null
                            }
                        }
                        // Entries are appended per array in plan order, with no sorting or
                        // de-duplication, so several plans of one VO yield several entries.
                        consolidationList.addAll(filteredItems)
                    }
                    Log.d("GPTEST Rank JsonData","${it.applicationDataJson}")
                }
            }
            Log.d("GPTEST Rank list", "$consolidationList")
            // Returns an empty list, not null, when the response has no VO lists or no qualifying
            // plans.
            return consolidationList
        }
        return null
    }

    /**
     * Returns null without a download response. Otherwise entries with a positive gpRank come
     * first, followed by entries whose gpRank is 0; entries with a null or negative gpRank are
     * left out.
     */
    fun getGpData(
        context: Context,
        userDetails: UserDetails,
        gpId:Int,
        entId:Int,
        from: String,
        downloadGPResponse: DownloadGPResponse?
    ): List<GpConsolidationList?>? {
        if (downloadGPResponse != null) {
            val consolidationList = mutableListOf<GpConsolidationList>()
            // SHG and VO records for the GP come from the local database, even in this download
            // branch.
            val shgList = ShgDao().getShgListByGpId(context, userDetails, gpId)
            val voList = ShgDao().getVoListByGpId(context, userDetails, gpId)
            val shgIdList = shgList?.map { it.shgId }
            val voIdList = voList?.map { it.voId }
            val shgListCount = voIdList?.indexOf(voList?.size)
            val voListCount = shgIdList?.indexOf(shgList?.size)
            val groupShgdata = shgListCount?.let { getGpLhConsolidatedApplsGroupByShg(context, userDetails, it, entId, from) }
            var grouped = mutableListOf<GpConsolidationList>()
            downloadGPResponse.voList?.forEach {
                it.voLhApplications?.forEach {
                    Log.d("jsonData", "${it.applicationDataJson}")
                    it.applicationDataJson?.let {
                        val jsonData = it
                        val gson = Gson()
                        val jsonArray: MutableList<SaveLivelihoodPlanning> = gson.fromJson(jsonData, Array<SaveLivelihoodPlanning>::class.java).toMutableList()
                        val filteredCount = jsonArray.size
                        val orgLevel = jsonArray.firstOrNull()?.orgLevel

                        Log.d("org", "$orgLevel")
                        val filteredSaveLivelihoodPlanning = jsonArray.filter { it.orgLevel == orgLevel }

                        if (voIdList != null && shgIdList != null) {
                            val gpDataList = grouped.filter {
                                (orgLevel != null && orgLevel == 1 && voIdList.contains(it.voId)) ||
                                        (orgLevel != null && orgLevel == 0 && shgIdList.contains(voListCount))
                            }

                            grouped = gpDataList.groupBy { it.voId }.map { group ->
                                GpConsolidationList(
                                    count = group.value.size,
                                    voId = group.key,
                                    voName = group.value.first().voName,
                                    gpConsolidationShg = groupShgdata?.toMutableList() ?: mutableListOf(),
                                    position = group.value.first().position,
                                    gpRank = group.value.first().gpRank
                                )
                            }.toMutableList()
                        }
                        // sortBy treats a null gpRank as the smallest value, so null ranks move to
                        // the front before the split below.
                        if (grouped.size >1)  grouped.sortBy { (it.gpRank)}
                    }
                }
            }
            val gpzeroList = grouped.filter { it.gpRank == 0 }
            val gpNonZeroList = grouped.filter { (it.gpRank ?: 0) > 0}
            // Positive ranks keep their current order ahead of the zero ranks, and null or
            // negative ranks fall into neither part. Example: sorted ranks [null, 0, 1, 3] become
            // [1, 3, 0].
            val unifiedList = gpNonZeroList + gpzeroList
            return unifiedList.toMutableList()
        }
        return null
    }

    /**
     * Groups GpConsolidationShg entries by shgId and keeps one entry per group. It then orders
     * them with positive gpRank ascending, followed by gpRank 0.
     */
    fun getGpLhConsolidatedApplsGroupByShg(
        context: Context,
        userDetails: UserDetails,
        voId: Int,
        entId: Int,
        from: String
    ): List<GpConsolidationShg>? {
        val consolidationList = mutableListOf<GpConsolidationShg>()
        val shgList = ShgDao().getShgListByGpId(context, userDetails, entId)
        val voList = ShgDao().getVoListByGpId(context, userDetails, entId)
        val shgIdList = shgList?.map { it.shgId }
        val voIdList = voList?.map { it.voId }

        // An entId of 0 keeps every entry; any other value keeps only entries whose shgId equals
        // entId.
        val filteredShgList = if (entId == 0) {
            consolidationList
        } else {
            consolidationList.filter { it.shgId == entId }
        }

        // For a duplicate shgId, only the first entry's fields survive and later duplicates are
        // discarded.
        val groupShgData2 = filteredShgList?.groupBy { it.shgId }?.map { group ->
            GpConsolidationShg(
                shgId = group.key,
                shgName = group.value.first().shgName,
                gpConsolidationMember = group.value.first().gpConsolidationMember,
                position = group.value.first().position,
                shgRank = group.value.first().shgRank,
                voRank = group.value.first().voRank,
                gpRank = group.value.first().gpRank,
            )
        }
        val concolid = groupShgData2?.toMutableList()

        concolid?.let {
            if (it.size >1) it.sortBy { (it.gpRank)}
        }

        // The same split as in getGpData: positive ranks first, then zero ranks, with null or
        // negative ranks dropped.
        val gpzeroList = concolid?.filter { it.gpRank == 0 }
        val gpNonZeroList = concolid?.filter { (it.gpRank ?: 0) > 0}

        val unifiedList = gpNonZeroList?.plus(gpzeroList?: listOf() )

        return unifiedList?.toMutableList()
    }


}
