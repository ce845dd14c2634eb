/*
 * Drives the home screen. onCreateView reads the user's roles and restores or asks for the current
 * role, and showRole shows only that role's level cards and sync icons. A sync icon starts a chain
 * of Retrofit calls; their callbacks keep each response in DownloadHolder, import it through
 * executeAsyncTask and start the next download. Every request sends currentRole, so a role must be
 * set first. userDetails, selectedRole and roles are shared by all steps, and progressBar is the
 * dialog the shared error handlers dismiss. postData and uploadGpLivelihoodsData send a GP's data
 * to the MC and record the outcome as its data status.
 */
package com.brarevia.vprp.ui.home

import android.app.AlertDialog
import android.app.ProgressDialog
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.ImageView
import android.widget.Toast

import androidx.lifecycle.lifecycleScope

import com.android.volley.DefaultRetryPolicy
import com.android.volley.toolbox.Volley
import com.google.gson.Gson
import com.brarevia.vprp.R
import com.brarevia.vprp.base.BaseFragment
import com.brarevia.vprp.databinding.DialogSelectRoleBinding
import com.brarevia.vprp.databinding.FragmentHomeBinding
import com.brarevia.vprp.mediator.SHGListMediator
import com.brarevia.vprp.models.login.response.newlogin.LoginReqNew
import com.brarevia.vprp.models.login.response.newlogin.NewLoginRes
import com.brarevia.vprp.models.login.response.newlogin.Role
import com.brarevia.vprp.models.logout.models.BasicProfile
import com.brarevia.vprp.models.profile.UserDetails
import com.brarevia.vprp.network.RequestGenerator
import com.brarevia.vprp.networkutils.NetworkUtils
import com.brarevia.vprp.offline.dao.EntitlementApplicationRankingDao
import com.brarevia.vprp.offline.dao.LHPlanningRankingDao
import com.brarevia.vprp.offline.dao.ShgDao
import com.brarevia.vprp.offline.gpupload.GpLhUploadRequest
import com.brarevia.vprp.offline.newModel.downloadVoPlans
import com.brarevia.vprp.offline.newRequest.ShgDetailsRequest
import com.brarevia.vprp.offline.newRequest.ShgListRequest
import com.brarevia.vprp.offline.newRequest.VoRequest
import com.brarevia.vprp.offline.newResponse.DownloadShgDetails
import com.brarevia.vprp.offline.newResponse.DownloadVoDetails
import com.brarevia.vprp.offline.newResponse.GpsResponse
import com.brarevia.vprp.offline.newResponse.ShgProfilePlanResponse
import com.brarevia.vprp.offline.newResponse.SubmissionCountResponse
import com.brarevia.vprp.offline.repository.EntPlanningRepo
import com.brarevia.vprp.offline.shgupload.ShgDataUpload
import com.brarevia.vprp.offline.shgupload.UploadResponse
import com.brarevia.vprp.offline.utils.ImportUtil
import com.brarevia.vprp.offline.utils.UserSetup
import com.brarevia.vprp.preferences.PrefUtil
import com.brarevia.vprp.ui.gplevel.fragments.GPListFragment
import com.brarevia.vprp.ui.shglevel.fragments.SHGListFragment
import com.brarevia.vprp.ui.volevel.fragments.VOListFragment
import com.brarevia.vprp.utils.DownloadHolder
import com.brarevia.vprp.utils.executeAsyncTask
import com.brarevia.vprp.utils.getToken
import com.brarevia.vprp.utils.getUserDetails
import com.brarevia.vprp.utils.logout

import java.lang.ref.WeakReference

import kotlin.jvm.internal.Ref

import org.json.JSONArray
import org.json.JSONObject

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

import unnamed.AppConstants
import unnamed.VprpPreference

/**
 * The home screen after sign-in: the CRP picks one of their roles, downloads ("syncs") the work
 * of that role's SHGs, VOs or GPs, and opens the matching list screen from the role's card.
 */
class HomeFragment : BaseFragment(), View.OnClickListener, AdapterView.OnItemSelectedListener {
    private var _binding: FragmentHomeBinding? = null
    /**
     * Valid only between onCreateView and onDestroyView; reading it outside that window throws on
     * the null _binding.
     */
    private val binding get() = _binding!!
    /**
     * Built in onCreateView over a weak reference to the context. setRole saves the role and the
     * user through it, and getUserCbos reads the saved role back from it.
     */
    var prefUtil: PrefUtil? = null
    /**
     * Null until a role is chosen; while it is null, onItemSelected ignores the spinner and the
     * role dialog can't be cancelled.
     */
    var selectedRole: String? = null
    var userDetails: UserDetails? = null
    /**
     * The user's panchayatId, or an empty string when there is none; it is shown only for GP
     * roles.
     */
    var gpId: String = ""
    var img_online: ImageView? = null
    var img_offline: ImageView? = null
    /**
     * Only downloadShgList assigns it. onDownloadError, onDownloadFailure and onDestroy dismiss
     * whatever dialog it last held, while the other steps keep their dialogs in locals.
     */
    var progressBar: ProgressDialog? = null
    private var roles: List<String> = emptyList()
    /**
     * Bound to the main looper, so the posted connectivity check runs on the UI thread.
     */
    private val handler = Handler(Looper.getMainLooper())
    /**
     * Kept so that onDestroyView can remove any pending post of the check.
     */
    private var connectivityCheck: ConnectivityCheckRunnable? = null

    override fun onStart() {
        super.onStart()
        fragmentInteractionInner.setToolbarVisibility(true)
        fragmentInteractionInner.showToolbarBack(false)
        fragmentInteractionInner.showLangDropDown(true)
        // Unlike the list screens: no back arrow, the language drop-down shown, and showHome
        // turned off.
        fragmentInteractionInner.showHome(false, 0)
        fragmentInteractionInner.setToolbarTitle(getString(R.string.lbl_home))
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentHomeBinding.inflate(inflater, container, false)
        prefUtil = PrefUtil(WeakReference(requireContext()))
        userDetails = getUserDetails()
        // The roles the sign-in kept for this user, e.g. "SHG User CRP,SHG User CRP-Livelihood"
        roles = userDetails?.roles?.split(",")?.map { it.trim() }?.filter { it.isNotEmpty() } ?: emptyList()
        // A saved role is kept only if it is still one of the user's roles. For example, a
        // currentRole "VO User CRP" against roles "SHG User CRP,SHG User CRP-Livelihood" leaves
        // selectedRole null.
        selectedRole = userDetails?.currentRole?.takeIf { it in roles }
        gpId = userDetails?.panchayatId.orEmpty()

        val crpName = VprpPreference.getInstance()?.getString(requireContext(), "crp_name")
        binding.tvCrpName.text = crpName
        binding.txtName.text = crpName
        binding.tvUserNameValue.text = VprpPreference.getInstance()?.getString(requireContext(), "user_name")
        binding.txtYearId.text = AppConstants.FY_YEAR.toString()
        binding.txtGpId.text = gpId

        // The spinner's positions are the indexes of roles, which onItemSelected and showRole both
        // rely on.
        binding.spinnerRole.adapter =
            ArrayAdapter(requireContext(), android.R.layout.simple_spinner_dropdown_item, roles)
        binding.spinnerRole.onItemSelectedListener = this

        // All nine cards, all nine sync icons and both role buttons go to onClick; showRole
        // decides which of them are visible.
        listOf(
            binding.cardShgLevel, binding.cardShgEntLevel, binding.cardShgLivLevel,
            binding.cardVoLevel, binding.cardVoEntLevel, binding.cardVoLhLevel,
            binding.cardGpLevel, binding.cardGpEntLevel, binding.cardGpLhLevel,
            binding.imgSyncShg, binding.imgSyncShgEnt, binding.imgSyncShgLiv,
            binding.imgSyncVo, binding.imgSyncVoEnt, binding.imgSyncVoLh,
            binding.imgSyncGp, binding.imgSyncGpEnt, binding.imgSyncGpLh,
            binding.btnChangeRole, binding.btnSwitchRole
        ).forEach { it.setOnClickListener(this) }

        // The online/offline marks sit in the host's toolbar and are refreshed while this screen
        // is shown.
        img_online = requireActivity().findViewById(R.id.img_online)
        img_offline = requireActivity().findViewById(R.id.img_offline)
        // The runnable gets the context, this fragment, a fresh Ref.IntRef and the main handler;
        // it is posted once here, and onDestroyView removes it.
        connectivityCheck = ConnectivityCheckRunnable(requireContext(), this, Ref.IntRef(), handler)
        handler.post(connectivityCheck!!)

        // With roles ["GP User CRP"] and no saved role, that role is picked through setRole, which
        // also stores it and runs the setup. Two roles and no saved one show an empty screen with
        // the dialog. No roles at all leave every card hidden.
        when {
            selectedRole != null -> showRole()
            roles.size == 1 -> setRole(roles[0])
            roles.isNotEmpty() -> {
                showRole()
                showRoleDialog()
            }
            else -> showRole()
        }
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Removed before the binding is dropped, so no check stays queued on the handler once the
        // view is gone.
        connectivityCheck?.let { handler.removeCallbacks(it) }
        _binding = null
    }

    override fun onDestroy() {
        super.onDestroy()
        // Only the dialog in progressBar is dismissed here; dialogs created as locals in the
        // download steps are not.
        progressBar?.dismiss()
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            // Each level's three cards open the same list screen; the entitlement or livelihood
            // split lies only in which card showRole shows.
            R.id.card_shg_level, R.id.card_shg_ent_level, R.id.card_shg_liv_level ->
                getNavigationManager()?.open(SHGListFragment.newInstance(), false)
            R.id.card_vo_level, R.id.card_vo_ent_level, R.id.card_vo_lh_level ->
                getNavigationManager()?.open(VOListFragment.newInstance(), false)
            R.id.card_gp_level, R.id.card_gp_ent_level, R.id.card_gp_lh_level ->
                getNavigationManager()?.open(GPListFragment.newInstance(), false)
            // Sync icons start their level's chain: SHG from downloadShgList, VO from
            // downloadVoData, GP from downloadGpData.
            R.id.imgSyncShg, R.id.imgSyncShgEnt, R.id.imgSyncShgLiv -> downloadShgList()
            R.id.imgSyncVo, R.id.imgSyncVoEnt, R.id.imgSyncVoLh -> downloadVoData()
            R.id.imgSyncGp, R.id.imgSyncGpEnt, R.id.imgSyncGpLh -> downloadGpData()
            R.id.btnChangeRole, R.id.btnSwitchRole -> showRoleDialog()
        }
    }

    override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
        // getOrNull drops a position beyond the roles list.
        val role = roles.getOrNull(position) ?: return
        // The spinner reports its first position as soon as it is laid out; only a change of role
        // counts as a choice.
        if (selectedRole != null && role != selectedRole) setRole(role)
    }

    override fun onNothingSelected(parent: AdapterView<*>?) {
    }

    /**
     * The role dialog offers the user's livelihood role and entitlement role of their level; a
     * user without a chosen role can't close it without choosing.
     */
    private fun showRoleDialog() {
        // Nothing happens once the fragment is detached or when the user has no roles.
        if (!isAdded || roles.isEmpty()) return
        val dialogBinding = DialogSelectRoleBinding.inflate(layoutInflater)
        val dialog = AlertDialog.Builder(requireContext())
            .setTitle(getString(R.string.lbl_select_role))
            .setView(dialogBinding.root)
            .setCancelable(selectedRole != null)
            .create()
        // With roles ["SHG User CRP", "SHG User CRP-Livelihood"], lhRole is "SHG User
        // CRP-Livelihood" and entRole is "SHG User CRP". Only the first role of each kind is
        // offered, and a missing kind hides its card.
        val lhRole = roles.firstOrNull { it.endsWith("Livelihood") }
        val entRole = roles.firstOrNull { !it.endsWith("Livelihood") }
        dialogBinding.txtShg.text = lhRole
        dialogBinding.txtShgEnt.text = entRole
        dialogBinding.SHGCard.visibility = if (lhRole != null) View.VISIBLE else View.GONE
        dialogBinding.SHGCardEnt.visibility = if (entRole != null) View.VISIBLE else View.GONE
        dialogBinding.SHGCard.setOnClickListener {
            lhRole?.let { setRole(it) }
            dialog.dismiss()
        }
        dialogBinding.SHGCardEnt.setOnClickListener {
            entRole?.let { setRole(it) }
            dialog.dismiss()
        }
        dialog.show()
    }

    /**
     * The chosen role becomes the user's current role: it names the databases of the role's
     * work, whose tables are set up here the first time.
     */
    private fun setRole(role: String) {
        // Without userDetails nothing changes, not even selectedRole.
        val user = userDetails ?: return
        selectedRole = role
        user.currentRole = role
        // The role is stored twice: on its own, and inside the user saved under "user_details".
        prefUtil?.saveSelectedRole(role)
        prefUtil?.put(user, "user_details")
        // Called on every choice, also when the same role is picked again in the dialog.
        UserSetup().initPostLoginMasterSetup(requireContext(), user, R.raw.master_tables_scripts)
        showRole()
    }

    /**
     * Shows the cards of the chosen role's level and, inside it, the entitlement or livelihood
     * card; every card is hidden while no role is chosen.
     */
    private fun showRole() {
        // Name prefixes decide every card. "GP User CRP-Livelihood" is both GP and livelihood, so
        // cardGpLevel and cardGpLhLevel show and cardGpEntLevel hides. An empty role matches no
        // prefix and hides all cards.
        val role = selectedRole.orEmpty()
        val isLh = role.endsWith("Livelihood")
        val isShg = role.startsWith("SHG")
        val isVo = role.startsWith("VO")
        val isGp = role.startsWith("GP")
        binding.cardShgLevel.visibility = if (isShg) View.VISIBLE else View.GONE
        binding.cardShgEntLevel.visibility = if (isShg && !isLh) View.VISIBLE else View.GONE
        binding.cardShgLivLevel.visibility = if (isShg && isLh) View.VISIBLE else View.GONE
        binding.cardVoLevel.visibility = if (isVo) View.VISIBLE else View.GONE
        binding.cardVoEntLevel.visibility = if (isVo && !isLh) View.VISIBLE else View.GONE
        binding.cardVoLhLevel.visibility = if (isVo && isLh) View.VISIBLE else View.GONE
        binding.cardGpLevel.visibility = if (isGp) View.VISIBLE else View.GONE
        binding.cardGpEntLevel.visibility = if (isGp && !isLh) View.VISIBLE else View.GONE
        binding.cardGpLhLevel.visibility = if (isGp && isLh) View.VISIBLE else View.GONE
        // Each sync icon takes its card's visibility, so only the shown level can be synced.
        binding.imgSyncShg.visibility = binding.cardShgLevel.visibility
        binding.imgSyncShgEnt.visibility = binding.cardShgEntLevel.visibility
        binding.imgSyncShgLiv.visibility = binding.cardShgLivLevel.visibility
        binding.imgSyncVo.visibility = binding.cardVoLevel.visibility
        binding.imgSyncVoEnt.visibility = binding.cardVoEntLevel.visibility
        binding.imgSyncVoLh.visibility = binding.cardVoLhLevel.visibility
        binding.imgSyncGp.visibility = binding.cardGpLevel.visibility
        binding.imgSyncGpEnt.visibility = binding.cardGpEntLevel.visibility
        binding.imgSyncGpLh.visibility = binding.cardGpLhLevel.visibility
        binding.txtGpId.visibility = if (isGp) View.VISIBLE else View.GONE
        binding.txtGpIdLabel.visibility = binding.txtGpId.visibility
        // indexOf gives -1 for an empty or unknown role, which leaves the spinner as it is.
        // Selecting the current role's position makes onItemSelected see no change, so setRole
        // isn't called again.
        val position = roles.indexOf(role)
        if (position >= 0) binding.spinnerRole.setSelection(position)
    }

    /**
     * Returned unshown and not cancellable by the user; each caller, or its pre-execute step,
     * shows it.
     */
    private fun newProgressDialog(): ProgressDialog {
        val dialog = ProgressDialog(requireContext())
        dialog.setCancelable(false)
        dialog.setMessage(getString(R.string.setting_up))
        return dialog
    }

    private fun isOnline(): Boolean {
        // When offline, the user gets a toast and the caller returns without sending a request.
        if (NetworkUtils().isNetworkAvailable(requireContext())) return true
        Toast.makeText(requireContext(), getString(R.string.msg_no_internet), Toast.LENGTH_SHORT).show()
        return false
    }

    /**
     * Step one of every sync: the ids of the SHGs the role works on. ShgListCallback goes on by
     * role with the SHG details download.
     */
    fun downloadShgList() {
        val user = userDetails ?: return
        // Without a current role there is nothing to send, since every request carries it.
        val role = user.currentRole ?: return
        if (!isAdded || !isOnline()) return
        // progressBar is replaced on each call, so only the latest dialog is reachable from the
        // error handlers.
        progressBar = newProgressDialog()
        progressBar?.show()
        // With role "GP User CRP" and GPs 12 and 15 downloaded, gpIds becomes [12, 15]; when no GP
        // ids are known the request keeps its defaults.
        val req = ShgListRequest()
        // The GP roles ask for the SHGs of their GPs; the SHG and VO roles for their own SHGs.
        DownloadHolder.downloadGpsResponse?.gps?.mapNotNull { it.panchayatId }
            ?.takeIf { role.startsWith("GP") && it.isNotEmpty() }?.let { req.gpIds = it }
        // ShgListCallback receives the dialog, this fragment and the user, and goes on by role
        // from there.
        RequestGenerator.createNewApi().downloadSHGList(getToken(), role, req, "https://api.example")
            .enqueue(ShgListCallback(progressBar, this, user))
    }

    /**
     * SHG and GP roles: the SHGs are registered with the federation profiles first, then their
     * details are downloaded in afterInsertApiSHGLevel.
     */
    fun downloadAllShgData(req: ShgDetailsRequest, userDetails: UserDetails) {
        if (!isAdded) return
        // The shown dialog goes to the callback for dismissal; from here the level flag is always
        // true.
        val progress = newProgressDialog()
        progress.show()
        RequestGenerator.createNewApi().validateSHGData(getToken(), req, "https://api.example")
            .enqueue(DownloadAllShgDataCallback(progress, this, req, userDetails, true))
    }

    /**
     * VO roles: as downloadAllShgData, continuing with downloadAllShgDataVOValidated.
     */
    fun downloadAllShgDataVO(req: ShgDetailsRequest, userDetails: UserDetails, level: Boolean) {
        if (!isAdded) return
        val progress = newProgressDialog()
        progress.show()
        // Same validation call as downloadAllShgData; only the callback, and so the next step,
        // differs.
        RequestGenerator.createNewApi().validateSHGData(getToken(), req, "https://api.example")
            .enqueue(DownloadAllShgDataVoCallback(progress, this, req, userDetails, level))
    }

    /**
     * Downloads the registered SHGs with their members and imports them; the role's follow-up
     * downloads then run from DownloadAllShgDataValidatedRoles.
     */
    fun afterInsertApiSHGLevel(req: ShgDetailsRequest?, userDetails: UserDetails?, level: Boolean) {
        val user = userDetails ?: return
        val request = req ?: return
        if (!isAdded) return
        // Not shown here; it is handed to ShowProgressAction, the import's pre-execute step.
        val progress = newProgressDialog()
        RequestGenerator.createNewApi()
            .downloadAllShgData(getToken(), user.currentRole.orEmpty(), request, "https://api.example")
            .enqueue(object : Callback<DownloadShgDetails?> {
                override fun onResponse(call: Call<DownloadShgDetails?>, response: Response<DownloadShgDetails?>) {
                    if (!isAdded) return
                    if (response.isSuccessful && response.body() != null) {
                        // The whole body stays in DownloadHolder.downloadResponseSHG while the
                        // import runs.
                        DownloadHolder.downloadResponseSHG = response.body()
                        // Pre-execute gets the dialog, the background step imports the response
                        // for the user, and post-execute starts the role's follow-up downloads
                        // with the same request.
                        lifecycleScope.executeAsyncTask(
                            onPreExecute = ShowProgressAction(this@HomeFragment, progress),
                            doInBackground = DownloadAllShgDataValidatedImport(this@HomeFragment, response, user, progress),
                            onPostExecute = DownloadAllShgDataValidatedRoles(this@HomeFragment, user, request, progress)
                        )
                    } else {
                        onDownloadError(call, response)
                    }
                }

                override fun onFailure(call: Call<DownloadShgDetails?>, t: Throwable) {
                    onDownloadFailure(call, t)
                }
            })
    }

    /**
     * VO roles: downloads the SHGs of the VOs, imports them, and goes on with AfterShgDownloadAction.
     */
    fun downloadAllShgDataVOValidated(req: ShgDetailsRequest?, userDetails: UserDetails?, level: Boolean) {
        val user = userDetails ?: return
        val request = req ?: return
        if (!isAdded) return
        val progress = newProgressDialog()
        RequestGenerator.createNewApi()
            .downloadAllShgData(getToken(), user.currentRole.orEmpty(), request, "https://api.example")
            .enqueue(object : Callback<DownloadShgDetails> {
                override fun onResponse(call: Call<DownloadShgDetails>, response: Response<DownloadShgDetails>) {
                    if (!isAdded) return
                    if (response.isSuccessful && response.body() != null) {
                        // Same path as afterInsertApiSHGLevel up to the import; after it,
                        // AfterShgDownloadAction takes the dialog, request and user.
                        DownloadHolder.downloadResponseSHG = response.body()
                        lifecycleScope.executeAsyncTask(
                            onPreExecute = ShowProgressAction(this@HomeFragment, progress),
                            doInBackground = { importShgData(this@HomeFragment, response, user) },
                            onPostExecute = AfterShgDownloadAction(progress, request, this@HomeFragment, user)
                        )
                    } else {
                        onDownloadError(call, response)
                    }
                }

                override fun onFailure(call: Call<DownloadShgDetails>, t: Throwable) {
                    onDownloadFailure(call, t)
                }
            })
    }

    /**
     * Entitlement roles: downloads the members' basic profiles and the SHGs' entitlement plans,
     * ten SHGs a call, from index start on; total is the size of the whole selection.
     */
    fun downloadShgPlanProfile(shgIds: List<Int>, userDetails: UserDetails, start: Int, total: Int) {
        // The recursion ends when start reaches the list size, so an empty list sends nothing.
        if (!isAdded || start >= shgIds.size) return
        // With 25 ids and total 25, the batches are 0–10, 10–20 and 20–25, with messages 10/25,
        // 20/25 and 25/25; then a call with start 25 returns.
        val end = minOf(start + 10, shgIds.size)
        val progress = newProgressDialog()
        // With total 0 the message has no counter; minOf keeps the counter from passing total.
        if (total > 0) progress.setMessage("${getString(R.string.setting_up)} ${minOf(end, total)}/$total")
        progress.show()
        RequestGenerator.createNewApi().downloadShgAndMemberPlans(
            getToken(), userDetails.currentRole.orEmpty(), shgIds.subList(start, end), "https://api.example"
        ).enqueue(object : Callback<ShgProfilePlanResponse?> {
            override fun onResponse(call: Call<ShgProfilePlanResponse?>, response: Response<ShgProfilePlanResponse?>) {
                if (!isAdded) return
                val body = response.body()
                if (response.isSuccessful && body != null) {
                    DownloadHolder.downloadProfilePlanResponse = body
                    // The next batch starts only after this one is saved, so the batches of one
                    // chain never overlap. An error or failure ends the chain, and the batches
                    // already saved are kept.
                    lifecycleScope.executeAsyncTask(
                        onPreExecute = {},
                        doInBackground = {
                            EntPlanningRepo().saveDatatoDB(body, userDetails, requireContext(), lifecycleScope)
                        },
                        onPostExecute = {
                            progress.dismiss()
                            downloadShgPlanProfile(shgIds, userDetails, end, total)
                        }
                    )
                } else {
                    progress.dismiss()
                    onDownloadError(call, response)
                }
            }

            override fun onFailure(call: Call<ShgProfilePlanResponse?>, t: Throwable) {
                progress.dismiss()
                onDownloadFailure(call, t)
            }
        })
    }

    /**
     * Livelihood roles: downloads the SHGs' livelihood plans and member livelihood profiles and
     * imports them through DownloadAllShgLhDataImport.
     */
    fun downloadAllShgLhData(shgIds: List<Int>, userDetails: UserDetails) {
        // All ids go in one call, unlike the ten-id batches of downloadShgPlanProfile; an empty
        // list sends nothing.
        if (!isAdded || shgIds.isEmpty()) return
        val progress = newProgressDialog()
        RequestGenerator.createNewApi().downloadShgAndMemberPlans(
            getToken(), userDetails.currentRole.orEmpty(), shgIds, "https://api.example"
        ).enqueue(object : Callback<ShgProfilePlanResponse?> {
            override fun onResponse(call: Call<ShgProfilePlanResponse?>, response: Response<ShgProfilePlanResponse?>) {
                if (!isAdded) return
                if (response.isSuccessful && response.body() != null) {
                    DownloadHolder.downloadProfilePlanResponse = response.body()
                    // The dialog goes to the pre-execute step; the import and the dismissal
                    // follow.
                    lifecycleScope.executeAsyncTask(
                        onPreExecute = DownloadAllShgLhDataShowProgress(this@HomeFragment, progress),
                        doInBackground = DownloadAllShgLhDataImport(this@HomeFragment, response, response.body()),
                        onPostExecute = DownloadAllShgLhDataDismiss(progress)
                    )
                } else {
                    onDownloadError(call, response)
                }
            }

            override fun onFailure(call: Call<ShgProfilePlanResponse?>, t: Throwable) {
                onDownloadFailure(call, t)
            }
        })
    }

    /**
     * VO roles: the VOs with their SHGs first (and, for the livelihood role, the VOs' own plans),
     * then the SHG download of downloadShgList.
     */
    private fun downloadVoData() {
        val user = userDetails ?: return
        if (!isAdded || !isOnline()) return
        val progress = newProgressDialog()
        progress.show()
        // Sends a default VoRequest with no GP ids, unlike downloadGpVos, which fills
        // gpIdsToDownload.
        RequestGenerator.createNewApi().downloadVoDetails(
            getToken(), user.currentRole.orEmpty(), VoRequest(), "https://api.example"
        ).enqueue(object : Callback<DownloadVoDetails> {
            override fun onResponse(call: Call<DownloadVoDetails>, response: Response<DownloadVoDetails>) {
                if (!isAdded) return
                val body = response.body()
                if (response.isSuccessful && body != null) {
                    DownloadHolder.downloadVoResponse = body
                    lifecycleScope.executeAsyncTask(
                        onPreExecute = ShowProgressThenVoStatusAction(this@HomeFragment, progress),
                        doInBackground = {
                            ImportUtil().initOfflineVODataImport(requireContext(), body, user, lifecycleScope)
                        },
                        onPostExecute = {
                            ProgressDismisser(progress).invoke(Unit)
                            if (user.currentRole == "VO User CRP-Livelihood") {
                                // Only the exact role "VO User CRP-Livelihood" adds the VO plan
                                // download. The two calls are enqueued one after the other, and
                                // their answers can arrive in either order.
                                downloadAllVoLhData(body.assignedVOs?.mapNotNull { it?.voId } ?: emptyList(), user)
                            }
                            downloadShgList()
                        }
                    )
                } else {
                    progress.dismiss()
                    onDownloadError(call, response)
                }
            }

            override fun onFailure(call: Call<DownloadVoDetails>, t: Throwable) {
                progress.dismiss()
                onDownloadFailure(call, t)
            }
        })
    }

    /**
     * The plans held for the VOs themselves; for the GP roles ImportUtil.importDownloadVoPlans
     * imports them and marks the VOs that have plans completed (the GP list's VO counts).
     */
    private fun downloadAllVoLhData(voIds: List<Int>, userDetails: UserDetails) {
        // An empty VO id list sends nothing and shows no dialog.
        if (!isAdded || voIds.isEmpty()) return
        val progress = newProgressDialog()
        progress.show()
        RequestGenerator.createNewApi().downloadVoPlans(
            getToken(), userDetails.currentRole.orEmpty(), voIds, "https://api.example"
        ).enqueue(object : Callback<downloadVoPlans?> {
            override fun onResponse(call: Call<downloadVoPlans?>, response: Response<downloadVoPlans?>) {
                if (!isAdded) return
                if (response.isSuccessful && response.body() != null) {
                    DownloadHolder.downloadVoPlans = response.body()
                    // Nothing runs before the import; DownloadAllVoLhDataDismiss gets the dialog
                    // for after it.
                    lifecycleScope.executeAsyncTask(
                        onPreExecute = DownloadAllVoLhDataNoop(),
                        doInBackground = DownloadAllVoLhDataImport(this@HomeFragment, response, userDetails),
                        onPostExecute = DownloadAllVoLhDataDismiss(progress)
                    )
                } else {
                    progress.dismiss()
                    onDownloadError(call, response)
                }
            }

            override fun onFailure(call: Call<downloadVoPlans?>, t: Throwable) {
                progress.dismiss()
                onDownloadFailure(call, t)
            }
        })
    }

    /**
     * The survey status of the SHGs of each downloaded VO.
     */
    fun downloadVoStatus() {
        val user = userDetails ?: return
        if (!isAdded) return
        // VOs without a voId are skipped, and SHGs without a shgId are dropped, so a VO may get an
        // empty list; getSurveyStatusInitialDownload runs once for each remaining VO.
        DownloadHolder.downloadVoResponse?.assignedVOs?.forEach { vo ->
            val voId = vo?.voId ?: return@forEach
            val shgIds = vo.shgProfilesList1?.mapNotNull { it.shgId } ?: emptyList()
            ShgDao().getSurveyStatusInitialDownload(requireContext(), shgIds, voId, user, lifecycleScope)
        }
    }

    /**
     * GP roles: the assigned GPs, then the VOs of those GPs; GpApiCallDone then refreshes the
     * CBOs and the SHG submission counts, and the VOs' plans and the SHGs of the GPs follow
     * through downloadAllVoLhData and downloadShgList.
     */
    private fun downloadGpData() {
        val user = userDetails ?: return
        if (!isAdded || !isOnline()) return
        val progress = newProgressDialog()
        // This dialog is passed on to downloadGpVos and then to GpApiCallDone; the error paths
        // dismiss it.
        progress.show()
        RequestGenerator.createNewApi().downloadAssignedGps(getToken(), user.currentRole.orEmpty(), "https://api.example")
            .enqueue(object : Callback<GpsResponse?> {
                override fun onResponse(call: Call<GpsResponse?>, response: Response<GpsResponse?>) {
                    if (!isAdded) return
                    val body = response.body()
                    if (response.isSuccessful && body != null) {
                        DownloadHolder.downloadGpsResponse = body
                        // importGpResponse runs here on the main thread, before the VO request
                        // goes out.
                        importGpResponse(response)
                        // GPs with panchayatIds 12 and 15 ask for the VOs of [12, 15]; GPs without
                        // an id are left out.
                        downloadGpVos(body.gps?.mapNotNull { it.panchayatId } ?: emptyList(), user, progress)
                    } else {
                        progress.dismiss()
                        onDownloadError(call, response)
                    }
                }

                override fun onFailure(call: Call<GpsResponse?>, t: Throwable) {
                    progress.dismiss()
                    onDownloadFailure(call, t)
                }
            })
    }

    private fun downloadGpVos(gpIds: List<Int>, user: UserDetails, progress: ProgressDialog) {
        val req = VoRequest()
        // Only the VOs of these GPs are requested.
        req.gpIdsToDownload = gpIds
        RequestGenerator.createNewApi().downloadVoDetails(getToken(), user.currentRole.orEmpty(), req, "https://api.example")
            .enqueue(object : Callback<DownloadVoDetails> {
                override fun onResponse(call: Call<DownloadVoDetails>, response: Response<DownloadVoDetails>) {
                    if (!isAdded) return
                    val body = response.body()
                    if (response.isSuccessful && body != null) {
                        DownloadHolder.downloadVoResponse = body
                        // The hierarchy import runs in the background with nothing before it; the
                        // shared dialog stays up until GpApiCallDone gets it.
                        lifecycleScope.executeAsyncTask(
                            onPreExecute = {},
                            doInBackground = { ImportUtil().importHierarchyGPVOData(requireContext(), body, lifecycleScope) },
                            onPostExecute = {
                                GpApiCallDone(progress, this@HomeFragment).invoke(Unit)
                                // The user is read afresh: the survey-status answers that GpApiCallDone started set
                                // the role of user to each of the user's GP roles in turn
                                downloadAllVoLhData(body.assignedVOs?.mapNotNull { it?.voId } ?: emptyList(), getUserDetails())
                                downloadShgList()
                            }
                        )
                    } else {
                        progress.dismiss()
                        onDownloadError(call, response)
                    }
                }

                override fun onFailure(call: Call<DownloadVoDetails>, t: Throwable) {
                    progress.dismiss()
                    onDownloadFailure(call, t)
                }
            })
    }

    /**
     * GP roles: how many SHGs of each GP have submitted, for the GP list.
     */
    fun downloadGpShgCount() {
        if (!isAdded) return
        // Without downloaded GPs nothing is requested. The ids are sent as one text with the
        // financial year, e.g. [12, 15] as "12,15".
        val gpIds = DownloadHolder.downloadGpsResponse?.gps?.mapNotNull { it.panchayatId } ?: return
        // Never shown; ProgressDismisser gets it after the import.
        val progress = newProgressDialog()
        RequestGenerator.create().getShgSubmissionCount(
            getToken(), gpIds.joinToString(","), AppConstants.FY_YEAR, "https://api.example"
        ).enqueue(object : Callback<SubmissionCountResponse> {
            override fun onResponse(call: Call<SubmissionCountResponse>, response: Response<SubmissionCountResponse>) {
                if (!isAdded) return
                if (response.isSuccessful && response.body() != null) {
                    lifecycleScope.executeAsyncTask(
                        onPreExecute = DownloadGpShgCountNoop(),
                        doInBackground = { importGpShgCount(this@HomeFragment, response) },
                        onPostExecute = ProgressDismisser(progress)
                    )
                } else {
                    onDownloadError(call, response)
                }
            }

            override fun onFailure(call: Call<SubmissionCountResponse>, t: Throwable) {
                onDownloadFailure(call, t)
            }
        })
    }

    /**
     * Refreshes the SHGs, VOs or GPs assigned to the user from the user-management server; listId
     * names the SHGs just downloaded.
     */
    fun getUserCbos(userDetails: UserDetails?, listId: List<Int>? = null, loginReqNew: LoginReqNew) {
        val user = userDetails ?: return
        // Stops when the fragment has no activity or the activity is finishing.
        if (activity == null || requireActivity().isFinishing) return
        val progress = newProgressDialog()
        progress.show()
        RequestGenerator.createUmService().login(getToken(), loginReqNew, "https://api.example")
            ?.enqueue(object : Callback<NewLoginRes> {
                override fun onResponse(call: Call<NewLoginRes>, response: Response<NewLoginRes>) {
                    if (!isAdded) return
                    progress.dismiss()
                    if (response.body() != null && response.isSuccessful) {
                        try {
                            // get(0) throws when there are no applications; the data is then left
                            // unchanged.
                            val roles = response.body()?.data?.applications?.get(0)?.roles?.toMutableList<Role?>()
                            // The role comes from the saved preference, not from userDetails. The
                            // lower-case names are matched as well as the prefixes, and only the
                            // SHG branch gets listId.
                            val role = prefUtil?.selectedRole.orEmpty()
                            when {
                                role.startsWith("SHG") || role == "shg_vprp_crp" ->
                                    ShgDao().updateUserShgsFromPollingData(requireContext(), user, roles, lifecycleScope, listId?.toMutableList())
                                role.startsWith("VO") || role == "vo_vprp_crp" ->
                                    ShgDao().updateUserVosFromPollingData(requireContext(), user, roles, lifecycleScope)
                                role.startsWith("GP") || role == "gp_vprp_crp" ->
                                    ShgDao().updateUserGpsFromPollingData(requireContext(), user, roles, lifecycleScope)
                            }
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    } else if (response.code() == 406 || response.code() == 401 || response.code() == 403) {
                        // Codes 406, 401 and 403 ask the user to log out; any other error is only
                        // logged, with no toast.
                        sessionExpiryAlert()
                    } else {
                        NetworkUtils().logNetworkError(
                            null,
                            "\n Url - ${call.request().url} \n Error code - ${response.code()} \n Error Message - $response"
                        )
                    }
                }

                override fun onFailure(call: Call<NewLoginRes>, t: Throwable) {
                    if (!isAdded) return
                    progress.dismiss()
                    NetworkUtils().logNetworkError(
                        Exception(t), "\n Url - ${call.request().url} \nError Message - ${t.message}"
                    )
                }
            })
    }

    private fun onDownloadError(call: Call<*>, response: Response<*>) {
        // Codes 406, 401 and 403 ask the user to log out; other errors get a toast and a log line
        // that includes the error body.
        val code = response.code()
        progressBar?.dismiss()
        if (code == 406 || code == 401 || code == 403) {
            sessionExpiryAlert()
        } else {
            Toast.makeText(requireContext(), getString(R.string.msg_pls_try_again), Toast.LENGTH_SHORT).show()
            NetworkUtils().logNetworkError(null, "\n Url - ${call.request().url} \n Error code - $code \n Error Message - $response ${response.errorBody()?.string()}")
        }
    }

    private fun onDownloadFailure(call: Call<*>, t: Throwable) {
        // Unlike onDownloadError, this returns early once the fragment is detached.
        if (!isAdded) return
        progressBar?.dismiss()
        Toast.makeText(requireContext(), getString(R.string.msg_pls_try_again), Toast.LENGTH_SHORT).show()
        NetworkUtils().logNetworkError(Exception(t), "\n Url - ${call.request().url} \nError Message - ${t.message}")
    }

    /**
     * The saved basic profile of a member, for the SHG cards of SHGNewListAdapter.
     */
    fun getSavedData(memberId: String?): BasicProfile? {
        // Without userDetails there is no profile to look up, and null is returned.
        val user = userDetails ?: return null
        return SHGListMediator().getSavedData(
            memberId, requireContext(), user, DownloadHolder.downloadResponse
        )
    }

    /**
     * Posts the GP's SHG data to the MC (see submitToMc). SUCCESS, or FAILED with "Data Already
     * Present", marks the GP "uploaded"; any error leaves it "submitted_to_mc".
     */
    fun postData(request: List<ShgDataUpload?>, orgId: Int, userDetails: UserDetails) {
        if (!isAdded || !isOnline()) return
        val dao = EntitlementApplicationRankingDao()
        val progressDialog = newProgressDialog()
        progressDialog.show()
        val jsonArray = JSONArray()
        // Null entries are dropped; each remaining item becomes an object with the five fields
        // gpId, jsonString, surveyYear, userId and status.
        request.filterNotNull().forEach {
            val jsonObject = JSONObject()
            jsonObject.put("gpId", it.gpId)
            jsonObject.put("jsonString", it.jsonString)
            jsonObject.put("surveyYear", it.surveyYear)
            jsonObject.put("userId", it.userId)
            jsonObject.put("status", it.status)
            jsonArray.put(jsonObject)
        }
        val url = "https://vprp.example/vprp/api/offline/gp_vprp_crp/upload/all/true"
        val postRequest = PostDataRequest(jsonArray, this, url, onResponse@{ response ->
            if (!isAdded) return@onResponse
            progressDialog.dismiss()
            // The response text is read as an UploadResponse list. Only its first entry decides,
            // and an empty list means no status change and no toast.
            val uploadResponse = Gson().fromJson(response.toString(), UploadResponse::class.java)
            val first = uploadResponse?.firstOrNull()
            // A first entry with status "FAILED" and error "Data Already Present" counts as
            // uploaded and shows the already-uploaded message. "FAILED" with any other error
            // changes nothing.
            if (first?.status == "SUCCESS" || (first?.status == "FAILED" && first.error == "Data Already Present")) {
                dao.submitToMc(requireActivity(), userDetails, orgId)
                dao.setGpDataStatus(requireActivity(), userDetails, orgId, "uploaded")
                Toast.makeText(
                    requireActivity(),
                    getString(if (first.status == "SUCCESS") R.string.msg_submitted_successfully else R.string.msg_gp_already_uploaded),
                    Toast.LENGTH_SHORT
                ).show()
            }
        }, onError@{ volleyError ->
            if (!isAdded) return@onError
            progressDialog.dismiss()
            // Any Volley error marks the GP "submitted_to_mc", whatever its cause.
            dao.setGpDataStatus(requireActivity(), userDetails, orgId, "submitted_to_mc")
            val statusCode = volleyError?.networkResponse?.statusCode
            // Only 401 and 406 ask the user to log out here; a 403 gets the internal-error toast.
            if (statusCode == 401 || statusCode == 406) {
                sessionExpiryAlert()
            } else {
                Toast.makeText(requireActivity(), getString(R.string.msg_internal_error), Toast.LENGTH_SHORT).show()
                NetworkUtils().logNetworkError(null, "\n Url - $url\n Error code - $statusCode \n Error Message - ${volleyError?.message}")
            }
        })
        // DefaultRetryPolicy(0, 1, 1f) sets an initial timeout of 0 ms, at most one retry and a
        // backoff multiplier of 1.
        postRequest.retryPolicy = DefaultRetryPolicy(0, 1, 1f)
        // A new Volley request queue is created for each upload.
        Volley.newRequestQueue(requireActivity()).add(postRequest)
    }

    /**
     * Posts the GP's livelihood plans to the MC (see submitToMcLh), with the outcomes of postData.
     */
    fun uploadGpLivelihoodsData(request: GpLhUploadRequest, orgId: Int, userDetails: UserDetails) {
        if (!isAdded || !isOnline()) return
        val progress = newProgressDialog()
        progress.show()
        RequestGenerator.create().uploadGpLivelihoodsData(getToken(), request, "https://vprp.example")
            ?.enqueue(object : Callback<UploadResponse> {
                override fun onResponse(call: Call<UploadResponse>, response: Response<UploadResponse>) {
                    if (!isAdded) return
                    progress.dismiss()
                    // Only the first entry of the body decides, with the same two accepted
                    // outcomes as postData.
                    val first = response.body()?.firstOrNull()
                    if (first?.status == "SUCCESS" || (first?.status == "FAILED" && first.error == "Data Already Present")) {
                        LHPlanningRankingDao().submitLhToMc(requireActivity(), userDetails, orgId)
                        EntitlementApplicationRankingDao().setGpDataStatus(requireActivity(), userDetails, orgId, "uploaded")
                        Toast.makeText(
                            requireActivity(),
                            getString(if (first.status == "SUCCESS") R.string.msg_submitted_successfully else R.string.msg_gp_already_uploaded),
                            Toast.LENGTH_SHORT
                        ).show()
                    } else if (response.code() == 406 || response.code() == 401 || response.code() == 403) {
                        // After the logout codes, only an empty body gets a toast and a log line
                        // with the request. A body with another status, e.g. "FAILED" with a
                        // different error, just closes the dialog, and no path here sets
                        // "submitted_to_mc".
                        sessionExpiryAlert()
                    } else if (response.body() == null) {
                        Toast.makeText(requireActivity(), getString(R.string.msg_internal_error), Toast.LENGTH_SHORT).show()
                        NetworkUtils().logNetworkError(
                            null,
                            "\n Url - ${call.request().url} \n Error code - ${response.code()} \n RequestBody = ${Gson().toJson(request)}"
                        )
                    }
                }

                override fun onFailure(call: Call<UploadResponse>, t: Throwable) {
                    if (!isAdded) return
                    // A failure leaves the GP's data status as it was, unlike postData's error
                    // handler.
                    progress.dismiss()
                    Toast.makeText(requireActivity(), getString(R.string.msg_internal_error), Toast.LENGTH_SHORT).show()
                    NetworkUtils().logNetworkError(Exception(t), "\n Url - ${call.request().url} \nError Message - ${t.message}")
                }
            })
    }

    fun sessionExpiryAlert() {
        if (!isAdded) return
        val builder = AlertDialog.Builder(requireActivity())
        builder.setMessage(getString(R.string.msg_session_expiry))
        // Yes logs out only when the device is online; offline it shows a toast instead.
        builder.setPositiveButton(getString(R.string.lbl_yes)) { _, _ ->
            if (NetworkUtils().isNetworkAvailable(requireActivity())) {
                logout(requireActivity(), "HomeFragment")
            } else {
                Toast.makeText(
                    requireActivity(),
                    requireActivity().getString(R.string.msg_no_internet_logout),
                    Toast.LENGTH_SHORT
                ).show()
            }
        }
        builder.setNegativeButton(getString(R.string.lbl_no)) { dialog, _ ->
            dialog.dismiss()
        }
        builder.create().show()
    }

    companion object {
        /**
         * Takes no arguments; the user, roles and GP come from getUserDetails in onCreateView.
         */
        fun newInstance(): HomeFragment {
            return HomeFragment()
        }
    }
}
