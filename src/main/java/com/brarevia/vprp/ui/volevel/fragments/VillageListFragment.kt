/*
 * Lists the villages of the current village organisation from the local database and lets the user
 * open a village's livelihood screen or upload its finished profile. onCreateView reads the user
 * details and VO id, fills the header from preferences, queries ShgDao and binds a
 * VillageListAdapter, whose clicks come back through onListItemSelected. Any click first stores
 * the chosen village id under "village_num" in preferences. An upload runs a confirm dialog, a
 * network check, the local upload data from LHVillageProfileDao and a Retrofit enqueue. On success
 * the village is marked submitted locally; session errors offer logout, and other errors offer to
 * save the request to a file.
 */
package com.brarevia.vprp.ui.volevel.fragments

import android.app.AlertDialog
import android.app.ProgressDialog
import android.content.Context
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.Gson
import com.brarevia.vprp.R
import com.brarevia.vprp.base.BaseFragment
import com.brarevia.vprp.interfaces.OnListItemSelectListener
import com.brarevia.vprp.models.profile.UserDetails
import com.brarevia.vprp.network.RequestGenerator
import com.brarevia.vprp.networkutils.NetworkUtils
import com.brarevia.vprp.offline.dao.EntitlementApplicationRankingDao
import com.brarevia.vprp.offline.dao.LHVillageProfileDao
import com.brarevia.vprp.offline.dao.ShgDao
import com.brarevia.vprp.offline.response.VillageList
import com.brarevia.vprp.offline.shgupload.UploadResponse
import com.brarevia.vprp.offline.voupload.VoLhVillageProfileUploadRequest
import com.brarevia.vprp.ui.volevel.adapters.VOListAdapter
import com.brarevia.vprp.ui.volevel.adapters.VillageListAdapter
import com.brarevia.vprp.ui.volevel.fragments.livelihoodprofile.VOLivelihoodServiceFragment
import com.brarevia.vprp.utils.getToken
import com.brarevia.vprp.utils.getUserDetails
import com.brarevia.vprp.utils.getVoId
import com.brarevia.vprp.utils.logout
import com.brarevia.vprp.utils.saveDataToFile
import java.io.IOException
import java.net.ConnectException
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import org.json.JSONObject
import retrofit2.Call
import retrofit2.Callback
import retrofit2.HttpException
import retrofit2.Response
import unnamed.AppConstants
import unnamed.FragmentInteractionListener
import unnamed.VprpPreference

class VillageListFragment : BaseFragment(), OnListItemSelectListener {
    var recycler: RecyclerView? = null
    lateinit var mlayoutManager: LinearLayoutManager
    /**
     * Set in onAttach, which throws if the host cannot provide it, so onStart can use it without a
     * null check.
     */
    lateinit var mListener: FIListener
    var adapter: VillageListAdapter?=null
    lateinit var voId: String
    lateinit var userDetails: UserDetails
    var txt_name: TextView? = null
    var txt_gpId: TextView? = null
    /**
     * crpName and gpId are filled from preferences in onCreateView; a missing preference instance
     * turns them into the text "null" rather than null.
     */
    var crpName: String = ""
    var gpId: String = ""
    var voListAdapter: VOListAdapter? = null
    /**
     * Kept as a field so the upload callbacks and onDestroy can close the same dialog that
     * uploadVillageProfileData opened.
     */
    var progressBar: ProgressDialog? = null
    companion object {
        fun newInstance(): VillageListFragment {
            return VillageListFragment()
        }
    }
    /**
     * Fails fast with a RuntimeException when the host activity does not implement FIListener,
     * because the toolbar calls in onStart depend on it.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (context is FIListener) {
            mListener = context
        } else {
            throw RuntimeException(requireContext().toString() + " must implement FIListener")
        }
    }

    /**
     * Runs each time the fragment becomes visible, so returning from the livelihood screen
     * restores this screen's toolbar: back arrow shown, language dropdown hidden, organisation
     * title set.
     */
    override fun onStart() {
        super.onStart()
        mListener!!.setToolbarVisibility(true)
        mListener!!.showToolbarBack(true)
        mListener!!.showLangDropDown(false)
        mListener!!.showHome(false, 2)
        mListener!!.setToolbarTitle(getString(R.string.lbl_village_org))
    }


    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflate the layout for this fragment
        val view = inflater.inflate(R.layout.fragment_village_list, container, false)
        // Both values must be read before initTopViewsAndValues and getVillageList, which use voId
        // and userDetails.
        userDetails = getUserDetails()
        voId = getVoId()

        recycler = view.findViewById(R.id.recycler)
        mlayoutManager = LinearLayoutManager(requireActivity())
        recycler?.hasFixedSize()
        recycler?.layoutManager = mlayoutManager
        recycler?.setItemAnimator(DefaultItemAnimator())

        initTopViewsAndValues(view)

        // The CRP name and GP number are read from the same shared preferences that hold the VO
        // name.
        crpName = VprpPreference.getInstance()?.getString(requireActivity(),
            "crp_name").toString()
        gpId = VprpPreference.getInstance()?.getString(requireActivity(),
            "gp_num").toString()
        getVillageList()

        return view
    }

    /**
     * Builds the header as the stored VO name followed by the VO id in brackets, for example a
     * name "Ujala" with id "12" shows "Ujala (12)". The back image hands control to the activity's
     * own back handling.
     */
    private fun initTopViewsAndValues(view: View) {
        val txtName = view.findViewById<TextView>(R.id.txt_voName)
        txtName.text = VprpPreference.getInstance()?.getString(
            requireActivity(),
            "vo_name"
        ) + " (" + voId + ")"
        view.findViewById<ImageView>(R.id.backButton).setOnClickListener {
            Log.d("checkingBack", "clickedBack")
            activity?.onBackPressed()
        }
    }

    /**
     * The data is cast to VillageList, so any other payload throws here. The village id is saved
     * before branching, so the opened screen and the upload path both see the chosen village.
     */
    override fun onListItemSelected(itemId: Int, data: Any) {
        val item = data as VillageList
        VprpPreference.getInstance()?.putString(requireActivity(), "village_num", item.villageId.toString())
        when (itemId) {

            R.id.layout -> {
                // Pushes the livelihood service screen for this village, passing "Livelihoods" to
                // it.
                navigationManager?.open(VOLivelihoodServiceFragment.newInstance("Livelihoods"),true);
            }
            // The upload icon of a village whose profile is complete (VillageListAdapter)
            R.id.img_upload -> submitAlertVillageProfile(item)

        }
    }

    /**
     * Long presses are deliberately left with no effect.
     */
    override fun onListItemLongCLickListner(itemId: Int, data: Any) {

    }


    /**
     * The list is only loaded when the stored VO id parses as an Int: "12" queries village rows
     * for VO 12, while a blank or non-numeric id skips the query and leaves the list without an
     * adapter.
     */
    private fun getVillageList() {

        val villageList = voId.toIntOrNull()?.let {
            ShgDao().getVillageListByVoId(requireActivity(), userDetails, it)
        }
        Log.d("checkingVOId", voId)
        villageList?.let { setAdapter(it) }
    }

    /**
     * Each call creates a new adapter that replaces the previous one, and registers this fragment
     * to receive its row clicks.
     */
    private fun setAdapter(villageList: List<VillageList>){
        adapter = VillageListAdapter(requireActivity(), villageList)
        adapter!!.setListener(this)
        recycler?.adapter = adapter

    }


    /**
     * Asks for confirmation before uploading. The network is checked when the user taps yes, and a
     * village without an id does nothing after confirmation.
     */
    private fun submitAlertVillageProfile(itemData: VillageList) {
        val builder = AlertDialog.Builder(requireActivity())
        builder.setMessage(getString(R.string.msg_submit_warning_vo))
        builder.setPositiveButton(getString(R.string.lbl_yes)) { _, _ ->
            if (NetworkUtils().isNetworkAvailable(requireActivity())) {
                itemData.villageId?.let { submitVillageProfile(it, userDetails) }
            } else
                Toast.makeText(
                    requireActivity(),
                    getString(R.string.msg_no_internet),
                    Toast.LENGTH_SHORT
                ).show()
        }

        builder.setNegativeButton(getString(R.string.lbl_no)) { dialog, _ ->
            dialog.dismiss()
        }
        val alert = builder.create()
        alert.show()
    }

    /**
     * Builds the upload request for one village from the local database; orgID here is the village
     * id, and it is passed on so the local status can be updated after a successful upload.
     */
    private fun submitVillageProfile(orgID: Int, user: UserDetails) {
       val uploadData = LHVillageProfileDao().getVOVillageProfileUploadData(requireActivity(),user,orgID)
        uploadVillageProfileData(uploadData,orgID, user)

    }

    /**
     * Marks the village as submitted in local storage and redraws the list, without making any
     * network request.
     */
    private fun dummySubmit(orgID: Int, user: UserDetails){
        EntitlementApplicationRankingDao()
        ShgDao().setVillageDataStatus(
            requireActivity(),
            user,
            orgID,
            AppConstants.VO_VILLAGE_STATUS.SUBMITTED,
            lifecycleScope
        )
        adapter?.notifyDataSetChanged()
        Toast.makeText(requireActivity(), getString(R.string.msg_submitted_successfully), Toast.LENGTH_SHORT).show()

    }

    /**
     * Parameter code is the village id used to update local status on success. The network is
     * checked again because this method can be reached independently of the dialog check. The
     * progress dialog cannot be cancelled, so the screen stays blocked until onResponse or
     * onFailure runs.
     */
    private fun uploadVillageProfileData(req: VoLhVillageProfileUploadRequest, code: Int, user: UserDetails){
        try {
            if (!NetworkUtils().isNetworkAvailable(requireContext())) {
                Toast.makeText(requireContext(), getString(R.string.msg_no_internet), Toast.LENGTH_SHORT).show()
                return
            }
            progressBar = ProgressDialog(requireActivity()).apply {
                setCancelable(false)
            }
            progressBar?.setMessage(getString(R.string.loading))
            progressBar?.show()

            val call = RequestGenerator.create().uploadVoVillageProfileData(getToken(),req,"https://api.example")
            // enqueue runs the request asynchronously and delivers callbacks on the main thread,
            // so network errors arrive in onFailure rather than in the catch blocks below, which
            // only cover building and starting the call.
            call?.enqueue(object : Callback<UploadResponse> {
                override fun onResponse(call: Call<UploadResponse>, response: Response<UploadResponse>) {
                    progressBar?.dismiss()
                    if (response.body() != null) {
                        // The body is read as a list whose first element carries the status. Only
                        // "SUCCESS" counts; a 200 response with any other status skips the code
                        // checks and falls through to the last branch, showing the error alert.
                        if (response.body()?.get(0)?.status.equals("SUCCESS")){
                            // The fragment may have been detached while the request was in flight,
                            // and requireActivity would then throw, so the local update is
                            // skipped.
                            if (!isAdded) return
                            ShgDao().setVillageDataStatus(
                                requireActivity(),
                                user,
                                code,
                                AppConstants.VO_VILLAGE_STATUS.SUBMITTED,
                                lifecycleScope
                            )
                            // Redraws the rows so the village's new submitted status can be shown.
                            adapter?.notifyDataSetChanged()
                            Toast.makeText(requireActivity(), getString(R.string.msg_submitted_successfully), Toast.LENGTH_SHORT).show()

                        }else if (response.code() == 406 || response.code() == 401 || response.code() == 403) {
                            sessionExpiryAlert()
                        } else if (response.code() == 400){
                            alert(getString(R.string.msg_internal_error),req)
                            // The server's "message" field is pulled from the error body only for
                            // the log entry; the user sees the generic internal-error alert.
                            val parsedData = JSONObject(response.errorBody()?.string()).optString("message")
                            NetworkUtils().logNetworkError(
                                null,
                                "\n Url - ${call.request().url} \n Error code - ${response.code()} \n Error Message - $parsedData $response"
                            )
                        } else {
                            alert(getString(R.string.msg_internal_error),req)
                            NetworkUtils().logNetworkError(
                                null,
                                "\n Url - ${call.request().url} \n Error code - ${response.code()} \n Error Message - $response"
                            )
                        }
                    } else {
                        // A missing body is the usual case for error responses, so the same
                        // status-code mapping is applied here.
                        if (response.code() == 406 || response.code() == 401 || response.code() == 403) {
                            sessionExpiryAlert()
                        } else if (response.code() == 400){
                            alert(getString(R.string.msg_internal_error),req)
                            // runCatching turns an empty or unparsable error body into an empty
                            // message, so the error is still logged.
                            val parsedData = runCatching { JSONObject(response.errorBody()?.string()).optString("message") }.getOrDefault("")
                            NetworkUtils().logNetworkError(
                                null,
                                "\n Url - ${call.request().url} \n Error code - ${response.code()} \n Error Message - $parsedData $response"
                            )
                        } else {
                            alert(getString(R.string.msg_internal_error),req)
                            NetworkUtils().logNetworkError(
                                null,
                                "\n Url - ${call.request().url} \n Error code - ${response.code()} \n Error Message - $response"
                            )
                        }
                    }
                }

                // Handles transport failures such as no connection or a timeout. UI work is done
                // only while attached; IOExceptions additionally show a retry toast, and every
                // failure is logged with the request URL.
                override fun onFailure(call: Call<UploadResponse>, t: Throwable) {
                    if (isAdded) {
                        if (progressBar?.isShowing == true)
                            progressBar?.dismiss()
                        if (t is IOException) {
                            Log.e("IOException GP: ", "" + t)
                            Toast.makeText(
                                requireActivity(),
                                requireActivity().getString(R.string.msg_pls_try_again),
                                Toast.LENGTH_SHORT
                            ).show()
                        }
                        NetworkUtils().logNetworkError(
                            Exception(t),
                            "\n Url - ${call.request().url} \nError Message - ${Exception(t).message}"
                        )
                    }
                }
            })

        } catch (ex: UnknownHostException) {
            Log.e("Network Error", "Unable to resolve host: " + ex.message)
        } catch (ex: ConnectException) {
            Log.e("Network Error", "ConnectException: " + ex.message)
        } catch (ex: SocketTimeoutException) {
            Log.e("Network Error", "SocketTimeoutException: " + ex.message)
        } catch (ex: HttpException) {
            Log.e("Network Error", "HttpException: " + ex.message)
        } catch (ex: IOException) {
            Log.e("Network Error", "IOException: " + ex.message)
        } catch (ex: java.lang.Exception) {
            Log.e("Network Error", "IOException: " + ex.message)
        }

    }

    /**
     * Offers logout after a session error. Logout goes ahead only when the network is available;
     * otherwise a toast explains why it cannot.
     */
    private fun sessionExpiryAlert() {
        if (isAdded) {
            val builder = AlertDialog.Builder(requireActivity())
            builder.setMessage(getString(R.string.msg_session_expiry))
            builder.setPositiveButton(getString(R.string.lbl_yes)) { _, _ ->
                if (NetworkUtils().isNetworkAvailable(requireActivity())) {
                    logout()
                } else Toast.makeText(
                        requireActivity(),
                        requireActivity().getString(R.string.msg_no_internet_logout),
                        Toast.LENGTH_SHORT
                    ).show()
            }
            builder.setNegativeButton(getString(R.string.lbl_no)) { dialog, _ ->
                dialog.dismiss()
            }
            val alert = builder.create()
            alert.show()
        }
    }

    /**
     * Shows the given message and, on yes, writes the request as JSON to a file through
     * saveDataToFile, tagged with the VO name, the VO id and "VILLAGE_PROFILE". Nothing is written
     * when no VO name is stored, and no simply closes the dialog.
     */
    private fun alert(msg: String, req: VoLhVillageProfileUploadRequest){
        if (isAdded) {
            val builder = AlertDialog.Builder(requireContext())
            builder.setMessage(msg)
            builder.setPositiveButton(getString(R.string.lbl_yes)) { dialog, _ ->
                dialog.dismiss()
                VprpPreference.getInstance()?.getString(requireActivity(), "vo_name")?.let {
                 requireActivity().saveDataToFile(Gson().toJson(req),
                     it, voId, "VILLAGE_PROFILE")
                }
            }

            builder.setNegativeButton(getString(R.string.lbl_no)) { dialog, _ ->
                dialog.dismiss()
            }
            val alert = builder.create()
            alert.show()
        }
    }

    /**
     * Closes a progress dialog still showing when the fragment is destroyed, for example if it
     * goes away before the upload callback runs.
     */
    override fun onDestroy() {
        super.onDestroy()
        progressBar?.dismiss()
    }

    /**
     * Delegates to the activity-level logout, passing this fragment's name; it is skipped when the
     * fragment is no longer attached.
     */
    private fun logout() {
        if (isAdded) {
            requireActivity().logout("VillageListFragment")
        }
    }

    /**
     * The host activity must implement this so onAttach accepts it; it adds nothing beyond
     * FragmentInteractionListener.
     */
    interface FIListener : FragmentInteractionListener

}
