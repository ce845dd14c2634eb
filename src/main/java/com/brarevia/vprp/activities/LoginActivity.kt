/*
 * Signs a user in through an OpenID Connect browser flow, then registers the session with the
 * app's backend and sends the user to the next screen. doLogin obtains the issuer configuration,
 * either cached in AuthStateManager or fetched by discovery. initializeClient builds the
 * authorization request and doAuth launches it. onActivityResult exchanges the returned code for
 * tokens, stores values read from the access token in preferences, and calls newLogin. On success
 * newLogin saves user and role data, runs master setup, starts the state-data service and the
 * role-catalog download, and then opens MainActivity or the language picker. prefUtilNew, the two
 * progress dialogs, authService and mAuthRequest are shared across these steps, so initViews must
 * run before any callback arrives.
 */
package com.brarevia.vprp.activities

import android.annotation.SuppressLint
import android.app.ProgressDialog
import android.content.ActivityNotFoundException
import android.content.Intent
import android.content.res.Configuration
import android.net.Uri
import android.os.Bundle
import android.text.method.HideReturnsTransformationMethod
import android.text.method.PasswordTransformationMethod
import android.util.DisplayMetrics
import android.util.Log
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.app.AppCompatActivity

import com.google.gson.Gson
import com.brarevia.vprp.R
import com.brarevia.vprp.models.login.response.newlogin.LoginReqNew
import com.brarevia.vprp.models.login.response.newlogin.NewLoginRes
import com.brarevia.vprp.models.login.response.newlogin.cdn.ResponseKeycloak
import com.brarevia.vprp.network.RequestGenerator
import com.brarevia.vprp.networkutils.NetworkUtils
import com.brarevia.vprp.offline.dao.UserDao
import com.brarevia.vprp.offline.utils.UserSetup
import com.brarevia.vprp.preferences.PrefUtil
import com.brarevia.vprp.utils.AuthStateManager
import com.brarevia.vprp.utils.DownloadStateDataServices
import com.brarevia.vprp.utils.getFilePath
import com.brarevia.vprp.utils.getRoles
import com.brarevia.vprp.utils.getStateId
import com.brarevia.vprp.utils.getToken
import com.brarevia.vprp.utils.getUserId
import com.brarevia.vprp.utils.getUsername

import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.lang.ref.WeakReference
import java.net.ConnectException
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import java.util.Locale
import java.util.concurrent.atomic.AtomicReference

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

import net.openid.appauth.AuthorizationException
import net.openid.appauth.AuthorizationRequest
import net.openid.appauth.AuthorizationResponse
import net.openid.appauth.AuthorizationService
import net.openid.appauth.AuthorizationServiceConfiguration

import org.json.JSONObject

import retrofit2.Call
import retrofit2.Callback
import retrofit2.HttpException
import retrofit2.Response

import unnamed.AppConstants
import unnamed.VprpPreference

/**
 * Acts as both the login screen and the click listener for the login button and the password eye
 * icon; onClick routes the clicks.
 */
class LoginActivity : AppCompatActivity(), View.OnClickListener {
    var edt_username: EditText? = null
    var edt_password: EditText? = null
    var btn_login: TextView? = null
    var imgPassword: ImageView? = null
    /**
     * Filled by getstate from onCreate with keys 0 through 36; calling getstate again only
     * overwrites the same keys.
     */
    var statemap: HashMap<Int, String> = HashMap()
    /**
     * True while the password is shown as plain text; it starts false, so the first tap on the eye
     * icon reveals the password.
     */
    private var isVisibleSelected = false
    /**
     * Dialog for the backend call in newLogin. Each call replaces it, and it is dismissed in
     * onResponse, onFailure, onPause and onDestroy.
     */
    var progressBar1: ProgressDialog? = null
    /**
     * Null until initViews runs. Every later use is null-safe, so saves or reads made before then
     * silently do nothing.
     */
    var prefUtilNew: PrefUtil? = null
    val loginNew = LoginReqNew()
    /**
     * When true, initializeClient adds prompt=login, which asks the identity server to show its
     * login form even if a session already exists.
     */
    protected var shouldRedirectAfterLogin = true
    private var mAuthStateManager: AuthStateManager? = null
    /**
     * Request code that onActivityResult matches to recognise the authorization result; results
     * with any other code are ignored.
     */
    private val RC_AUTH = 12321

    /**
     * Created in doAuth, and created again in onActivityResult if it is null there, because the
     * token exchange needs an instance.
     */
    private var authService: AuthorizationService? = null

    /**
     * Holds the most recent authorization request; initializeClient sets it and doAuth reads it
     * straight afterwards.
     */
    private val mAuthRequest: AtomicReference<AuthorizationRequest> = AtomicReference()


    @SuppressLint("SetTextI18n")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_login)
        // Obtained before initViews so that doLogin can read any cached service configuration.
        mAuthStateManager = AuthStateManager.getInstance(this)
        getstate()
        initViews()
    }

    /**
     * Assigned only in doLogin, and only while the activity is not finishing; doAuth checks
     * isInitialized before touching it.
     */
    private lateinit var progressDialog: ProgressDialog




    private fun initViews(){
        // PrefUtil receives only a weak reference to this activity.
        prefUtilNew = PrefUtil(WeakReference(this))
        edt_username = findViewById(R.id.edt_username)
        edt_password = findViewById(R.id.edt_password)
        btn_login = findViewById(R.id.btn_login)
        imgPassword = findViewById(R.id.imgPassword)
        txt_forgotPassword = findViewById(R.id.txt_forgotPassword)
        txtVersion = findViewById(R.id.txtVersion)
        // The version label is the installed package's versionName inserted into a formatted
        // string resource.
        txtVersion?.text = getString(R.string.lbl_version, packageManager.getPackageInfo(packageName, 0).versionName)
        btn_login?.setOnClickListener(this)
        imgPassword?.setOnClickListener(this)
    }


    /**
     * Flips between plain and masked password text and swaps the eye icon to match. In both
     * branches the cursor is moved back to the end of the typed text.
     */
    private fun showHidePasswordImage() {
        if (!isVisibleSelected) {
            isVisibleSelected = true
            imgPassword?.setImageDrawable(
                resources.getDrawable(R.drawable.visibility)
            )
            edt_password?.transformationMethod = HideReturnsTransformationMethod.getInstance()
            edt_password?.text?.let { edt_password?.setSelection(it.length) }
        } else {
            imgPassword?.setImageDrawable(
                resources.getDrawable(R.drawable.visibility_off)
            )
            edt_password?.transformationMethod = PasswordTransformationMethod.getInstance()
            edt_password?.text?.let { edt_password?.setSelection(it.length) }
            isVisibleSelected = false
        }
    }

    var txt_forgotPassword: TextView? = null
    var txtVersion: TextView? = null

    override fun onDestroy() {
        super.onDestroy()
        progressBar1?.dismiss()
    }

    /**
     * A null view or any other id falls through the when and does nothing.
     */
    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.btn_login -> doLogin()
            R.id.imgPassword -> showHidePasswordImage()
        }
    }


    /**
     * Shows a blocking dialog, posts the login request asynchronously and handles the result in
     * the callback. Success stores user data and moves on; the other outcomes log the error and
     * show a toast.
     */
    private fun newLogin(req: LoginReqNew) {

        try {
            if (!isFinishing) {
                // A new dialog is created on every call, and the previous reference is
                // overwritten.
                progressBar1 = ProgressDialog(this)
                progressBar1?.setCancelable(false)
                progressBar1?.setMessage("Loading...")
                progressBar1?.show()
                val service = RequestGenerator.createUmService()
                // Sends the stored token from getToken, the request body and a fixed origin string
                // as the third argument.
                val call = service.login(getToken(), req, "https://app.portal.example")
                call?.enqueue(object : Callback<NewLoginRes> {
                    @SuppressLint("ShowToast", "SetTextI18n")
                    override fun onResponse(
                        call: Call<NewLoginRes>,
                        response: Response<NewLoginRes>
                    ) {
                        try {
                            // The dialog is dismissed only while it is showing and the activity is
                            // not finishing.
                            if (progressBar1?.isShowing == true && !isFinishing)
                                progressBar1?.dismiss()
                            // Success means a non-null body and either an HTTP-successful response
                            // whose statusCode is 200, or a statusCode of 201 whatever the HTTP
                            // result. For example, HTTP 200 with statusCode 201 passes, while HTTP
                            // 200 with statusCode 500 falls through to the later branches.
                            if (response.body() != null && response.isSuccessful && response.body()!!.statusCode == 200||
                                (response.body() != null && response.body()!!.statusCode == 201)) {
                                val user = UserDao().prepareUserDetailsKeycloak(this@LoginActivity, response.body()!!)
                                // A user whose userId is NO_SHG or NO_VO gets no save, no
                                // navigation and no toast; the dialog has already been dismissed.
                                if (user != null && user.userId != "NO_SHG" && user.userId != "NO_VO") {
                                    prefUtilNew?.put(user, "user_details")
                                    prefUtilNew?.put(response.body(), "login_res")

                                    // Flattens the role ids of every application. For example, two
                                    // applications with roles [3, 5] and [5] give [3, 5, 5];
                                    // duplicates are kept.
                                    val applicationIds: List<Int> = response.body()?.data?.applications?.flatMap { application ->
                                        application.roles.map { role ->
                                            role.roleId // Collect roleId for each role in each application
                                        }
                                    } ?: emptyList()
                                    Log.d("API Response applicationIds",applicationIds.toString())
                                    val putRoleId = prefUtilNew?.saveRoleId(applicationIds)
                                    Log.d("API Response ROLEID",applicationIds.toString())
                                    Log.d("API Response putroleid",putRoleId.toString())
                                    // Download and save state data
                                    val stateName=prefUtilNew?.getStateData() ?: throw NullPointerException("RoleGeos object is null.")
                                    // Runs the post-login master setup for this user with the
                                    // master_tables_scripts raw resource.
                                    UserSetup().initPostLoginMasterSetup(
                                        this@LoginActivity, user,  R.raw.master_tables_scripts,
                                    )

                                    // The state-data service receives the state id as the
                                    // stateName extra.
                                    val serviceIntent = Intent(this@LoginActivity, DownloadStateDataServices::class.java)
                                    serviceIntent.putExtra("stateName", stateName)
                                    startService(serviceIntent)

                                    // Runs after saveRoleId, so the download can read the role ids
                                    // saved just above.
                                    downloadCDNWriteFile()




                                    // Apply the user's saved language, or ask for one
                                    val userName= VprpPreference.getInstance()?.getString(this@LoginActivity, "user_name")

                                    // The language is looked up by the user_name that
                                    // onActivityResult stored before calling newLogin.
                                    val lngfromuserName=prefUtilNew?.getLangFromId(userName)

                                    // A non-empty language goes to setApplicationLocale, which
                                    // opens MainActivity; otherwise the language picker opens.
                                    // Both paths finish this activity.
                                    if (lngfromuserName != null && lngfromuserName != "") {
                                        setApplicationLocale(lngfromuserName!!)
                                    } else {
                                        val fetch=Intent(this@LoginActivity,LanguageChangeActivity::class.java)
                                        startActivity(fetch)
                                        finish()
                                    }


                                    // Runs after the navigation call, because finish() does not
                                    // stop the rest of this method.
                                    VprpPreference.getInstance()?.putString(this@LoginActivity, "fetch_data", "true")
                                } else if (user == null) {
                                    Toast.makeText(this@LoginActivity, getString(R.string.msg_pls_try_again), Toast.LENGTH_LONG).show()
                                }
                            } else if (response.body() != null && response.body()!!.statusCode == 405||
                                (response.body() != null && response.body()!!.statusCode == 400))
                            {
                                NetworkUtils().logNetworkError(null,"Error code - " + response.body()?.statusCode + " \n Error Message - " + response
                                )
                                Toast.makeText(this@LoginActivity, response.body()?.statusMessage, Toast.LENGTH_SHORT).show()
                            }
                            else if (response.body() != null && response.body()!!.statusCode == 400||
                                (response.code() == 400))
                            {
                                NetworkUtils().logNetworkError(null,"Error code - " + response.body()?.statusCode + " \n Error Message - " + response
                                )
                                Toast.makeText(this@LoginActivity, response.body()?.statusMessage, Toast.LENGTH_SHORT).show()
                            }

                            else{
                                // Every other outcome parses errorBody as JSON and reads "status".
                                // If the error body is missing or not JSON, or has no status, the
                                // exception is only logged and no toast appears.
                                try {
                                    val jObjError = JSONObject(response.errorBody()?.string())
                                    NetworkUtils().logNetworkError(null,"Error code - " + jObjError.getInt("status") + " \n Error Message - " + response
                                    )
                                    Toast.makeText(this@LoginActivity,
                                        getString(R.string.msg_pls_try_again), Toast.LENGTH_SHORT).show()

                                } catch (e: Exception) {
                                    Log.e("Exception : ","" + e)
                                }}
                        } catch (e: Exception) {
                            // Catches anything thrown while handling the response, including the
                            // null state check above, and shows the generic retry message.
                            NetworkUtils().logNetworkError(e,e.message.toString())
                            Toast.makeText(this@LoginActivity, getString(R.string.msg_pls_try_again), Toast.LENGTH_SHORT).show()
                        }
                    }

                    // Called for transport failures where no HTTP response arrived. It shows a
                    // toast, logs the request URL and message, then closes the dialog.
                    override fun onFailure(call: Call<NewLoginRes>, t: Throwable) {
                        try {
                            Toast.makeText(this@LoginActivity,
                                getString(R.string.msg_pls_try_again), Toast.LENGTH_SHORT).show()
                            NetworkUtils().logNetworkError(Exception(t),"\n Url - " + call.request().url + " \n" + "Error Message - " + Exception(t).message
                            )
                            if (progressBar1 != null && progressBar1?.isShowing!!)
                                progressBar1?.dismiss()
                        } catch (ex: Exception) {
                            Toast.makeText(this@LoginActivity, getString(R.string.msg_pls_try_again), Toast.LENGTH_SHORT).show()
                        }
                    }
                })
            }
        } catch (ex: UnknownHostException) {
            // Handle the UnknownHostException specifically
            Log.e("Network Error", "Unable to resolve host: ${ex.message}")
        } catch (ex: ConnectException) {
            // Handle connection errors like unable to reach the server
            Log.e("Network Error", "ConnectException: ${ex.message}")
        } catch (ex: SocketTimeoutException) {
            // Handle socket timeout
            Log.e("Network Error", "SocketTimeoutException: ${ex.message}")
        } catch (ex: HttpException) {
            // Handle HTTP errors (e.g., 404, 500, etc.)
            Log.e("Network Error", "HttpException: ${ex.message}")
        } catch (ex: IOException) {
            // Handle general IO errors
            Log.e("Network Error", "IOException: ${ex.message}")
        }catch (ex: Exception) {
            // Handle any other error
            Log.e("Network Error", "IOException: ${ex.message}")
        }
    }


    /**
     * Fetches the role catalog synchronously on the IO dispatcher. It keeps the names of the
     * user's saved role ids that appear in the catalog, saves those names, and writes the whole
     * catalog as JSON to the file named by AppConstants.masterData.
     */
    private fun downloadCDNWriteFile() {
        // The coroutine runs in a new scope, so it is not cancelled when the activity finishes
        // after navigation.
        CoroutineScope(Dispatchers.IO).launch {
            try {
                val masterData = AppConstants.masterData

                // Execute the API call synchronously
                val response = RequestGenerator.createCDN().keycloakCDN().execute()

                if (response.isSuccessful) {
                    val responsekeycloak: ResponseKeycloak? = response.body()
                    Log.d("API Response Test", response.body().toString())

                    if (responsekeycloak != null) {
                        // Every catalog role name is collected here, but this list is only logged.
                        val roleNames = responsekeycloak.mapNotNull { it.roleName }
                        val gson = Gson()
                        val responseSoc = gson.toJson(responsekeycloak)

                        Log.d("API Response roleNames", roleNames.toString())


                        val roleS: List<Int>? = prefUtilNew?.getRoleId()
                        Log.d("API Response roleS", roleS.toString())
                        Log.d("API Response id", responsekeycloak.map { it.id }.toString())
                        // Keeps saved ids that exist in the catalog, in saved order, and maps each
                        // one to its roleName, dropping null names. For example, saved [3, 7, 3]
                        // against a catalog of 3→"alpha" and 5→"beta" gives ["alpha", "alpha"]; if
                        // no ids were saved the result is empty.
                        val filteredIds = roleS?.filter { roleId ->
                            responsekeycloak.any { it.id == roleId }
                        }?.mapNotNull { filteredId ->
                            responsekeycloak.find { it.id == filteredId }?.roleName
                        } ?: emptyList() // If roles is null, return an empty list
                        Log.d("API Response filteredIds", filteredIds.toString())
                        prefUtilNew?.saveArrayList(filteredIds)

                        Log.d("API Response Filtered Role Names", filteredIds.toString())

                        // Each login overwrites this file with the full serialized catalog, not
                        // only the filtered names.
                        val file = File(getFilePath(this@LoginActivity), masterData)
                        FileOutputStream(file).apply {
                            write(responseSoc.toByteArray())
                            close()
                        }
                    }
                } else {
                    // Handle unsuccessful response
                    Log.e("API Error", "Response Code: ${response.code()} - Message: ${response.message()}")
                }
            } catch (e: Exception) {
                // Errors from the request, the parsing or the file write all end here and are
                // logged.
                NetworkUtils().logNetworkError(e,e.message.toString())
                // Handle exceptions (e.g., network error, etc.)
                e.printStackTrace()
                Log.d("checkingErrorData", Unit.toString())
                Log.e("API Exception", "$e")
            }
        }
    }


    /**
     * Lowercases the language code, applies it to this activity's resources configuration, then
     * opens MainActivity and finishes.
     */
    private fun setApplicationLocale(locale: String) {
        val resources = resources
        val dm: DisplayMetrics = resources.getDisplayMetrics()
        val conf: Configuration = resources.getConfiguration()
        conf.setLocale(Locale(locale.lowercase(Locale.getDefault()))) // API 17+ only.
        // Use conf.locale = new Locale(...) if targeting lower versions.
        resources.updateConfiguration(conf, dm)
        val fetch=Intent(this@LoginActivity,MainActivity::class.java)
        startActivity(fetch)
        finish()
    }

    /**
     * Fills statemap with keys 0 through 36, each mapped to a short string.
     */
    fun getstate() {

        statemap[0] = "0"
        statemap[1] = "go"
        statemap[2] = "gj"
        statemap[3] = "ha"
        statemap[4] = "hp"
        statemap[5] = "jk"
        statemap[6] = "kn"
        statemap[7] = "kr"
        statemap[8] = "mp"
        statemap[9] = "mh"
        statemap[10] = "ld"
        statemap[11] = "mn"
        statemap[12] = "mg"
        statemap[13] = "mz"
        statemap[14] = "ng"
        statemap[15] = "or"
        statemap[16] = "po"
        statemap[17] = "pj"
        statemap[18] = "rj"
        statemap[19] = "sk"
        statemap[20] = "tn"
        statemap[21] = "tr"
        statemap[22] = "up"
        statemap[23] = "wb"
        statemap[24] = "cg"
        statemap[25] = "jh"
        statemap[26] = "uk"
        statemap[27] = "ts"
        statemap[28] = "la"
        statemap[29] = "dn"
        statemap[30] = "an"
        statemap[31] = "ap"
        statemap[32] = "ar"
        statemap[33] = "as"
        statemap[34] = "bh"
        statemap[35] = "cg"
        statemap[36] = "30"
    }


    /**
     * Shows a progress dialog, then builds the authorization request from a cached configuration
     * if there is one, or from the issuer's discovery document. Failures dismiss the dialog and
     * show a toast.
     */
    fun doLogin() {
        try {
            if (!isFinishing) {
                progressDialog = ProgressDialog.show(this@LoginActivity, "", "authenticate_user")
            }
            // A local copy of the field keeps the null-safe reads below working on one snapshot.
            val mAuthStateManager = mAuthStateManager
            val serviceConfig = mAuthStateManager?.getCurrent()?.authorizationServiceConfiguration
            // A cached configuration skips the network discovery request altogether.
            if (serviceConfig != null) {
                initializeClient(serviceConfig)
                return
            }
            AuthorizationServiceConfiguration.fetchFromIssuer(
                Uri.parse("https://auth.portal.example/realms/main")
            ) { serviceConfiguration, ex ->
                if (ex != null) {
                    // On a discovery error the dialog is closed, the error message is shown if
                    // present, and the flow stops.
                    if (progressDialog.isShowing && !isFinishing) {
                        progressDialog.dismiss()
                    }
                    ex.localizedMessage?.let {
                        Toast.makeText(
                            this@LoginActivity,
                            it, Toast.LENGTH_SHORT
                        ).show()
                    }
                    return@fetchFromIssuer
                }
                if (serviceConfiguration != null) {
                    initializeClient(serviceConfiguration)
                } else {
                    if (progressDialog.isShowing && !isFinishing) {
                        progressDialog.dismiss()
                    }
                }
            }
        } catch (ex: Exception) {
            // Exceptions thrown while starting the flow are only logged.
            val mess = ex.message
            Log.i("doLogin", "Exception: $mess || ${ex.printStackTrace()}")
        }
    }

    /**
     * Builds an authorization-code request for the fixed client id and the app's custom-scheme
     * redirect URI, stores it, and launches it at once.
     */
    private fun initializeClient(serviceConfiguration: AuthorizationServiceConfiguration) {
        val builder = AuthorizationRequest.Builder(
            serviceConfiguration,
            "YOUR_CLIENT_ID",
            "code",
            Uri.parse("com.brarevia.vprp:/oauth2redirect")
        )
        // See shouldRedirectAfterLogin for what this prompt changes.
        if (shouldRedirectAfterLogin) builder.setPrompt("login")
        mAuthRequest.set(builder.build())
        doAuth()
    }

    /**
     * Both dialogs are dismissed when the activity pauses, which also happens when the browser
     * opens. Exceptions here are only printed.
     */
    override fun onPause() {
        super.onPause()
        try {
            if (progressDialog.isShowing && !isFinishing)
                progressDialog.dismiss()
            if(progressBar1!=null&& progressBar1?.isShowing==true)
                progressBar1?.dismiss()
        }catch (ex: Exception){
            ex.printStackTrace()
            Log.i("TAG", "onPause: ${Unit}")
        }
    }
    /**
     * Closes the discovery dialog, then opens the stored request in a browser through AppAuth. If
     * the device has no suitable browser, a toast explains this.
     */
    private fun doAuth() {
        try {
            if (!isFinishing && ::progressDialog.isInitialized) {
                if (progressDialog.isShowing)
                    progressDialog.dismiss()
            }
            authService = AuthorizationService(this@LoginActivity)
            val intentAuth = authService?.getAuthorizationRequestIntent(mAuthRequest.get())
            // The result comes back to onActivityResult under RC_AUTH.
            startActivityForResult(intentAuth!!, RC_AUTH)
        } catch (ex: ActivityNotFoundException) {
            Toast.makeText(
                this@LoginActivity, getString(R.string.no_suitable_browser_is_available_to_perform_the_authorization_flow),
                Toast.LENGTH_SHORT
            ).show()
        }
    }

    /**
     * Handles the browser result: it updates the auth state, exchanges the code for tokens, saves
     * values read from the token and starts the backend login.
     */
    @SuppressLint("SetTextI18n")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == RC_AUTH) {
            // With no result data there is nothing to parse, so the method returns.
            if (data == null) return
            val response = AuthorizationResponse.fromIntent(data)
            val ex: AuthorizationException? = AuthorizationException.fromIntent(data)

            // The auth state records the response or the error whenever either is present.
            if (response != null || ex != null) {
                mAuthStateManager?.updateAfterAuthorization(response, ex)
            }

            // The token exchange runs only when an authorization code came back; the state update
            // is repeated with the same values.
            if (response?.authorizationCode != null) {
                // authorization code exchange is required
                mAuthStateManager?.updateAfterAuthorization(response, ex)
                if (authService == null) {
                    authService = AuthorizationService(this@LoginActivity)
                }
                // The callback receives either a token response or an exception.
                authService?.performTokenRequest(response.createTokenExchangeRequest()) { tokenResponse, exception ->
                    if (tokenResponse != null) {
                        val token = tokenResponse.accessToken!!
                        val accessToken = "Bearer $token"
                        Log.d("token:", "access token received")
                        mAuthStateManager?.updateAfterTokenResponse(tokenResponse, exception)
                        // The username, user id, state id and roles are all decoded from the
                        // access token itself.
                        val uName = getUsername(token)
                        val userId = getUserId(token)
                        val stateId = getStateId(token)

                        val arr = getRoles(token)


                        // Saved as a string; newLogin reads it back through getStateData and
                        // throws if it is absent.
                        prefUtilNew?.saveSateData(stateId.toString())

                        VprpPreference.getInstance()?.putString(
                            this@LoginActivity,
                            "token", token
                        )
                        VprpPreference.getInstance()?.putString(this@LoginActivity, "refresh_token", tokenResponse.refreshToken)

                        // The same name is stored as both user_name and crp_name; newLogin uses
                        // user_name to look up the language.
                        VprpPreference.getInstance()?.putString(
                            this@LoginActivity,
                            "user_name", uName
                        )
                        VprpPreference.getInstance()?.putString(
                            this@LoginActivity,
                            "crp_name", uName
                        )

                        VprpPreference.getInstance()?.putString(this@LoginActivity, "user_id", userId)
                        // Roles are stored as one lowercased comma-separated string; for example,
                        // ["Admin", "Viewer"] becomes "admin,viewer".
                        VprpPreference.getInstance()?.putString(
                            this@LoginActivity, "roles",
                            arr.joinToString(",").lowercase(Locale.getDefault())
                        )

                        // The backend login body is built entirely from the token's values.
                        val login = LoginReqNew()
                        login.userId = userId
                        login.roleName = arr
                        login.loginId = uName
                        newLogin(login)
                    } else {
                        // On failure a toast appears only if the exception has a message.
                        exception?.localizedMessage?.let {
                            Toast.makeText(
                                this@LoginActivity, it,
                                Toast.LENGTH_SHORT
                            ).show()
                        }

                    }
                }
            }
        }
    }


}
