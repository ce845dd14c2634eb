/*
 * Lets a user ask the server to reopen an SHG record for resubmission, then check whether that
 * request was approved. The spinner listener stores the chosen position and text in reasonPos and
 * reasonResubmit. onClick reads them to build a RequestForResubmit from stored preferences (user
 * id, selected role, SHG id and name) plus either the spinner text or the typed remarks.
 * resubmitionApi posts it through Retrofit and, when the body's statusCode is 200, marks the local
 * SHG record as resubmitted. The sync button runs reopenStatus, which maps status 2 to Approved, 3
 * to Rejected and anything else to Pending; on approval it calls getUserCbos, which logs in again
 * and refreshes local SHG, VO or GP data by selected role, while HTTP 401, 403 and 406 answers
 * lead to sessionExpiryAlert.
 */
package com.brarevia.vprp

import android.app.AlertDialog
import android.app.ProgressDialog
import android.content.Context
import android.os.Bundle
import android.system.ErrnoException
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.EditText
import android.widget.ImageView
import android.widget.Spinner
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.widget.AppCompatButton
import androidx.lifecycle.lifecycleScope

import com.google.gson.Gson
import com.google.gson.JsonParseException
import com.brarevia.vprp.base.BaseFragment
import com.brarevia.vprp.models.login.response.newlogin.LoginReqNew
import com.brarevia.vprp.models.login.response.newlogin.NewLoginRes
import com.brarevia.vprp.models.profile.UserDetails
import com.brarevia.vprp.network.RequestGenerator
import com.brarevia.vprp.networkutils.NetworkUtils
import com.brarevia.vprp.offline.dao.EntitlementApplicationRankingDao
import com.brarevia.vprp.offline.dao.ShgDao
import com.brarevia.vprp.offline.newModel.ResubmitResponse
import com.brarevia.vprp.offline.newRequest.RequestForResubmit
import com.brarevia.vprp.offline.newResponse.ReopenStatus
import com.brarevia.vprp.offline.response.Shglist
import com.brarevia.vprp.preferences.PrefUtil
import com.brarevia.vprp.ui.shglevel.fragments.SHGSummaryFragment
import com.brarevia.vprp.utils.getRoles
import com.brarevia.vprp.utils.getShgId
import com.brarevia.vprp.utils.getToken
import com.brarevia.vprp.utils.getUserDetails
import com.brarevia.vprp.utils.logout
import com.brarevia.vprp.utils.toast

import java.io.IOException
import java.lang.ref.WeakReference
import java.net.ConnectException
import java.net.SocketTimeoutException
import java.net.UnknownHostException

import javax.net.ssl.SSLHandshakeException

import org.json.JSONObject

import retrofit2.Call
import retrofit2.Callback
import retrofit2.HttpException
import retrofit2.Response

import unnamed.FragmentInteractionListener
import unnamed.VprpPreference

/**
 * Acts as its own click listener, so both the resubmit and sync buttons go through onClick and are
 * told apart by view id. The host activity must implement FIListener for the fragment to attach.
 */
class SHGRequestForResubmissionFragment : BaseFragment(), View.OnClickListener {
    companion object {
        /**
         * Companion fields act as process-wide statics: a value stored here is shared by every
         * instance of this fragment and outlives the instance that set it.
         */
        var shgData: Shglist? = null

        var from: String? = null

        // Stores the origin on SHGSummaryFragment, not on this fragment
        fun newInstance(fromWhere: String): SHGRequestForResubmissionFragment {
            SHGSummaryFragment.from = fromWhere
            // The returned fragment carries no arguments bundle. The SHG id and user details it
            // works on are read in onCreateView through getShgId and getUserDetails.
            return SHGRequestForResubmissionFragment()
        }
    }

    /**
     * Assigned in onCreateView, so reading it earlier throws UninitializedPropertyAccessException.
     * Kept as text and converted with toIntOrNull wherever a number is needed; a value that is not
     * an integer makes the resubmit and status requests return early and skips the local status
     * update.
     */
    lateinit var shgId: String
    /**
     * Created in onCreateView. Its selectedRole goes into the resubmit request and picks which
     * local data set getUserCbos refreshes.
     */
    var prefUtil: PrefUtil? = null
    var requestForResubmitBtn: AppCompatButton? = null
    var remarksEd: EditText? = null
    /**
     * Display text of the chosen spinner item. It becomes the reason sent for spinner positions 1
     * and 2, while position 3 sends the remarks field instead.
     */
    var reasonResubmit: String? = null
    var spinnerReason: Spinner? = null
    /**
     * Spinner position of the chosen reason. The listener never stores position 0, so 0 means no
     * reason has been chosen yet, and onClick answers it with the select-a-reason toast.
     */
    var reasonPos: Int = 0
    var syncApprovalStatus: AppCompatButton? = null
    lateinit var userDetails: UserDetails
    /**
     * Receives Approved, Rejected or Pending from reopenStatus after a status check.
     */
    var statusTxt: TextView? = null

    /**
     * Reconfigures the host toolbar each time the fragment becomes visible. mListener is usable
     * here because onAttach runs before onStart in the fragment lifecycle.
     */
    override fun onStart() {
        super.onStart()
        mListener.setToolbarVisibility(true)
        mListener.showToolbarBack(true)
        mListener.showLangDropDown(false)
        mListener.showHome(true, 1)
        mListener.setToolbarTitle(getString(R.string.lbl_Summary_and_Submit))
    }

    override fun onAttach(context: Context) {

        super.onAttach(context)
        // Fails fast with a RuntimeException when the host does not implement FIListener, since
        // onStart calls mListener without any check.
        if (context is FIListener) mListener = context
        else throw RuntimeException("${requireContext()} must implement FIListener")

    }

    /**
     * Set only in onAttach.
     */
    lateinit var mListener: FIListener
    /**
     * Adds no members of its own. It lets onAttach check the host against this exact nested type,
     * which a host implementing only FragmentInteractionListener would not pass.
     */
    interface FIListener : FragmentInteractionListener


    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Both values are loaded before the views are built, because initTopViewsAndValues puts
        // shgId into the header and the click handlers later read both.
        userDetails = getUserDetails(this)
        shgId = getShgId(this)
        // Inflate the layout for this fragment
        val view = inflater.inflate(R.layout.fragment_s_h_g_request_for_resubmission, container, false)
        requestForResubmitBtn = view.findViewById(R.id.requestForResubmitBtn)
        syncApprovalStatus = view.findViewById(R.id.syncApprovalStatus)
        statusTxt = view.findViewById(R.id.tv_status)
        remarksEd = view.findViewById(R.id.et_remarks)
        requestForResubmitBtn?.setOnClickListener(this)
        spinnerReason = view.findViewById(R.id.spinner_reason)
        syncApprovalStatus?.setOnClickListener(this)
        // The preference helper receives the context wrapped in a WeakReference, so the helper
        // alone does not keep the context reachable.
        prefUtil = PrefUtil(WeakReference(context))
        // Must run after spinnerReason is looked up above. With a null spinner, the safe calls
        // inside would set neither adapter nor listener, and reasonPos would stay 0.
        setSpinnerAdapter()
        initTopViewsAndValues(view)
        return view
    }

    private fun initTopViewsAndValues(root: View) {
        val voName = root.findViewById<TextView>(R.id.txt_voName)
        val backBtn = root.findViewById<ImageView>(R.id.backButton)

        // The header shows the stored SHG name followed by the id in brackets; for example, id
        // 1024 renders as the name followed by (1024).
        voName.text = "${
            VprpPreference.getInstance()?.getString(requireActivity(), "shg_name")
        } ($shgId)"

        backBtn.setOnClickListener {
            Log.d("checkingBack", "clickedBack")
            // Hands the tap to the activity's normal back handling rather than changing the back
            // stack directly.
            activity?.onBackPressed()
        }

    }


    /**
     * reasonForResubmit stays null whenever the input is incomplete, so the final let only sends a
     * request that was fully built.
     */
    override fun onClick(v: View?) {
        var reasonForResubmit: RequestForResubmit? = null
        when (v?.id) {
            R.id.requestForResubmitBtn -> {
                // Trimmed first, so remarks made only of spaces count as empty in the option-3
                // check.
                val remarks = remarksEd?.text.toString().trim()
                // Maps the spinner choice to the reason text: positions 1 and 2 send the spinner
                // item text, position 3 sends the typed remarks, and 0 or any other value shows a
                // prompt.
                when (reasonPos) {
                    1, 2 -> {
                        // Each elvis return leaves onClick without any message if the stored user
                        // id is missing, the SHG id is not an integer, or no reason text was
                        // stored. Example: reasonPos 2 and shgId "1024" build a request with SHG
                        // id 1024 and the second spinner item's text. A missing SHG name is sent
                        // as an empty string.
                        reasonForResubmit =
                            RequestForResubmit(
                                VprpPreference.getInstance()
                                    ?.getString(context, "user_id") ?: return,
                                prefUtil?.selectedRole.toString(),
                                shgId.toIntOrNull() ?: return,
                                VprpPreference.getInstance()
                                    ?.getString(requireActivity(), "shg_name") ?: "",
                                reasonResubmit ?: return
                            )
                    }
                    // The free-text option needs remarks. The same stored fields fill the other
                    // arguments, and the same early returns apply.
                    3 -> {
                        if (remarks.isNotEmpty()) {
                            reasonForResubmit =
                                RequestForResubmit(
                                    VprpPreference.getInstance()
                                        ?.getString(context, "user_id") ?: return,
                                    prefUtil?.selectedRole.toString(),
                                    shgId.toIntOrNull() ?: return,
                                    VprpPreference.getInstance()
                                        ?.getString(requireActivity(), "shg_name") ?: "",
                                    remarks
                                )

                        } else {
                            Toast.makeText(
                                context,
                                "Remarks can't be empty",
                                Toast.LENGTH_SHORT
                            ).show()
                        }
                    }
                    else -> {
                        Toast.makeText(
                            context,
                            "Please select reason for resubmit",
                            Toast.LENGTH_SHORT
                        ).show()
                    }

                }


                // Reached with null after any of the toasts above, in which case no network call
                // is made.
                reasonForResubmit?.let { resubmitionApi(it) }
            }

            R.id.syncApprovalStatus -> {
                // Only asks the server for the outcome; it does not resend the request.
                reopenStatus()
            }


        }
    }


    /**
     * Shows a progress dialog, enqueues the status call and leaves dismissal to the callbacks. The
     * surrounding try only covers code that runs before enqueue returns; connection problems
     * during the call arrive in onFailure instead.
     */
    private fun reopenStatus() {
        if (!isAdded)
            return
        try {

            if (isAdded) {
                if (activity?.isFinishing == false) {

                    // Not cancellable, so it stays on screen until one of the callbacks below
                    // dismisses it.
                    val progressBar = ProgressDialog(requireContext())
                    progressBar.setCancelable(false)
                    progressBar.setMessage(getString(R.string.setting_up))
                    progressBar.show()

                    // This call goes through RequestGenerator.create(), while the login in
                    // getUserCbos uses createUmService().
                    val networkService = RequestGenerator.create()
                    // Passes the token from getToken, the numeric SHG id and a base address
                    // string. A non-integer SHG id returns before anything is enqueued.
                    val call = networkService.reopenStatus(
                        getToken(this), shgId.toIntOrNull() ?: return, "https://server.example"
                    )


                    // Retrofit delivers these callbacks on the Android main thread, which is why
                    // they can touch the dialog, the toasts and statusTxt directly.
                    call?.enqueue(object : Callback<ReopenStatus> {
                        override fun onResponse(
                            call: Call<ReopenStatus>,
                            response: Response<ReopenStatus>,
                        ) {

                            // Any Exception thrown while handling the response is caught by the
                            // handlers below and only logged, so a malformed answer does not
                            // propagate out of the callback.
                            try {
                                try {
                                    val responseBody = response.body()
                                    var isError = true
                                    // Retrofit leaves body() null for unsuccessful HTTP codes. The
                                    // else branch therefore handles error answers, and the status
                                    // mapping here only sees parsed successful responses.
                                    if (response.body() != null) {
                                        progressBar.dismiss()
                                        Log.d(
                                            "APIReopenStatus",
                                            "respon ${responseBody?.data?.status}"
                                        )


                                        // The answer counts only when it refers to this screen's
                                        // SHG; a missing shgId in the data is compared as 0.
                                        // Example: local id "1024" with data shgId 1024 and status
                                        // 2 takes the approved path, while data shgId 2048 skips
                                        // both checks and ends at Pending.
                                        if ((responseBody?.data?.shgId ?: 0) == shgId.toIntOrNull()) {
                                            if (responseBody?.data?.status == 2) {
                                                Toast.makeText(
                                                    context,
                                                    "Your request is approved",
                                                    Toast.LENGTH_SHORT
                                                ).show()

                                                statusTxt?.text = "Approved"


                                                // Builds a login request from stored preferences:
                                                // the user id, the role names that getRoles derives
                                                // from the stored token, and the stored user name.
                                                val request = LoginReqNew()
                                                request.userId =
                                                    VprpPreference.getInstance()?.getString(context, "user_id")
                                                request.roleName =
                                                    getRoles(VprpPreference.getInstance()?.getString(context, "token"))
                                                request.loginId =
                                                    VprpPreference.getInstance()?.getString(context, "user_name")

                                                // Re-fetches the user's role data and updates local
                                                // records. No id list is passed, so listId stays
                                                // null in getUserCbos.
                                                getUserCbos(userDetails, null, req = request)
                                                // Returning here keeps the pending toast and label
                                                // below from overwriting the approved state.
                                                return
                                            }

                                        }

                                        // Same id match as above, now checked for status 3.
                                        if ((responseBody?.data?.shgId ?: 0) == shgId.toIntOrNull()) {
                                            if (responseBody?.data?.status == 3) {
                                                Toast.makeText(
                                                    context,
                                                    "Your request is rejected",
                                                    Toast.LENGTH_SHORT
                                                ).show()

                                                statusTxt?.text = "Rejected"
                                                return
                                            }

                                        }
                                        // Reached when the ids differ or the status is neither 2
                                        // nor 3, for example status 1 with a matching id.
                                        Toast.makeText(
                                            context,
                                            "Your request is pending",
                                            Toast.LENGTH_SHORT
                                        ).show()
                                        statusTxt?.text = "Pending"


                                    } else {
                                        // These HTTP codes are treated as an expired session. The
                                        // dialog is dismissed and the alert shown only while the
                                        // fragment is attached, since sessionExpiryAlert needs a
                                        // context.
                                        if (response.code() == 406 || response.code() == 401 || response.code() == 403) {
                                            if (isAdded) {
                                                progressBar.dismiss()
                                                sessionExpiryAlert()
                                            }
                                        } else {
                                            try {
                                                progressBar.dismiss()
                                                if (isAdded) {
                                                    // In this branch the parsed body is null, so the
                                                    // HTTP code decides whether the 400 toast appears.
                                                    val statusCode = responseBody?.statusCode

                                                    if (statusCode == 400 || response.code() == 400) {
                                                        Toast.makeText(
                                                            requireContext(),
                                                            "" + responseBody?.statusMessage,
                                                            Toast.LENGTH_SHORT
                                                        ).show()
                                                    }
                                                }

                                                // An OkHttp response body can be read only once, so
                                                // its text is captured here and parsed from this
                                                // string.
                                                val errorText = response.errorBody()?.string()
                                                isError = errorText?.isNotEmpty() == true

                                                if (isError) {
                                                    // Expects a JSON object with message, status and
                                                    // error fields. getInt or getString on a missing
                                                    // field throws JSONException, which the catch below
                                                    // logs.
                                                    val jObjError = JSONObject(errorText)
                                                    val message = jObjError.optString("message")
                                                    if (isAdded) {
                                                        NetworkUtils().logNetworkError(
                                                            null,
                                                            "\n Url - " + call.request().url + " \n Error code - " + jObjError.getInt(
                                                                "status"
                                                            ).toString() + " \n Error Message - " + message + " ".toString() + response
                                                        )
                                                        Toast.makeText(requireContext(), message, Toast.LENGTH_SHORT)
                                                            .show()
                                                    }
                                                    // A body reporting status 406 with error Not
                                                    // Acceptable is also treated as an expired session,
                                                    // whatever the HTTP code was.
                                                    if (jObjError.getInt("status") == 406 && jObjError.getString("error") == "Not Acceptable") {
                                                        if (isAdded)
                                                            sessionExpiryAlert()
                                                    }
                                                } else {
                                                    // An empty or missing error body is only logged,
                                                    // with the URL, HTTP code and response summary; no
                                                    // toast is shown.
                                                    NetworkUtils().logNetworkError(
                                                        null,
                                                        "\n Url - " + call.request().url + " \n Error code - " + response.code() + " \n Error Message - " + response.toString()
                                                    )
                                                }
                                            } catch (ex: Exception) {
                                                // Failures while parsing or logging the error body
                                                // end here and are only logged.
                                                Log.e("Exception SHG: ", "" + ex)
                                            }
                                        }
                                    }

                                } catch (e: UnknownHostException) {
                                    Log.e("Network Error", "Unable to resolve host: ${e.message}")

                                } catch (e: ConnectException) {
                                    Log.e("Network Error", "ConnectException: ${e.message}")

                                } catch (e: SocketTimeoutException) {
                                    Log.e("Network Error", "SocketTimeoutException: ${e.message}")

                                } catch (e: HttpException) {
                                    Log.e("Network Error", "HttpException: ${e.message}")

                                } catch (e: IOException) {
                                    Log.e("Network Error", "IOException: ${e.message}")

                                } catch (exception: Exception) {
                                    Log.e("Network Error", "" + "IOException: ${exception.message}")
                                }
                            } catch (e: JsonParseException) {
                                Log.e("JSON Error", "JsonParseException: ${e.message}")
                            } catch (e: SSLHandshakeException) {
                                Log.e("Network Error", "IOException: ${e.message}")
                            } catch (e: ErrnoException) {
                                Log.e("Network Error", "IOException: ${e.message}")
                            } catch (e: IllegalStateException) {
                                Log.e("Network Error", "IOException: ${e.message}")
                            } catch (e: WindowManager.BadTokenException) {
                                Log.e("Network Error", "IOException: ${e.message}")
                            }


                        }

                        // Called for transport failures such as no connectivity or a timeout, for
                        // cancellation, and when the body cannot be converted. The UI is touched
                        // only while the fragment is still attached.
                        override fun onFailure(call: Call<ReopenStatus>, t: Throwable) {
                            if (isAdded) {
                                if (progressBar.isShowing) {
                                    progressBar.dismiss()
                                }
                                requireContext().toast(requireContext().getString(R.string.msg_pls_try_again))
                                NetworkUtils().logNetworkError(
                                    Exception(t),
                                    "\n Url - " + call.request()
                                        .url + " \nError Message - " + Exception(t).message
                                )

                            }

                        }
                    })
                }

            }

        } catch (e: UnknownHostException) {
            // Only exceptions raised while setting up and enqueuing the call land in these
            // handlers.
            Log.e("Network Error", "Unable to resolve host: ${e.message}")

        } catch (e: ConnectException) {
            Log.e("Network Error", "ConnectException: ${e.message}")

        } catch (e: SocketTimeoutException) {
            Log.e("Network Error", "SocketTimeoutException: ${e.message}")

        } catch (e: HttpException) {
            Log.e("Network Error", "HttpException: ${e.message}")

        } catch (e: IOException) {
            Log.e("Network Error", "IOException: ${e.message}")

        } catch (e: Exception) {
            Log.e("Network Error", "IOException: ${e.message}")
        }

    }


    /**
     * Sends a login request and, on a successful answer, hands the roles of the first application
     * in the response to a ShgDao update chosen by the selected role. The three SHG role names
     * refresh SHG data and also pass listId, the three VO role names refresh VO data, and the
     * three GP role names refresh GP data. Any other role updates nothing but still dismisses the
     * dialog.
     */
    fun getUserCbos(userDetails: UserDetails, listId: List<Int>? = null, req: LoginReqNew) {
        try {
            if (activity?.isFinishing == false) {

                // reopenStatus dismisses its own dialog before calling here, so only this
                // non-cancellable dialog is on screen during the login.
                val progress_Dialog = ProgressDialog(requireContext())
                progress_Dialog.setCancelable(false)
                progress_Dialog.setMessage(getString(R.string.setting_up))
                progress_Dialog.show()

                val networkService = RequestGenerator.createUmService()
                // Sends the request with the stored token and a base address string, through the
                // service from createUmService rather than create.
                val call = networkService.login(getToken(this), req, "https://server.example")
                call?.enqueue(object : Callback<NewLoginRes> {
                    override fun onResponse(
                        call: Call<NewLoginRes>?,
                        response: Response<NewLoginRes>,
                    ) {



                        // Logs the whole response body as JSON for every answer, before success is
                        // checked.
                        Log.e("getUserCbosgsfgg", "" + Gson().toJson(response.body()))
                        if (response.body() != null && response.isSuccessful) {
                            val shgDao = ShgDao()
                            // If the fragment is detached, requireContext throws
                            // IllegalStateException inside this try, and the catch prints it.
                            if (prefUtil?.selectedRole == "shg_vprp_crp") {
                                try {
                                    // get(0) throws when applications is empty, and the catch
                                    // prints the stack trace. A null applications list instead
                                    // passes null roles through the safe calls.
                                    shgDao.updateUserShgsFromPollingData(
                                        requireContext(),
                                        userDetails,
                                        response.body()?.data?.applications?.get(0)?.roles?.toMutableList(),
                                        lifecycleScope, listId?.toMutableList()
                                    )
                                } catch (e: Exception) {
                                    e.printStackTrace()
                                }
                            } else if (prefUtil?.selectedRole == "SHG User CRP") {
                                // The update runs only while the fragment is attached, since
                                // requireContext would otherwise throw.
                                if (isAdded) {
                                    try {
                                        shgDao.updateUserShgsFromPollingData(
                                            requireContext(),
                                            userDetails,
                                            response.body()?.data?.applications?.get(0)?.roles?.toMutableList(),
                                            lifecycleScope, listId?.toMutableList()
                                        )
                                    } catch (e: Exception) {
                                        e.printStackTrace()
                                    }
                                }
                            } else if (prefUtil?.selectedRole == "SHG User CRP-Livelihood") {
                                if (isAdded) {
                                    try {
                                        shgDao.updateUserShgsFromPollingData(
                                            requireContext(),
                                            userDetails,
                                            response.body()?.data?.applications?.get(0)?.roles?.toMutableList(),
                                            lifecycleScope, listId?.toMutableList()
                                        )
                                    } catch (e: Exception) {
                                        e.printStackTrace()
                                    }
                                }
                            } else if (prefUtil?.selectedRole == "vo_vprp_crp") {
                                if (isAdded) {
                                    try {
                                        // For this VO role the dialog is dismissed before the
                                        // update. The dismiss after the chain then runs on an
                                        // already dismissed dialog, which Dialog treats as a
                                        // no-op.
                                        progress_Dialog.dismiss()
                                        shgDao.updateUserVosFromPollingData(
                                            requireContext(),
                                            userDetails,
                                            response.body()?.data?.applications?.get(0)?.roles?.toMutableList(),
                                            lifecycleScope
                                        )
                                    } catch (e: Exception) {
                                        e.printStackTrace()
                                    }
                                }
                            } else if (prefUtil?.selectedRole == "VO User CRP") {
                                if (isAdded) {
                                    try {
                                        progress_Dialog.dismiss()
                                        shgDao.updateUserVosFromPollingData(
                                            requireContext(),
                                            userDetails,
                                            response.body()?.data?.applications?.get(0)?.roles?.toMutableList(),
                                            lifecycleScope
                                        )
                                    } catch (e: Exception) {
                                        e.printStackTrace()
                                    }
                                }
                            } else if (prefUtil?.selectedRole == "VO User CRP-Livelihood") {
                                if (isAdded) {
                                    try {
                                        shgDao.updateUserVosFromPollingData(
                                            requireContext(),
                                            userDetails,
                                            response.body()?.data?.applications?.get(0)?.roles?.toMutableList(),
                                            lifecycleScope
                                        )
                                    } catch (e: Exception) {
                                        e.printStackTrace()
                                    }
                                }
                            } else if (prefUtil?.selectedRole == "gp_vprp_crp") {
                                if (isAdded) {
                                    try {
                                        // GP role names route to the GP update, which takes no
                                        // listId.
                                        shgDao.updateUserGpsFromPollingData(
                                            requireContext(),
                                            userDetails,
                                            response.body()?.data?.applications?.get(0)?.roles?.toMutableList(),
                                            lifecycleScope
                                        )
                                    } catch (e: Exception) {
                                        e.printStackTrace()
                                    }
                                }
                            } else if (prefUtil?.selectedRole == "GP User CRP") {
                                if (isAdded) {
                                    try {
                                        shgDao.updateUserGpsFromPollingData(
                                            requireContext(),
                                            userDetails,
                                            response.body()?.data?.applications?.get(0)?.roles?.toMutableList(),
                                            lifecycleScope
                                        )
                                    } catch (e: Exception) {
                                        e.printStackTrace()
                                    }
                                }
                            } else if (prefUtil?.selectedRole == "GP User CRP-Livelihood") {
                                if (isAdded) {
                                    try {
                                        shgDao.updateUserGpsFromPollingData(
                                            requireContext(),
                                            userDetails,
                                            response.body()?.data?.applications?.get(0)?.roles?.toMutableList(),
                                            lifecycleScope
                                        )
                                    } catch (e: Exception) {
                                        e.printStackTrace()
                                    }
                                }
                            }
                            // Wrapped in a try because the dialog's window may already be gone if
                            // the activity finished during the call.
                            try {
                                progress_Dialog.dismiss()
                            } catch (e: Exception) {

                            }
                        } else {
                            // Error answers dismiss the dialog first, then choose between the
                            // session alert and the server's error text.
                            if (isAdded && progress_Dialog.isShowing) {
                                progress_Dialog.dismiss()
                            }
                            // Same session rule as the status and resubmit calls: HTTP 401, 403
                            // and 406.
                            if (response.code() == 406 || response.code() == 401 || response.code() == 403) {
                                if (isAdded)
                                    sessionExpiryAlert()
                            } else {

                                try {
                                    val errorText = response.errorBody()?.string()
                                    val isError = errorText?.isNotEmpty() == true
                                    if (isError) {
                                        // Expects error and status fields in the error body. A
                                        // missing field throws JSONException and skips to the log
                                        // in the catch below.
                                        val jObjError = JSONObject(errorText)
                                        if (isAdded) {
                                            Toast.makeText(
                                                requireContext(),
                                                jObjError.getString("error"),
                                                Toast.LENGTH_SHORT
                                            ).show()
                                        }
                                        NetworkUtils().logNetworkError(
                                            null,
                                            "\n Url - " + call?.request()?.url + " \n Error code - " + response.code() + " \n Error Message - " + response.toString()
                                        )
                                        // A body reporting status 406 with error Not Acceptable
                                        // also triggers the session alert.
                                        if (jObjError.getInt("status") == 406 && jObjError.getString(
                                                "error"
                                            ) == "Not Acceptable"
                                        ) {
                                            if (isAdded) {
                                                sessionExpiryAlert()
                                            }
                                        }
                                    } else {
                                        NetworkUtils().logNetworkError(
                                            null,
                                            "\n Url - " + call?.request()?.url + " \n Error code - " + response.code() + " \n Error Message - " + response.toString()
                                        )
                                    }
                                } catch (e: Exception) {
                                    Log.e("Exception : ", "" + e)
                                }
                            }
                        }
                    }

                    // Transport failures, cancellations and body conversion failures end here. The
                    // toast and log run only while the fragment is attached.
                    override fun onFailure(call: Call<NewLoginRes>, t: Throwable) {
                        if (isAdded) {
                            if (progress_Dialog.isShowing) {
                                progress_Dialog.dismiss()
                            }
                            NetworkUtils().logNetworkError(
                                Exception(t),
                                "\n Url - " + call.request()
                                    .url + " \nError Message - " + Exception(t).message
                            )
                            requireContext().toast(requireContext().getString(R.string.msg_pls_try_again))
                        }
                    }
                })
            }

        } catch (e: UnknownHostException) {
            // Only exceptions thrown before enqueue returns are caught by these handlers.
            Log.e("Network Error", "Unable to resolve host: ${e.message}")

        } catch (e: ConnectException) {
            Log.e("Network Error", "ConnectException: ${e.message}")

        } catch (e: SocketTimeoutException) {
            Log.e("Network Error", "SocketTimeoutException: ${e.message}")

        } catch (e: HttpException) {
            Log.e("Network Error", "HttpException: ${e.message}")

        } catch (e: IOException) {
            Log.e("Network Error", "IOException: ${e.message}")

        } catch (e: Exception) {
            Log.e("Network Error", "IOException: ${e.message}")
        }

    }

    /**
     * Checks for a detached fragment, a finishing activity and missing connectivity before showing
     * a non-cancellable dialog and enqueuing the resubmit call. The outcome is reported with the
     * server's statusMessage, and only a body statusCode of 200 also marks the SHG locally as
     * resubmitted.
     */
    private fun resubmitionApi(requestForResubmit: RequestForResubmit) {
        if (!isAdded)
            return
        try {
            if (isAdded) {
                if (activity?.isFinishing == false) {
                    // Checked before the dialog is created, so the offline case returns with just
                    // a toast and nothing left on screen.
                    if (!NetworkUtils().isNetworkAvailable(requireContext())) {
                        Toast.makeText(
                            requireContext(),
                            getString(R.string.msg_no_internet),
                            Toast.LENGTH_SHORT
                        ).show()
                        return
                    }
                    val progressBar = ProgressDialog(requireContext())
                    progressBar.setCancelable(false)
                    progressBar.setMessage(getString(R.string.setting_up))
                    progressBar.show()

                    val repository = RequestGenerator.create()
                    // Sends the request object built in onClick as is, together with the token and
                    // a base address string.
                    val call = repository.requestForResubmit(
                        getToken(this), requestForResubmit, "https://server.example"
                    )

                    call?.enqueue(object : Callback<ResubmitResponse> {
                        override fun onResponse(
                            call: Call<ResubmitResponse>,
                            response: Response<ResubmitResponse>,
                        ) {


                            try {
                                val resubmitResponse = response.body()
                                if (response.body() != null) {
                                    progressBar.dismiss()
                                    // This is the statusCode field of the parsed body, not the
                                    // HTTP code. Example: HTTP 200 with body statusCode 409 shows
                                    // the server's message but leaves the local record unchanged.
                                    if (resubmitResponse?.statusCode == 200)
                                    {
                                        // A new DAO instance is created per response; no DAO state
                                        // is kept in the fragment between calls.
                                        val entitlementShg = EntitlementApplicationRankingDao()
                                        // A non-integer shgId skips the local update without any
                                        // message.
                                        shgId.toIntOrNull()?.let {
                                            // Records the status text resubmitted for this SHG,
                                            // using the current activity and userDetails.
                                            entitlementShg.setShgDataStatus(
                                                requireActivity(),
                                                userDetails,
                                                it,
                                                "resubmitted"
                                            )
                                        }
                                    }
                                    // Shown for both accepted and refused bodies, so the user sees
                                    // the server's wording either way.
                                    Toast.makeText(
                                        context,
                                        "${resubmitResponse?.statusMessage}",
                                        Toast.LENGTH_SHORT
                                    ).show()
                                    Log.d(
                                        "APIResponse",
                                        "respon ${resubmitResponse?.statusMessage}"
                                    )

                                } else {
                                    // Same session-expiry rule; nothing else is reported for these
                                    // codes.
                                    if (response.code() == 406 || response.code() == 401 || response.code() == 403) {
                                        if (isAdded) {
                                            progressBar.dismiss()
                                            sessionExpiryAlert()
                                        }
                                    } else {
                                        // Dismisses the dialog first and stops if the fragment has
                                        // been detached, since the steps below need
                                        // requireContext.
                                        try {
                                            progressBar.dismiss()
                                            if (!isAdded)
                                                return
                                        } catch (ex: java.lang.Exception) {
                                            Log.e("Exception SHG: ", "" + ex)
                                            return
                                        }
                                        try {
                                            // A missing error body leaves jObjError null. A
                                            // non-empty statusMessage becomes the toast text;
                                            // otherwise msg_pls_try_again is shown.
                                            val jObjError =
                                                response.errorBody()?.string()?.let { JSONObject(it) }
                                            val message = jObjError?.optString("statusMessage")
                                            Toast.makeText(
                                                requireContext(),
                                                if (!message.isNullOrEmpty()) message else requireContext().getString(
                                                    R.string.msg_pls_try_again
                                                ), Toast.LENGTH_SHORT
                                            )
                                                .show()
                                            // Logs the URL, HTTP code, response summary, server
                                            // message and the request serialised to JSON.
                                            NetworkUtils().logNetworkError(
                                                null,
                                                "\n Url - " + call.request().url + " \n Error code - " + response.code() + " \n Error Message - " + response.toString() + " " + message + " RequestBody = ${
                                                    Gson().toJson(
                                                        requestForResubmit
                                                    )
                                                }}"
                                            )


                                        } catch (ex: java.lang.Exception) {
                                            ex.printStackTrace()
                                            Log.i("HomeFragmentEx4", "onResponse: $Unit")
                                        }

                                    }
                                }

                            } catch (exception: java.lang.Exception) {
                                Log.e("Network Error", "IOException: ${exception.message}")
                            }


                        }

                        // Transport, cancellation and conversion failures land here. The request
                        // JSON is logged along with the error.
                        override fun onFailure(call: Call<ResubmitResponse>, t: Throwable) {
                            if (isAdded) {

                                if (progressBar.isShowing) {
                                    progressBar.dismiss()
                                }
                                requireContext().toast(requireContext().getString(R.string.msg_pls_try_again))
                                NetworkUtils().logNetworkError(
                                    Exception(t),
                                    "\n Url - " + call.request()
                                        .url + " \nError Message - " + Exception(t).message + "RequestBody = ${
                                        Gson().toJson(
                                            requestForResubmit
                                        )
                                    }"
                                )
                            }
                        }
                    })
                }
            }

        } catch (e: UnknownHostException) {
            // Only exceptions thrown before enqueue returns are caught by these handlers.
            Log.e("Network Error", "Unable to resolve host: ${e.message}")

        } catch (e: ConnectException) {
            Log.e("Network Error", "ConnectException: ${e.message}")

        } catch (e: SocketTimeoutException) {
            Log.e("Network Error", "SocketTimeoutException: ${e.message}")

        } catch (e: HttpException) {
            Log.e("Network Error", "HttpException: ${e.message}")

        } catch (e: IOException) {
            Log.e("Network Error", "IOException: ${e.message}")

        } catch (e: Exception) {
            Log.e("Network Error", "IOException: ${e.message}")
        }
    }

    /**
     * Shows a yes/no dialog about the expired session. Yes logs out only when a network is
     * available and otherwise shows the msg_no_internet_logout toast; No just closes the dialog.
     */
    fun sessionExpiryAlert() {
        if (isAdded) {
            val builder = AlertDialog.Builder(requireContext())
            builder.setMessage(getString(R.string.msg_session_expiry))

            builder.setPositiveButton(getString(R.string.lbl_yes)) { _, _ ->
                if (NetworkUtils().isNetworkAvailable(requireContext()))
                    logout()
                else
                    Toast.makeText(
                        requireContext(),
                        requireContext().getString(R.string.msg_no_internet_logout),
                        Toast.LENGTH_SHORT
                    )
                        .show()
            }
            builder.setNegativeButton(getString(R.string.lbl_no)) { dialog, _ ->
                dialog.dismiss()
            }
            val dialog: AlertDialog = builder.create()
            dialog.show()
        }
    }

    /**
     * A call with no arguments picks this member over the imported top-level logout. The
     * two-argument call inside resolves to the imported function, because this member takes no
     * parameters.
     */
    fun logout() {
        if (isAdded)
            logout(requireContext(), "SHGRequestForResubmissionFragment")
    }


    /**
     * Fills the spinner from the reason_drop_down string array and records the user's choice for
     * onClick.
     */
    private fun setSpinnerAdapter() {
        val adapter = ArrayAdapter.createFromResource(
            requireActivity(),
            R.array.reason_drop_down, android.R.layout.simple_spinner_dropdown_item
        ).also {
            it.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item)

        }
        spinnerReason?.adapter = adapter
        spinnerReason?.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(
                parent: AdapterView<*>, view: View?, position: Int, id: Long,
            ) {
                // Spinners also report their initial selection at position 0. Skipping it keeps
                // reasonPos at 0 until the user picks a real reason.
                if (position > 0) {
                    // The displayed text itself is what gets sent as the reason for positions 1
                    // and 2.
                    reasonResubmit = parent.getItemAtPosition(position).toString()
                    reasonPos = position
                }
            }

            override fun onNothingSelected(parent: AdapterView<*>) {
            }
        }

    }

}
