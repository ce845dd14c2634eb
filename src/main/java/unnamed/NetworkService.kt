/*
 * Declares the HTTP calls the app makes through Retrofit: login and logout, static JSON files for
 * master data, languages, state data and roles, per-role bulk downloads, per-group detail fetches,
 * plan uploads, submission counts, resubmission requests and error logs. Retrofit builds the
 * implementation. Each method returns a Call that does nothing until it is executed or enqueued,
 * and its relative path is resolved against the base URL of the Retrofit instance that created it.
 * Authenticated calls send the token as the raw Authorization header value, so any scheme prefix
 * must already be in the string, and most calls also pass an Origin header from the caller.
 */
package unnamed

import com.brarevia.vprp.models.login.request.Login
import com.brarevia.vprp.models.login.response.LoginRes
import com.brarevia.vprp.models.login.response.newlogin.LoginReqNew
import com.brarevia.vprp.models.login.response.newlogin.NewLoginRes
import com.brarevia.vprp.models.login.response.newlogin.cdn.ResponseKeycloak
import com.brarevia.vprp.models.logout.LogoutResponse
import com.brarevia.vprp.offline.gpdetailsresponse.GpDetails
import com.brarevia.vprp.offline.gpupload.GpLhUploadRequest
import com.brarevia.vprp.offline.models.ErrorLogResponse
import com.brarevia.vprp.offline.newModel.ResubmitResponse
import com.brarevia.vprp.offline.newRequest.ErrorLogRequest
import com.brarevia.vprp.offline.newRequest.RequestForResubmit
import com.brarevia.vprp.offline.newRequest.ShgDetailsRequest
import com.brarevia.vprp.offline.newResponse.NewGPCaseResponse
import com.brarevia.vprp.offline.newResponse.ReopenStatus
import com.brarevia.vprp.offline.newResponse.ShgListResponse
import com.brarevia.vprp.offline.newResponse.SubmissionCountResponse
import com.brarevia.vprp.offline.request.DownloadRequest
import com.brarevia.vprp.offline.response.DownloadGPResponse
import com.brarevia.vprp.offline.response.DownloadResponse
import com.brarevia.vprp.offline.shgandvoresponse.ShgVoResponse
import com.brarevia.vprp.offline.shgdetailsresponse.ShgDetails
import com.brarevia.vprp.offline.shgupload.ShgDataUpload
import com.brarevia.vprp.offline.shgupload.UploadResponse
import com.brarevia.vprp.offline.shgupload.entitlementplans.ShgEntUploadRequest
import com.brarevia.vprp.offline.shgupload.livelihoodplans.ShgLhUploadRequest
import com.brarevia.vprp.offline.vodetailsresponse.VoDetails
import com.brarevia.vprp.offline.voupload.VoLhUploadRequest
import com.brarevia.vprp.offline.voupload.VoLhVillageProfileUploadRequest
import okhttp3.ResponseBody
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.Headers
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path
import retrofit2.http.Query

interface NetworkService {

    /**
     * Sends the credentials with no Authorization header; langcode and channel travel as headers,
     * and the channel Int is sent as its decimal text.
     */
    @Headers("Content-Type: application/json")
    @POST("security/user/authentication")
    fun authentication(
        @Header("langcode") langcode: String,
        @Header("channel") channel: Int,
        @Body rq: Login,
        @Header("Origin") url: String
    ): Call<LoginRes>

    /**
     * These file fetches send no headers and return the raw ResponseBody, so the caller must parse
     * the JSON itself and close the body.
     */
    @GET("v1/master_data.json")
    fun masterDataCDN(): Call<ResponseBody>

    @GET("v1/activity_support.json")
    fun activitySupportCDN(): Call<ResponseBody>

    @GET("doc_lang.json")
    fun docLangCDN(): Call<ResponseBody>

    /**
     * fileName is URL-encoded into the last path segment, so it names one file rather than a
     * nested path.
     */
    @GET("v1/language/{fileName}")
    fun langFile(
        @Path("fileName") fileName: String,
    ): Call<ResponseBody>

    /**
     * Unlike the other file fetches, this reply is converted into ResponseKeycloak by the
     * configured converter instead of being returned raw.
     */
    @GET("master/vprp-application-roles.json")
    fun keycloakCDN(): Call<ResponseKeycloak>

    /**
     * For stateId "12" and fileName "a.json", the request path becomes v1/state/12/a.json.
     */
    @GET("v1/state/{stateId}/{fileName}")
    fun stateFile(
        @Path("stateId") stateId: String,
        @Path("fileName") fileName: String,
    ): Call<ResponseBody>

    /**
     * A GET with no body; the reply is converted into a List<ShgVoResponse>, one element per entry
     * in the JSON array.
     */
    @GET("security/user/info/token")
    fun getUserShgsVosAndGps(
        @Header("Authorization") access_token: String,
        @Header("Origin") url: String
    ): Call<List<ShgVoResponse>>

    /**
     * role fills the path segment, so each role code reaches its own endpoint; the DownloadRequest
     * is serialised as the JSON body.
     */
    @Headers("Content-Type: application/json")
    @POST("offline/vprp/{role}/download/all")
    fun downloadAllShgData(
        @Header("Authorization") access_token: String,
        @Path("role") role: String, @Body rq: DownloadRequest,
        @Header("Origin") url: String
    ): Call<DownloadResponse>

    @Headers("Content-Type: application/json")
    @POST("offline/vprp/{role}/vodownload/all")
    fun downloadAllVoLhData(
        @Header("Authorization") access_token: String,
        @Path("role") role: String, @Body rq: DownloadRequest,
        @Header("Origin") url: String
    ): Call<DownloadResponse>


    /**
     * Origin is fixed in the annotation here instead of passed in, so every caller sends the same
     * Origin; this is the only PUT in the interface.
     */
    @Headers("Content-Type: application/json", "Origin: https://portal.example")
    @PUT("security/user/logout")
    fun logout(
        @Header("Authorization") access_token: String
    ): Call<LogoutResponse>


    /**
     * Posts to the same path with the same request and response types as downloadAllShgData; only
     * the method name differs.
     */
    @POST("offline/vprp/{role}/download/all")
    @Headers("Content-Type: application/json")
    fun downloadAllVoData(
        @Header("Authorization") access_token: String,
        @Path("role") role: String, @Body rq: DownloadRequest,
        @Header("Origin") url: String
    ): Call<DownloadResponse>

    @Headers("Content-Type: application/json")
    @POST("offline/vprp/{role}/shgdownload/all")
    fun downloadAllShgLhData(
        @Header("Authorization") access_token: String,
        @Path("role") role: String, @Body rq: DownloadRequest,
        @Header("Origin") url: String
    ): Call<DownloadResponse>

    /**
     * Same request shape as the other bulk downloads, but the reply is converted to
     * DownloadGPResponse.
     */
    @Headers("Content-Type: application/json")
    @POST("offline/vprp/{role}/gpdownload/all")
    fun downloadAllGpData(
        @Header("Authorization") access_token: String,
        @Path("role") role: String, @Body rq: DownloadRequest,
        @Header("Origin") url: String
    ): Call<DownloadGPResponse>

    /**
     * The gp_id segment is filled from the parameter named shg_id, and unlike its neighbours this
     * call sends no Origin header.
     */
    @GET("offline/download/gp/{gp_id}")
    fun getGpDetails(
        @Header("Authorization") access_token: String,
        @Path("gp_id") shg_id: String,
    ): Call<GpDetails>

    /**
     * getShgDetails and getVoDetails share the path template offline/download/{role}/{id}; only
     * the role value passed in and the response type tell them apart.
     */
    @GET("offline/download/{role}/{shg_id}")
    fun getShgDetails(
        @Header("Authorization") access_token: String,
        @Path("role") role: String,
        @Path("shg_id") shg_id: String,
        @Header("Origin") url: String
    ): Call<ShgDetails>

    @GET("offline/download/{role}/{vo_id}")
    fun getVoDetails(
        @Header("Authorization") access_token: String,
        @Path("role") role: String,
        @Path("vo_id") shg_id: String,
        @Header("Origin") url: String
    ): Call<VoDetails>


    /**
     * Upload calls declare no Content-Type header, so the body's media type comes from the
     * converter that serialises it.
     */
    @POST("offline/shg_vprp_crp/uploads/all/true")
    fun uploadShgEntitlementsData(
        @Header("Authorization") access_token: String,
        @Body rq: ShgEntUploadRequest,
        @Header("Origin") url: String
    ): Call<UploadResponse>


    @POST("offline/gp_vprp_crp/upload/all/true")
    fun uploadGpEntitlementData(
        @Header("Authorization") access_token: String,
        @Body rq: List<ShgDataUpload>,
        @Header("Origin") url: String
    ): Call<UploadResponse>


    /**
     * rq is typed Any, so whatever object the caller passes is handed to the converter as it is.
     */
    @POST("offline/vo_vprp_crp/upload/all/true")
    fun uploadVoEntData(
        @Header("Authorization") access_token: String,
        @Body rq: Any,
        @Header("Origin") url: String
    ): Call<UploadResponse>

    @POST("offline/shg_lh_vprp_crp/lhuploads/all/true")
    fun uploadShgLivelihoodsData(
        @Header("Authorization") access_token: String,
        @Body rq: ShgLhUploadRequest,
        @Header("Origin") url: String
    ): Call<UploadResponse>

    @POST("offline/VO CRP Livelihood/voupload/all/true")
    fun uploadVoLivelihoodsData(
        @Header("Authorization") access_token: String,
        @Body rq: VoLhUploadRequest,
        @Header("Origin") url: String
    ): Call<UploadResponse>

    @POST("offline/villageProfile")
    fun uploadVoVillageProfileData(
        @Header("Authorization") access_token: String,
        @Body rq: VoLhVillageProfileUploadRequest,
        @Header("Origin") url: String
    ): Call<UploadResponse>


    @POST("offline/GP CRP Livelihood/gpupload/all/true")
    fun uploadGpLivelihoodsData(
        @Header("Authorization") access_token: String,
        @Body rq: GpLhUploadRequest,
        @Header("Origin") url: String
    ): Call<UploadResponse>


    /**
     * Posts to api/federation-profiles/insert; NewNetworkService has a method with the same name
     * that posts to federation-profiles/insert without the api prefix.
     */
    @Headers("Content-Type: application/json")
    @POST("api/federation-profiles/insert")
    fun validateSHGData(
        @Header("Authorization") access_token: String,
        @Body rq: ShgDetailsRequest,
        @Header("Origin") url: String
    ): Call<ShgListResponse>


    /**
     * Takes the same ShgDetailsRequest body as validateSHGData but converts the reply into
     * NewGPCaseResponse.
     */
    @POST("security/compare")
    fun checkGPCase(
        @Header("Authorization") access_token: String,
        @Body rq: ShgDetailsRequest,
        @Header("Origin") url: String
    ): Call<NewGPCaseResponse>


    /**
     * Both values are appended as query parameters, gpIds exactly as the given string and year as
     * decimal text.
     */
    @GET("security/SubmissionCount")
    fun getShgSubmissionCount(
        @Header("Authorization") access_token: String,
        @Query("gpIds") gpIds: String,
        @Query("year") year: Int,
        @Header("Origin") url: String
    ): Call<SubmissionCountResponse>

    @POST("resubmit/shg/request-resubmit")
    fun requestForResubmit(
        @Header("Authorization") access_token: String,
        @Body rq: RequestForResubmit,
        @Header("Origin") url: String
    ): Call<ResubmitResponse>


    /**
     * checkResubmitStatus and reopenStatus share the base path and the response type; this one
     * adds the year as a second path segment.
     */
    @GET("resubmit/shg/resubmit-status/{shgId}/{year}")
    fun checkResubmitStatus(
        @Header("Authorization") access_token: String,
        @Path("shgId") shgId: Int,
        @Path("year") year: Int,
        @Header("Origin") url: String
    ): Call<ReopenStatus>

    @GET("resubmit/shg/resubmit-status/{shgId}")
    fun reopenStatus(
        @Header("Authorization") access_token: String,
        @Path("shgId") shgId: Int,
        @Header("Origin") url: String
    ): Call<ReopenStatus>


    /**
     * Sends no Origin header, unlike most calls here.
     */
    @POST("error/save-error-logs")
    fun sendErrorLogs(@Header("Authorization") access_token: String,@Body req: ErrorLogRequest): Call<ErrorLogResponse>


    /**
     * Posts LoginReqNew with a token already in hand, whereas authentication sends credentials
     * without one.
     */
    @POST("security/user/basic-details")
    @Headers("Content-Type: application/json")
    fun login(
        @Header("Authorization") access_token: String,
        @Body rq: LoginReqNew,
        @Header("Origin") url: String
    ): Call<NewLoginRes>


}
