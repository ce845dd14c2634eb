/*
 * Lets a signed-in user pick a secondary language, or keep the default, then applies it as the app
 * locale, stores it in preferences and the saved user details, and either opens MainActivity or
 * first downloads and imports master data. Radio buttons choose between the language grid with
 * btn_set and the lone btn_setNo, the grid adapter reports taps into str_selectedLang, and a
 * button press runs setLang, which fills langCodes before setApplicationLocale reads it. When
 * master data is incomplete, masterApiCal imports the generic data and then calls
 * callStateSpecificMasterDataApi, which opens MainActivity once its import succeeds. Both network
 * steps share progressBar and the "MASTER_API_CALLED" preference flag, which is cleared before the
 * state import and set true only after it succeeds.
 */
package com.brarevia.vprp.activities

import android.app.AlertDialog
import android.app.ProgressDialog
import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.View
import android.widget.ArrayAdapter
import android.widget.RadioButton
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.AppCompatButton
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.google.gson.GsonBuilder
import com.brarevia.vprp.R
import com.brarevia.vprp.adapters.LanguageAdapter
import com.brarevia.vprp.interfaces.OnListItemSelectListener
import com.brarevia.vprp.models.login.response.newlogin.NewLoginRes
import com.brarevia.vprp.models.profile.UserDetails
import com.brarevia.vprp.network.RequestGenerator
import com.brarevia.vprp.networkutils.NetworkUtils
import com.brarevia.vprp.offline.dao.UserDao
import com.brarevia.vprp.offline.newModel.download
import com.brarevia.vprp.offline.newRequest.GenericMasterRequest
import com.brarevia.vprp.offline.newResponse.GenericMasterResponse
import com.brarevia.vprp.offline.utils.ImportUtil
import com.brarevia.vprp.offline.utils.UserSetup
import com.brarevia.vprp.preferences.PrefUtil
import com.brarevia.vprp.utils.executeAsyncTask
import com.brarevia.vprp.utils.getToken
import com.brarevia.vprp.utils.getUserDetails
import com.brarevia.vprp.utils.handleApiException
import com.brarevia.vprp.utils.logout
import com.brarevia.vprp.utils.toast

import java.lang.ref.WeakReference
import java.util.Locale

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

import org.json.JSONObject

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

import unnamed.AppConstants
import unnamed.VprpPreference

class LanguageChangeActivity : AppCompatActivity(), View.OnClickListener, OnListItemSelectListener {

    var btn_set: AppCompatButton? = null
    var btn_setNo: AppCompatButton? = null
    var recyclerLang: RecyclerView? = null
    var radio_yes: RadioButton? = null
    var radio_no: RadioButton? = null
    var prefUtil: PrefUtil? = null
    /**
     * Starts as "English"; btn_set refuses that value, while btn_setNo sends whatever is held
     * here, which stays "English" unless a grid item was tapped before switching radios.
     */
    var str_selectedLang: String? = "English"
    /**
     * Created and shown in masterApiCal, shown again by callStateSpecificMasterDataApi when
     * hidden, and dismissed by the callbacks, onPause and onDestroy.
     */
    var progressBar: ProgressDialog? = null
    var str_selectedLangText: TextView? = null
    /**
     * Parsed once in onCreate; when null, masterApiCal neither imports the generic data nor starts
     * the state-specific request.
     */
    var userDetails: UserDetails? = null
    /**
     * Rebuilt by setLang, then read by setApplicationLocale and sent by masterApiCal; every branch
     * of setLang puts "EN" first and one second code after it.
     */
    var langCodes: ArrayList<String>? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_language_change)
        prefUtil = PrefUtil(WeakReference(this))


        btn_set = findViewById(R.id.btn_set)
        btn_setNo = findViewById(R.id.btn_setNo)
        radio_yes = findViewById(R.id.radio_yes)
        radio_no = findViewById(R.id.radio_no)
        recyclerLang = findViewById(R.id.recyclerLang)

        // Gson returns null for a null JSON string, so a missing "user_details" entry leaves
        // userDetails null rather than throwing.
        this.userDetails = prefUtil?.let {
            val userDetailsString = it.sharedPref!!.getString("user_details", null)
            GsonBuilder().create().fromJson(userDetailsString, UserDetails::class.java)
        }

        btn_set?.setOnClickListener(this)
        btn_setNo?.setOnClickListener(this)

        recyclerLang?.layoutManager = GridLayoutManager(this, 3)
        recyclerLang?.hasFixedSize()
        recyclerLang?.itemAnimator = DefaultItemAnimator()
        // The adapter gets the same AppConstants.LANGUAGES names that setLang compares against,
        // and reports taps through setListener to onListItemSelected.
        val languageAdapter = LanguageAdapter(this, AppConstants.LANGUAGES)
        languageAdapter.setListener(this)
        recyclerLang?.adapter = languageAdapter
        languageAdapter.notifyDataSetChanged()

        // Without a session the user goes back to the start screen
        val userToken = VprpPreference.getInstance()?.getString(this, "token")
        val userDet = getUserDetails(this)
        // A null token compares unequal to "" under Kotlin's nullable equals, so only an empty
        // stored token or a missing userId leads to the start screen.
        if (userToken.equals("") || userDet.userId == null) {
            startActivity(Intent(this, GetStartedActivity::class.java))
            finish()
        }

        // Each listener acts only when its own button becomes checked, so the two handlers never
        // undo each other.
        radio_yes?.setOnCheckedChangeListener { _, isChecked ->
            if (isChecked) {
                recyclerLang?.visibility = View.VISIBLE
                btn_setNo?.visibility = View.GONE
                btn_set?.visibility = View.VISIBLE
            }
        }

        radio_no?.setOnCheckedChangeListener { _, isChecked ->
            if (isChecked) {
                recyclerLang?.visibility = View.GONE
                btn_setNo?.visibility = View.VISIBLE
                btn_set?.visibility = View.GONE
            }
        }

        val adapter = ArrayAdapter(this, android.R.layout.simple_spinner_dropdown_item, AppConstants.LANGUAGES)
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item)

    }

    /**
     * Only taps reported with the id R.id.layout change the choice; data is cast to String, so the
     * adapter must pass the language name.
     */
    override fun onListItemSelected(itemId: Int, data: Any) {
        val lang = data as String
        if (itemId == R.id.layout) {
            str_selectedLang = lang
        }
    }

    override fun onListItemLongCLickListner(itemId: Int, data: Any) {
        TODO("Not yet implemented")
    }

    /**
     * Both buttons end in setLang; they differ only in whether the default "English" is accepted.
     */
    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.btn_set -> {
                // The default is refused here, so this button needs a real grid pick.
                if(str_selectedLang=="English"){
                    Toast.makeText(this,getString(R.string.msg_select_lang),Toast.LENGTH_SHORT).show()
                }else {
                    str_selectedLang?.let { setLang(it) }
                }
            }
            R.id.btn_setNo -> {
                // A held "English" that matches none of LANGUAGES[0] to LANGUAGES[15] falls
                // through to the final branch of setLang, giving locale "en".
                str_selectedLang?.let { setLang(it) }
            }
        }
    }

    /**
     * Compares the name with AppConstants.LANGUAGES entries 0 to 15 in order, so LANGUAGES needs
     * at least as many entries as each comparison reaches. Each branch stores "EN" plus an
     * uppercase code in langCodes and passes the lowercase code as locale. Example: a match on
     * LANGUAGES[1] gives langCodes ["EN","TE"] and locale "te". No match gives ["EN","HI"] with
     * locale "en".
     */
    private fun setLang(lang_name: String) {

        // A new list each call keeps codes from an earlier press from piling up.
        langCodes = ArrayList()
        if (lang_name == AppConstants.LANGUAGES[0]) {
            langCodes?.add("EN")
            langCodes?.add("HI")
            setApplicationLocale("hi")
        } else if (lang_name == AppConstants.LANGUAGES[1]) {
            langCodes?.add("EN")
            langCodes?.add("TE")
            setApplicationLocale("te")
        } else if (lang_name == AppConstants.LANGUAGES[2]) {
            langCodes?.add("EN")
            langCodes?.add("AS")
            setApplicationLocale("as")
        } else if (lang_name == AppConstants.LANGUAGES[3]) {
            langCodes?.add("EN")
            langCodes?.add("TA")
            setApplicationLocale("ta")
        } else if (lang_name == AppConstants.LANGUAGES[4]) {
            langCodes?.add("EN")
            langCodes?.add("MR")
            setApplicationLocale("mr")
        } else if (lang_name == AppConstants.LANGUAGES[5]) {
            langCodes?.add("EN")
            langCodes?.add("MI")
            setApplicationLocale("mi")
        } else if (lang_name == AppConstants.LANGUAGES[6]) {
            langCodes?.add("EN")
            langCodes?.add("BN")
            setApplicationLocale("bn")
        } else if (lang_name == AppConstants.LANGUAGES[7]) {
            langCodes?.add("EN")
            langCodes?.add("KHA")
            setApplicationLocale("kha")
        } else if (lang_name == AppConstants.LANGUAGES[8]) {
            langCodes?.add("EN")
            langCodes?.add("GRT")
            setApplicationLocale("grt")
        } else if (lang_name == AppConstants.LANGUAGES[9]) {
            langCodes?.add("EN")
            langCodes?.add("GU")
            setApplicationLocale("gu")
        } else if (lang_name == AppConstants.LANGUAGES[10]) {
            langCodes?.add("EN")
            langCodes?.add("ML")
            setApplicationLocale("ml")
        } else if (lang_name == AppConstants.LANGUAGES[11]) {
            langCodes?.add("EN")
            langCodes?.add("PA")
            setApplicationLocale("pa")
        } else if (lang_name == AppConstants.LANGUAGES[12]) {
            langCodes?.add("EN")
            langCodes?.add("KN")
            setApplicationLocale("kn")
        } else if (lang_name == AppConstants.LANGUAGES[13]) {
            langCodes?.add("EN")
            langCodes?.add("OR")
            setApplicationLocale("or")
        } else if (lang_name == AppConstants.LANGUAGES[14]) {
            langCodes?.add("EN")
            langCodes?.add("UR")
            setApplicationLocale("ur")
        } else if (lang_name == AppConstants.LANGUAGES[15]) {
            langCodes?.add("EN")
            langCodes?.add("BO")
            setApplicationLocale("bo")
        } else {
            langCodes?.add("EN")
            langCodes?.add("HI")
            setApplicationLocale("en")
        }
    }

    /**
     * Shows a non-cancelable dialog, then posts GenericMasterRequest(langCodes) with the token
     * through Retrofit's enqueue, whose callbacks arrive on the main thread on Android. A body
     * goes to executeAsyncTask with three blocks: an empty first block, a suspending import block
     * that also starts callStateSpecificMasterDataApi, and a final block that reads importFailed.
     */
    private fun masterApiCal(langCodes: ArrayList<String>?) {
        try {
            progressBar = ProgressDialog(this)
            progressBar!!.setCancelable(false)
            progressBar?.setMessage(getString(R.string.setting_up))
            progressBar?.show()
            val masterRequest = RequestGenerator.createNewApi()
            val request = GenericMasterRequest(langCodes);
            val call = masterRequest.genericMasterData(getToken(), request)
            call?.enqueue(object : Callback<GenericMasterResponse?> {
                override fun onResponse(call: Call<GenericMasterResponse?>, response: Response<GenericMasterResponse?>) {
                    try {
                        if (response.body() != null) {
                            val text = response.body().toString()
                            // Set inside the import block and read by the final block, which
                            // decides whether to close the dialog and warn the user.
                            var importFailed = false
                            executeAsyncTask(lifecycleScope,
                                {
                                }, {
                                    try {
                                        val importUtil = ImportUtil()
                                        // Both steps need userDetails; when it is null, neither
                                        // runs and importFailed stays false, so the final block
                                        // closes the dialog only if "MASTER_API_CALLED" is already
                                        // true.
                                        userDetails?.let {
                                            importUtil.initOfflineMasterDataImport(this@LanguageChangeActivity, response.body()!!, it, lifecycleScope)
                                        }
                                        userDetails?.let {
                                            // This only enqueues the second request; its own
                                            // callbacks close the dialog and open MainActivity.
                                            callStateSpecificMasterDataApi(this@LanguageChangeActivity.getToken(), it)
                                        }

                                    } catch (e: Exception) {
                                        importFailed = true
                                        Log.e("Exception masterApiCal", "" + e)
                                    }
                                }, {
                                    // The dialog is dismissed here if the import failed or the flag
                                    // is already true. Otherwise it stays open for
                                    // callStateSpecificMasterDataApi, which dismisses it when it
                                    // finishes.
                                    if (importFailed || VprpPreference.getInstance()?.getBoolean(this@LanguageChangeActivity, "MASTER_API_CALLED") == true) {
                                        progressBar?.dismiss()
                                    }
                                    if (importFailed) {
                                        toast(this@LanguageChangeActivity, getString(R.string.msg_pls_try_again))
                                    }
                                }
                            )
                        } else if (response.code() == 406 || response.code() == 401 || response.code() == 403) {
                            progressBar?.dismiss()
                            sessionExpiryAlert()
                            val utils = NetworkUtils()
                            utils.logNetworkError(null,("\n Url - " + call.request().url + " \n Error code - " + response.code() + " \n Error Message - " + response))
                        } else {
                            try {
                                progressBar?.dismiss()
                                // The body is null in this branch, so only the HTTP code 400 can
                                // match here; the error body is still parsed below.
                                if (response.body()?.statusCode == 400 || response.code() == 400) {
                                    val utils = NetworkUtils()
                                    utils.logNetworkError(null,("\n Url - " + call.request().url + " \n Error code - " + response.code() + " \n Error Message - " + response))
                                    toast(this@LanguageChangeActivity, getString(R.string.msg_pls_try_again));
                                }
                                // The error body can be read only once
                                val errorBody = response.errorBody()?.string()
                                if (errorBody?.isNotEmpty() == true) {
                                    // A non-JSON error body throws here and is caught below, where
                                    // it is only logged.
                                    val jsonObjMain = JSONObject(errorBody)
                                    val message = jsonObjMain.optString("message")
                                    val statusMsg = jsonObjMain.optString("statusMessage")
                                    // optString gives "" for a missing key, so statusMessage is
                                    // shown whenever message is absent or empty.
                                    Toast.makeText(this@LanguageChangeActivity, if (message.isEmpty()) statusMsg else message, Toast.LENGTH_SHORT).show()

                                    val utils = NetworkUtils()
                                    utils.logNetworkError(null,("\n Url - " + call.request().url + " \n Error code - " + response.code() + " \n Error Message - " + message + " " + statusMsg + " " + response))
                                    // getInt throws when "status" is missing; by then the toast
                                    // and log have already happened and the catch below only logs.
                                    val status = jsonObjMain.getInt("status")
                                    if (status == 406 && jsonObjMain.getString("error") == "Not Acceptable") {
                                        sessionExpiryAlert()
                                    }
                                } else {
                                    val utils = NetworkUtils()
                                    utils.logNetworkError(null,("\n Url - " + call.request().url + " \n Error code - " + response.code() + " \n Error Message - " + response))
                                }

                            } catch (e: java.lang.Exception) {
                                Log.e("Exception masterApiCal", "" + e)
                            }
                        }
                    } catch (e: Exception) {
                        // Catches anything the branches above throw outside their own try blocks.
                        handleApiException(e, "MasterDataAPI-", "LanguageChangeActivity")
                    }
                }

                // Covers network and conversion failures; the dialog is closed and the retry toast
                // shown only when progressBar is non-null, and it is set before the request.
                override fun onFailure(call: Call<GenericMasterResponse?>, t: Throwable) {
                    if (progressBar != null) {
                        if (progressBar!!.isShowing) {
                            progressBar!!.dismiss()
                        }
                        val utils = NetworkUtils()
                        utils.logNetworkError(Exception(t), "\n Url - " + call.request().url + " \nError Message - " + Exception(t).message)
                        toast(this@LanguageChangeActivity, getString(R.string.msg_pls_try_again));
                    }

                }
            })
        } catch (e: Exception) {
            // Catches failures while building the dialog, the API or the call, before any callback
            // runs.
            handleApiException(e, "MasterDataAPI", "LanguageChangeActivity")
        }
    }

    /**
     * Yes logs out only when a network is available, otherwise it shows a toast and leaves the
     * session in place; No just closes the prompt.
     */
    private fun sessionExpiryAlert() {
        val alertDialog = AlertDialog.Builder(this)
        alertDialog.setMessage(getString(R.string.msg_session_expiry))

        alertDialog.setPositiveButton(getString(R.string.lbl_yes)) { dialog, which ->
            val utils = NetworkUtils()
            if (utils.isNetworkAvailable(this)) {
                logout()
            } else {
                Toast.makeText(this, getString(R.string.msg_no_internet_logout), Toast.LENGTH_SHORT).show()
            }
        }

        alertDialog.setNegativeButton(getString(R.string.lbl_no)) { dialog, which ->
            dialog.dismiss()
        }

        val alert = alertDialog.create()
        alert.show()
    }

    /**
     * A dialog closed here can be shown again by callStateSpecificMasterDataApi, which shows
     * progressBar whenever it is hidden.
     */
    override fun onPause() {
        super.onPause()

        if (progressBar != null && progressBar!!.isShowing) {
            progressBar!!.dismiss()

        }
    }

    override fun onDestroy() {
        super.onDestroy()
        if (progressBar != null && progressBar!!.isShowing) {
            progressBar!!.dismiss()

        }
    }

    /**
     * The call with two arguments resolves to the imported top-level logout, not this member,
     * which takes none.
     */
    private fun logout() {
        logout(this, "LanguageChangeActivity")
    }

    /**
     * Sets both the JVM default locale and the resource configuration, then saves the language
     * choice under the stored "user_name". It rewrites the saved login response, user details and
     * language preferences. Finally it chooses between setting up master data and going straight
     * to MainActivity.
     */
    private fun setApplicationLocale(locale: String) {
        val resources = this.resources
        val dm = resources.displayMetrics
        val config = resources.configuration
        // Locale.ROOT keeps the lowercasing independent of the current default locale, which this
        // line itself changes.
        Locale.setDefault(Locale(locale.lowercase(Locale.ROOT)))
        config.setLocale(Locale(locale.lowercase(Locale.ROOT)))
        resources.updateConfiguration(config, dm)

        val newLoginResponse = prefUtil?.let {
            val newLoginResponseJson = it.sharedPref!!.getString("login_res", null)
            GsonBuilder().create().fromJson(newLoginResponseJson, NewLoginRes::class.java)
        }
        // Example: ["EN","TE"] becomes "EN,TE"; this stays null if langCodes is null.
        val languages = langCodes?.joinToString(separator = ",")
        newLoginResponse?.languages = languages

        // Every per-user save below is skipped when this value is null.
        val userId = VprpPreference.getInstance()?.getString(this, "user_name")

        langCodes?.let {
            if (userId != null) {
                prefUtil?.saveLangCodes(it, userId)
            }
        }
        if (userId != null) {
            prefUtil?.saveLangFromId(userId, locale)
        }
        val userDao = UserDao()
        // Without a stored "login_res" there is no userDetail, so the language fields below are
        // not set, yet the null value is still passed to put.
        val userDetail = if(newLoginResponse!=null) userDao.prepareUserDetailsKeycloak(this, newLoginResponse) else null
        userDetail?.currentLanguage = locale
        // Keeping the default stores the text "null" as secondary language and code, and records
        // the selection as the primary language.
        if(str_selectedLang=="English") {
            userId?.let { prefUtil?.saveSecondaryLang("null", it) }
            userId?.let { prefUtil?.saveSecondaryLangCode("null", it) }
            userDetail?.primaryLanguage = str_selectedLang
        }else {

            str_selectedLang?.let {
                if (userId != null) {
                    prefUtil?.saveSecondaryLang(it, userId)
                }
            }
            // The default locale was just set at the top of this method, so "te" is stored as
            // "TE".
            userId?.let { it1 -> prefUtil?.saveSecondaryLangCode(locale.uppercase(Locale.getDefault()), it1) }
            // With a real pick, the primary language is fixed to "English" and the pick becomes
            // the secondary language.
            userDetail?.primaryLanguage = "English"
            userDetail?.secondaryLanguage = str_selectedLang
        }
        prefUtil?.put(userDetail, "user_details")

        // Null when VprpPreference has no instance; then the check below depends only on
        // isShgDataImported.
        val isMasterApiCalled = VprpPreference.getInstance()?.getBoolean(this, "MASTER_API_CALLED")
        val isShgDataImported = userId?.let { prefUtil?.isShgDataImportedEnt(it) == true } ?: false

        // Master data is set up again when it has not been imported completely
        if (!isShgDataImported || isMasterApiCalled == false) {
            val userSetup = UserSetup()
            if (userDetail != null) {
                // The local setup from R.raw.master_tables_scripts runs before the network call,
                // and is skipped when userDetail is null while masterApiCal still runs.
                userSetup.initPostLoginMasterSetup(this, userDetail,R.raw.master_tables_scripts)
            }
            masterApiCal(langCodes)
        } else {
            // Data is already in place, so no request is made.
            startActivity(Intent(this, MainActivity::class.java))
            finish()
        }

    }

    /**
     * Requests the state-specific data with getToken() and USER_STATE_ID, shows the dialog on the
     * main thread, then enqueues the call. A body is imported through executeAsyncTask; success
     * sets "MASTER_API_CALLED" true and opens MainActivity, while a failed import only shows a
     * toast.
     */
    private suspend fun callStateSpecificMasterDataApi(token: String, userDetails: UserDetails) {
        val retrofit = RequestGenerator.createNewApi()
        val USER_STATE_ID = "https://api.example"
        val call: Call<download?>? = retrofit.downloadResponse(getToken(), USER_STATE_ID)

        // Switching to Main lets the dialog be touched on the main thread whatever dispatcher the
        // calling import block runs on.
        withContext(Dispatchers.Main) {
            if (progressBar != null && !progressBar!!.isShowing) {
                progressBar?.show()
            }
        }

        call?.enqueue(object : Callback<download?> {
            override fun onResponse(call: Call<download?>, response: Response<download?>) {
                try {
                    if (response.body() != null) {
                        val jsonString = response.body().toString()
                        // Set by the import block and read by the final block to pick between the
                        // retry toast and opening MainActivity.
                        var stateImportFailed = false
                        executeAsyncTask(
                            this@LanguageChangeActivity.lifecycleScope,
                            {
                                // Shows the dialog again if onPause or an earlier path closed it.
                                if (progressBar != null && !progressBar!!.isShowing) {
                                    progressBar?.show()
                                }
                            },
                            {
                                // Cleared before importing so that an import which throws, caught
                                // below, still leaves the flag false.
                                VprpPreference.getInstance()
                                    ?.putBoolean(this@LanguageChangeActivity, "MASTER_API_CALLED", false)
                                try {
                                    val importUtil = ImportUtil()
                                    importUtil.importStateSpecificMasterData(
                                        this@LanguageChangeActivity,
                                        response.body()!!,
                                        this@LanguageChangeActivity.lifecycleScope)
                                } catch (er: Exception) {
                                    stateImportFailed = true
                                    Log.e("Exception callStateSpecificMasterDataApi = ", "" + er)
                                }
                            },
                            {
                                // Runs after both a failed and a successful import, so the dialog
                                // never stays open here.
                                progressBar?.dismiss()
                                if (stateImportFailed) {
                                    toast(this@LanguageChangeActivity, getString(R.string.msg_pls_try_again))
                                } else {
                                    // Only a successful import sets the flag that
                                    // setApplicationLocale and masterApiCal's final block read.
                                    VprpPreference.getInstance()
                                        ?.putBoolean(this@LanguageChangeActivity, "MASTER_API_CALLED", true)

                                    val intent = Intent(this@LanguageChangeActivity, MainActivity::class.java)
                                    startActivity(intent)
                                    finish()
                                }
                            }
                        )
                    } else if (response.code() == 406 || response.code() == 401 || response.code()==403) {
                        // Same session-expiry handling as masterApiCal, but the dialog is closed
                        // after the prompt and the log.
                        sessionExpiryAlert()

                        val utils = NetworkUtils()
                        utils.logNetworkError(null,("\n Url - " + call.request().url + " \n Error code - " + response.code() + " \n Error Message - " + response))
                        progressBar?.dismiss()
                    } else {
                        try {
                            progressBar?.dismiss()
                            // The body is null in this branch, so only the HTTP code 400 can
                            // match.
                            if (response.body()?.statusCode == 400 || response.code() == 400) {
                                val utils = NetworkUtils()
                                utils.logNetworkError(null,("\n Url - " + call.request().url + " \n Error code - " + response.code() + " \n Error Message - " + response))
                                toast(this@LanguageChangeActivity, getString(R.string.msg_pls_try_again));
                            }
                            // The error body can be read only once
                            val errorBody = response.errorBody()?.string()
                            if (errorBody?.isNotEmpty() == true) {
                                // Unlike masterApiCal, this branch does not check for the 406 "Not
                                // Acceptable" case; a non-JSON body throws and is only logged
                                // below.
                                val jsonObjMain = JSONObject(errorBody)
                                val message = jsonObjMain.optString("message")
                                val statusMsg = jsonObjMain.optString("statusMessage")
                                Toast.makeText(this@LanguageChangeActivity, if (message.isEmpty()) statusMsg else message, Toast.LENGTH_SHORT).show()

                                val utils = NetworkUtils()
                                utils.logNetworkError(null,("\n Url - " + call.request().url + " \n Error code - " + response.code() + " \n Error Message - " + message + " " + statusMsg + " " + response))

                            } else {
                                val utils = NetworkUtils()
                                utils.logNetworkError(null,("\n Url - " + call.request().url + " \n Error code - " + response.code() + " \n Error Message - " + response))

                            }

                        } catch (e: Exception) {
                            Log.e("Exception callStateSpecificMasterDataApi = ", "" + e)
                        }
                    }
                } catch (e: Exception) {
                    // Catches anything the branches above throw outside their inner try block.
                    handleApiException(e, "StateSpecificMasterData", "LanguageChangeActivity")
                }
            }

            // The toast and the log happen only when progressBar exists, and it was created by
            // masterApiCal before this call.
            override fun onFailure(call: Call<download?>, t: Throwable) {
                if (progressBar != null) {
                    if (progressBar!!.isShowing) {
                        progressBar!!.dismiss()
                    }
                    toast(this@LanguageChangeActivity, getString(R.string.msg_pls_try_again));
                    val utils = NetworkUtils()
                    utils.logNetworkError(Exception(t), "\n Url - " + call.request().url + " \nError Message - " + Exception(t).message)
                }
            }
        })
    }

    /**
     * Calls removeAll on VprpPreference, the store that holds the "token", "user_name" and
     * "MASTER_API_CALLED" values read above, before the normal back handling.
     */
    override fun onBackPressed() {
        VprpPreference.getInstance()?.removeAll(this);
        super.onBackPressed()
    }
}
