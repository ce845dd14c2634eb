package com.brarevia.vprp.offline.dao

import android.content.Context
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.brarevia.vprp.models.profile.UserDetails
import com.brarevia.vprp.offline.gpupload.GpLhUploadRequest
import com.brarevia.vprp.offline.shgupload.ShgDataUpload
import com.brarevia.vprp.offline.voupload.VoLhUploadRequest
import unnamed.AppConstants
import unnamed.VprpPreference

class ShgDao {

    fun getVOLivelihoodsUploadData(context: Context, userDetails: UserDetails):
            VoLhUploadRequest {
        val voId: String? =
            VprpPreference.getInstance()?.getString(context, "vo_num")

        val lhPlanningRequest = LHPlanningDao().getAllLivelihoodApplications(
            context, userDetails, voId, null
        )
        // supportRequired holds a JSON array of strings. Null or empty values are skipped and
        // leave activitySupportRequired unchanged. Malformed JSON makes Gson throw, which aborts
        // building the whole request.
        val activityRequiredType1 = object : TypeToken<List<String>>() {}.type
        for (livelihoodApplication in lhPlanningRequest.indices) {
            for (lhsingleplanning in lhPlanningRequest[livelihoodApplication].lhPlanningSupport.indices) {
                if (lhPlanningRequest[livelihoodApplication].lhPlanningSupport[lhsingleplanning].supportRequired != null &&
                    lhPlanningRequest[livelihoodApplication].lhPlanningSupport[lhsingleplanning].supportRequired != ""
                ) {
                    val list: List<String> = Gson().fromJson(
                        lhPlanningRequest[livelihoodApplication].lhPlanningSupport[lhsingleplanning].supportRequired,
                        activityRequiredType1
                    )
                    lhPlanningRequest[livelihoodApplication].lhPlanningSupport[lhsingleplanning].activitySupportRequired =
                        list
                }
            }
        }

        // This joins the text "12" with FY_YEAR. If FY_YEAR is 2024, the result is "122024", which
        // is sent as 122024.
        val monthYear = "12" + AppConstants.FY_YEAR
        val voLhPlanningUploadRequest = VoLhUploadRequest()
        // A vo_num that is not numeric makes toLong throw. A missing vo_num sends a null voId.
        voLhPlanningUploadRequest.voId = voId?.toLong()

        voLhPlanningUploadRequest.voLhPlanning = lhPlanningRequest

        voLhPlanningUploadRequest.surveyYear = AppConstants.FY_YEAR

        voLhPlanningUploadRequest.userId =
            VprpPreference.getInstance()?.getString(context, "crp_name")

        voLhPlanningUploadRequest.status = "SYNC"
        val gpId: String? = VprpPreference.getInstance()?.getString(context, "gp_num")
        voLhPlanningUploadRequest.parentCboid = gpId?.toLong()
        voLhPlanningUploadRequest.parentCbotype = 2

        // Missing state, district and block ids fall back to 1 here. The GP builder sends null for
        // them instead.
        voLhPlanningUploadRequest.stateId = userDetails.stateId?.toLong() ?: 1

        voLhPlanningUploadRequest.districtId = userDetails.districtId?.toLong() ?: 1

        voLhPlanningUploadRequest.blockId = userDetails.blockId?.toLong() ?: 1

        voLhPlanningUploadRequest.panchayatId =
            VprpPreference.getInstance()?.getString(context, "gp_num")?.toLong()
        // A missing village id is sent as 0, not as 1 like the other missing ids.
        if (userDetails.villageId != null) {
            voLhPlanningUploadRequest.villageId = userDetails.villageId?.toLong() ?: 1
        } else {
            voLhPlanningUploadRequest.villageId = 0
        }


        // toInt throws on a non-numeric FY_YEAR. The GP builder uses toIntOrNull and sends null
        // instead.
        voLhPlanningUploadRequest.monthYear = monthYear.toInt()
        // The VO request is sent with revision 1 and submission status 1. The GP request uses 0
        // for both.
        voLhPlanningUploadRequest.revisionNumber = 1
        voLhPlanningUploadRequest.submissionStatus = 1
        return voLhPlanningUploadRequest
    }

    fun getGpLivelihoodsUploadData(context: Context, userDetails: UserDetails): GpLhUploadRequest {
        val gpId: String? = VprpPreference.getInstance()?.getString(context, "gp_num")
        val lhPlanningRequest = LHPlanningDao().getAllLivelihoodApplications(
            context, userDetails, null, gpId
        )

        // This applies the same supportRequired-to-list conversion as the VO builder. A null or
        // empty string is skipped, and invalid JSON throws.
        val activityRequiredType1 = object : TypeToken<List<String>>() {}.type
        for (livelihoodApplication in lhPlanningRequest.indices) {
            for (lhsingleplanning in lhPlanningRequest[livelihoodApplication].lhPlanningSupport.indices) {
                if (lhPlanningRequest[livelihoodApplication].lhPlanningSupport[lhsingleplanning].supportRequired != null &&
                    lhPlanningRequest[livelihoodApplication].lhPlanningSupport[lhsingleplanning].supportRequired != ""
                ) {
                    val list: List<String> = Gson().fromJson(
                        lhPlanningRequest[livelihoodApplication].lhPlanningSupport[lhsingleplanning].supportRequired,
                        activityRequiredType1
                    )
                    lhPlanningRequest[livelihoodApplication].lhPlanningSupport[lhsingleplanning].activitySupportRequired =
                        list
                }
            }
        }

        val monthYear = "12" + AppConstants.FY_YEAR
        val gpLhPlanningUploadRequest = GpLhUploadRequest()
        gpLhPlanningUploadRequest.gpId = gpId?.toLong()

        gpLhPlanningUploadRequest.gpLhPlanning = lhPlanningRequest

        gpLhPlanningUploadRequest.surveyYear = AppConstants.FY_YEAR

        gpLhPlanningUploadRequest.userId =
            VprpPreference.getInstance()?.getString(context, "crp_name")

        gpLhPlanningUploadRequest.status = "SYNC"

        // The user's own parent CBO takes precedence. The GP id from preferences is only a
        // fallback.
        if (userDetails?.parentCboid != null) {
            gpLhPlanningUploadRequest.parentCboid = userDetails?.parentCboid?.toLong()
        } else {
            gpLhPlanningUploadRequest.parentCboid = gpId?.toLong()
        }
        // A non-numeric parentCbotype gives null here, not the default 2. The default applies only
        // when the field is absent.
        if (userDetails?.parentCbotype != null) {
            gpLhPlanningUploadRequest.parentCbotype = userDetails.parentCbotype?.toIntOrNull()
        } else {
            gpLhPlanningUploadRequest.parentCbotype = 2
        }

        // Unlike the VO builder, these ids stay null when userDetails lacks them.
        gpLhPlanningUploadRequest.stateId = userDetails?.stateId?.toLong()

        gpLhPlanningUploadRequest.districtId = userDetails?.districtId?.toLong()

        gpLhPlanningUploadRequest.blockId = userDetails?.blockId?.toLong()

        // This reads gp_num again, so it always matches gpId. A non-numeric value throws.
        gpLhPlanningUploadRequest.panchayatId =
            VprpPreference.getInstance()?.getString(context, "gp_num")?.toLong()
        if (userDetails?.villageId != null) {
            gpLhPlanningUploadRequest.villageId = userDetails?.villageId?.toLong()
        } else {
            gpLhPlanningUploadRequest.villageId = 0
        }


        // A non-numeric FY_YEAR sends a null monthYear instead of throwing.
        gpLhPlanningUploadRequest.monthYear = monthYear.toIntOrNull()
        gpLhPlanningUploadRequest.revisionNumber = 0
        gpLhPlanningUploadRequest.submissionStatus = 0
        return gpLhPlanningUploadRequest
    }

    /**
     * This always returns exactly one item, even when there are no applications.
     */
    fun getUploadVoData(context: Context, userDetails: UserDetails): List<ShgDataUpload> {
        val list = ArrayList<ShgDataUpload>()
        val voId: String? = VprpPreference.getInstance()?.getString(context, "vo_num")

        // If vo_num is missing or does not fit in an Int, the query is skipped and entitlementList
        // is null. Gson then serialises it as the text "null".
        val entitlementList =
            voId?.toIntOrNull()?.let {
                EntitlementApplicationDao().getVoEntitlementApplications(
                    context,
                    userDetails,
                    0,
                    it,
                    0,
                    false,
                    false
                )
            }
        val data: String = Gson().toJson(entitlementList)

        val shgDataUpload = ShgDataUpload()
        shgDataUpload.userId = VprpPreference.getInstance()?.getString(context, "user_id")
        // A vo_num that toIntOrNull rejected can still throw here if it is not a valid Long.
        shgDataUpload.voId = voId?.toLong()
        shgDataUpload.jsonString = Gson().toJson(entitlementList)
        shgDataUpload.surveyYear = AppConstants.FY_YEAR
        shgDataUpload.status = "SYNC"
        list.add(shgDataUpload)
        return list
    }

    /**
     * This builds the same single record as getUploadVoData, but without wrapping it in a list.
     */
    fun getUploadVoDataItem(context: Context, userDetails: UserDetails): ShgDataUpload {

        val voId: String? = VprpPreference.getInstance()?.getString(context, "vo_num")

        // If vo_num is missing or not an Int, this is null and jsonString becomes "null".
        val entitlementList =
            voId?.toIntOrNull()?.let {
                EntitlementApplicationDao().getVoEntitlementApplications(
                    context,
                    userDetails,
                    0,
                    it,
                    0,
                    false,
                    false
                )
            }
        val data: String = Gson().toJson(entitlementList)

        val shgDataUpload = ShgDataUpload()
        shgDataUpload.userId = VprpPreference.getInstance()?.getString(context, "user_id")
        shgDataUpload.voId = voId?.toLong()
        shgDataUpload.jsonString = Gson().toJson(entitlementList)
        shgDataUpload.surveyYear = AppConstants.FY_YEAR
        shgDataUpload.status = "SYNC"
        return shgDataUpload
    }

    fun getUploadGpData(context: Context, userDetails: UserDetails): List<ShgDataUpload> {
        val list = ArrayList<ShgDataUpload>()
        val gpId: String? = VprpPreference.getInstance()?.getString(context, "gp_num")

        // If gp_num is missing or not an Int, no query runs and jsonString becomes "null".
        val entitlementList =
            gpId?.toIntOrNull()?.let {
                EntitlementApplicationDao().getGpEntitlementApplications(
                    context,
                    userDetails,
                    0,
                    it,
                    0,
                    false,
                    false
                )
            }

        val shgDataUpload = ShgDataUpload()
        shgDataUpload.userId = VprpPreference.getInstance()?.getString(context, "user_id")
        // This sets gpId and leaves voId unset, which separates GP uploads from VO uploads built
        // above.
        shgDataUpload.gpId = gpId?.toLong()
        shgDataUpload.jsonString = Gson().toJson(entitlementList)
        shgDataUpload.surveyYear = AppConstants.FY_YEAR
        shgDataUpload.status = "SYNC"
        list.add(shgDataUpload)
        return list
    }

}
