/*
 * Declares a second set of Retrofit calls for the offline workflow: generic and state master data,
 * assigned GPs, SHG id lists, and bulk downloads of SHG, VO and plan data keyed by role. Every
 * method declares a JSON Content-Type and sends the raw Authorization value. All of them except
 * genericMasterData also carry an Origin header supplied by the caller.
 */
package unnamed

import com.brarevia.vprp.offline.newModel.download
import com.brarevia.vprp.offline.newModel.downloadVoPlans
import com.brarevia.vprp.offline.newRequest.GenericMasterRequest
import com.brarevia.vprp.offline.newRequest.ShgDetailsRequest
import com.brarevia.vprp.offline.newRequest.ShgListRequest
import com.brarevia.vprp.offline.newRequest.VoRequest
import com.brarevia.vprp.offline.newResponse.DownloadShgDetails
import com.brarevia.vprp.offline.newResponse.DownloadVoDetails
import com.brarevia.vprp.offline.newResponse.GenericMasterResponse
import com.brarevia.vprp.offline.newResponse.GpsResponse
import com.brarevia.vprp.offline.newResponse.ShgListResponse
import com.brarevia.vprp.offline.newResponse.ShgProfilePlanResponse
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.Headers
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

interface NewNetworkService {

    /**
     * The language codes form the whole request body rather than a header or query value.
     */
    @Headers("Content-Type: application/json")
    @POST("offline/vprp/genericMasterData")
    fun genericMasterData(
        @Header("Authorization") access_token: String,
        @Body langCodes: GenericMasterRequest
    ): Call<GenericMasterResponse>


    /**
     * The result type is declared nullable, so code reading the converted body has to handle null.
     */
    @GET("offline/vprp/stateSpecificMasterData")
    @Headers("Content-Type: application/json")
    fun downloadResponse(
        @Header("Authorization") access_token: String,
        @Header("Origin") url: String
    ): Call<download?>


    @POST("offline/vprp/{role}/downloadShgDetails")
    @Headers("Content-Type: application/json")
    fun downloadAllShgData(
        @Header("Authorization") access_token: String,
        @Path("role") role: String,
        @Body rq: ShgDetailsRequest,
        @Header("Origin") url: String
    ): Call<DownloadShgDetails>


    /**
     * The template placeholder is role_code while the Kotlin parameter is role; only the
     * annotation name has to match the template.
     */
    @POST("offline/vprp/{role_code}/listShgIds")
    @Headers("Content-Type: application/json")
    fun downloadSHGList(
        @Header("Authorization") access_token: String,
        @Path("role_code") role: String,
        @Body rq: ShgListRequest,
        @Header("Origin") url: String
    ): Call<ShgListResponse>


    /**
     * Reuses ShgListRequest and ShgListResponse; id fills the path segment.
     */
    @POST("vprp/security/user/edit/{id}")
    @Headers("Content-Type: application/json")
    fun getRequestApproval(
        @Header("Authorization") access_token: String,
        @Path("id") id: String,
        @Body rq: ShgListRequest,
        @Header("Origin") url: String
    ): Call<ShgListResponse>


    @GET("offline/vprp/{role}/assignedGps")
    @Headers("Content-Type: application/json")
    fun downloadAssignedGps(
        @Header("Authorization") access_token: String,
        @Path("role") role: String,
        @Header("Origin") url: String
    ): Call<GpsResponse>


    /**
     * The body is a bare JSON array of ints, so listOf(3, 7) is sent as [3,7] by a JSON converter.
     */
    @POST("offline/vprp/{role}/downloadShgAndMemberPlans")
    @Headers("Content-Type: application/json")
    fun downloadShgAndMemberPlans(
        @Header("Authorization") access_token: String,
        @Path("role") role: String,
        @Body rq: List<Int>,
        @Header("Origin") url: String
    ): Call<ShgProfilePlanResponse>


    /**
     * Same body and reply as NetworkService.validateSHGData, but the path has no api prefix.
     */
    @POST("federation-profiles/insert")
    @Headers("Content-Type: application/json")
    fun validateSHGData(
        @Header("Authorization") access_token: String,
        @Body rq: ShgDetailsRequest,
        @Header("Origin") url: String
    ): Call<ShgListResponse>


    @POST("offline/vprp/{role_code}/downloadVoDetails")
    @Headers("Content-Type: application/json")
    fun downloadVoDetails(
        @Header("Authorization") access_token: String,
        @Path("role_code") role: String,
        @Body rq: VoRequest,
        @Header("Origin") url: String
    ): Call<DownloadVoDetails>


    /**
     * Same endpoint and body as downloadVoDetails plus an isToggle query flag; passing true
     * appends isToggle=true to the URL.
     */
    @POST("offline/vprp/{role_code}/downloadVoDetails?")
    @Headers("Content-Type: application/json")
    fun downloadVoDetailsNew(
        @Header("Authorization") access_token: String,
        @Path("role_code") role: String,
        @Body rq: VoRequest,
        @Header("Origin") url: String,
        @Query("isToggle") toggle: Boolean
    ): Call<DownloadVoDetails>


    /**
     * Sends the ids as a JSON array, like downloadShgAndMemberPlans, and converts the reply into
     * downloadVoPlans.
     */
    @POST("offline/vprp/{role_code}/downloadVoPlans")
    @Headers("Content-Type: application/json")
    fun downloadVoPlans(
        @Header("Authorization") access_token: String,
        @Path("role_code") role: String,
        @Body rq: List<Int>,
        @Header("Origin") url: String
    ): Call<downloadVoPlans>


}
