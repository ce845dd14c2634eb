/*
 * Shows the applications ranked under one entitlement for the current SHG and lets the user open,
 * delete or re-rank each one, then validate the whole ranking. Data comes from local DAOs, keyed
 * by the entitlement id and the SHG id, and both must parse as integers. The entitlement and
 * caller tag are set in static companion fields by newInstance before the fragment exists. Each
 * change runs the same sequence: write through the DAO, re-validate the ranking, refresh the
 * submit button, then reload the list. The submit button's state depends on the "vo_count"
 * preference and on how many applications are validated out of the total.
 */
package com.brarevia.vprp.ui.shglevel.fragments.entitlementrankings

import android.app.AlertDialog
import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import android.widget.Button
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatEditText
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.brarevia.vprp.R
import com.brarevia.vprp.base.BaseFragment
import com.brarevia.vprp.interfaces.OnListItemSelectListener
import com.brarevia.vprp.models.profile.UserDetails
import com.brarevia.vprp.offline.dao.EntitlementApplicationDao
import com.brarevia.vprp.offline.dao.EntitlementApplicationRankingDao
import com.brarevia.vprp.offline.models.EntitlementApplication
import com.brarevia.vprp.offline.response.Entitlements
import com.brarevia.vprp.ui.shglevel.adapters.SHGCWRankingAdapter
import com.brarevia.vprp.ui.shglevel.fragments.entitlements.SHGEntitlementMGCWFragment
import com.brarevia.vprp.ui.shglevel.models.updaterankings.request.Request
import com.brarevia.vprp.ui.shglevel.models.updaterankings.request.UpdateRankingRequest
import com.brarevia.vprp.ui.volevel.models.JobCardList
import com.brarevia.vprp.utils.getGpId
import com.brarevia.vprp.utils.getShgId
import com.brarevia.vprp.utils.getUserDetails

import java.util.Objects

import unnamed.FragmentInteractionListener
import unnamed.VprpPreference

class SHGCWRankingFragment : BaseFragment(), View.OnClickListener, OnListItemSelectListener {

  companion object {
    /**
     * These fields are shared by every instance and are read later by the fragment itself, so
     * newInstance must run before the view is created; if it does not, the title is blank and no
     * list loads.
     */
    var entitlements: Entitlements? = null
    var from: String? = null
    fun newInstance(fromWhere: String, data: Any): SHGCWRankingFragment {
      // An unchecked cast: a data argument that is not an Entitlements throws ClassCastException
      // here.
      entitlements = data as Entitlements
      from = fromWhere
      return SHGCWRankingFragment()
    }
  }

  lateinit var mListener: FIListener
  lateinit var mlayoutManager: LinearLayoutManager

  var recycler_ranking: RecyclerView? = null
  var btn_submit: Button? = null
  var btn_save: Button? = null
  var txt_scheme_title: TextView? = null
  var rankingAdapter: SHGCWRankingAdapter? = null
  var jobCardList: List<JobCardList> = ArrayList()
  lateinit var userDetails: UserDetails
  /**
   * Assigned in onCreateView and parsed with toIntOrNull at each DAO call; a non-numeric value
   * makes those calls be skipped silently.
   */
  lateinit var shgId: String

  interface FIListener : FragmentInteractionListener

  override fun onAttach(context: Context) {
    super.onAttach(context)
    // The host activity supplies toolbar control, so attaching to any activity that does not
    // implement FIListener fails at once.
    mListener = if (context is FIListener) context
    else throw RuntimeException("${requireContext()} must implement FIListener")
  }

  override fun onStart() {
    super.onStart()
    // This runs on every onStart, so the toolbar is reset whenever the fragment becomes visible
    // again, including on return from the edit screen.
    mListener.setToolbarVisibility(true)
    mListener.showToolbarBack(true)
    mListener.showLangDropDown(false)
    mListener.showHome(true, 1)
    mListener.setToolbarTitle(getString(R.string.lbl_viewModifyRank))
  }

  override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
    val rootView: View = inflater.inflate(R.layout.fragment_entitlement_ranking_cw, container, false)
    // userDetails and shgId must be set before initViews and getRankings, because the
    // submit-button and list queries read both.
    userDetails = getUserDetails()
    shgId = getShgId()
    initTopViewsAndValues(rootView)
    initViews(rootView)
    getRankings()
    return rootView
  }

  private fun initTopViewsAndValues(root: View) {
    val txt_name: TextView = root.findViewById(R.id.txt_name)
    val txt_shgId: TextView = root.findViewById(R.id.txt_shgId)
    val txt_gpName: TextView = root.findViewById(R.id.txt_gpName)
    txt_name.text = VprpPreference.getInstance()?.getString(requireActivity(),
        "crp_name")
    txt_gpName.text = VprpPreference.getInstance()?.getString(requireActivity(),
        "shg_name")
    // The header shows the GP label followed by the GP id, not the SHG id.
    txt_shgId.text = StringBuilder().append(getString(R.string.lbl_gpId)).append(
        getGpId()).toString()
  }

  private fun initViews(root: View) {
    btn_submit = root.findViewById(R.id.btn_submit)
    btn_save = root.findViewById(R.id.btn_save)
    txt_scheme_title = root.findViewById(R.id.txt_scheme_title)
    recycler_ranking = root.findViewById(R.id.recycler_ranking)

    mlayoutManager = LinearLayoutManager(requireActivity())
    recycler_ranking?.let {
      it.hasFixedSize()
      it.layoutManager = mlayoutManager
      it.itemAnimator = DefaultItemAnimator()
    }
    txt_scheme_title?.text = entitlements?.entName
    btn_submit?.setOnClickListener(this)
    btn_save?.setOnClickListener(this)
    // A missing preference or instance defaults to "0", which leaves the submit button to be
    // decided by the validation counts.
    val count: String = VprpPreference.getInstance()?.getString(context,
        "vo_count") ?: "0"
    // This compares strings by character, not as numbers; for example "10" > "0" is true because
    // '1' sorts after '0'.
    if (count > "0") {
      btn_submit?.setBackgroundResource(R.drawable.round_button_grey)
      btn_submit?.isEnabled = false
    } else {
      enableDisableSubmitButton()
    }
  }

  override fun onClick(v: View?) {
    // Only the submit button is handled; a click on the save button matches no branch and does
    // nothing.
    val id = v?.id
    when (id) {
      R.id.btn_submit -> {
        submitToVo()
      }
    }
  }

  override fun onListItemSelected(itemId: Int, data: Any) {
    // Every row action delivers an EntitlementApplication, so the cast is made once, before the
    // branch on which icon was tapped.
    val applicationData: EntitlementApplication = data as EntitlementApplication
    when (itemId) {
      R.id.img_editLayout -> {
        // Copying the mutable companion field to a local allows a smart cast to non-null for the
        // call below.
        val nnEntitlements = entitlements
        if (nnEntitlements != null) {
          val fragment = SHGEntitlementMGCWFragment.newInstance("Ranking", nnEntitlements,
              applicationData)
          fragment?.let { navigationManager?.open(it, true) }
        }
      }
      R.id.img_delete -> {
        deleteAlert(applicationData)
      }
      R.id.img_editRank -> {
        showDialog(applicationData)
      }
    }
  }

  override fun onListItemLongCLickListner(itemId: Int, data: Any) {
  }

  private fun deleteAlert(applicationData: EntitlementApplication) {
    val builder: AlertDialog.Builder = AlertDialog.Builder(requireActivity())
    builder.setMessage(getString(R.string.msg_delete))
    // Applications with a null id cannot be deleted; confirming does nothing for them.
    builder.setPositiveButton(getString(R.string.lbl_yes)) { _, _ ->
      applicationData.id?.let { deleteBeneficiary(it) }
    }
    builder.setNegativeButton(getString(R.string.lbl_no)) { dialog, _ -> dialog.dismiss() }
    val alertDialog: AlertDialog = builder.create()
    alertDialog.show()
  }

  /**
   * this function is used to display dialog
   */
  private fun showDialog(applicationData: EntitlementApplication) {
    val dialog = Dialog(requireActivity())
    dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
    dialog.setContentView(R.layout.dialog_vo_update_rank)

    val window = dialog.window
    Objects.requireNonNull(window)
    val wlp = window?.attributes
    wlp?.gravity = Gravity.CENTER
    // Clears the dim flag so the screen behind the dialog stays undimmed.
    wlp?.let { it.flags = it.flags and WindowManager.LayoutParams.FLAG_DIM_BEHIND.inv() }
    window?.attributes = wlp
    // The layout is set after the attributes so the dialog spans the full width and wraps its
    // height.
    dialog.window?.setLayout(WindowManager.LayoutParams.MATCH_PARENT,
        WindowManager.LayoutParams.WRAP_CONTENT)

    val edt_rank: AppCompatEditText = dialog.findViewById(R.id.edt_rank)
    val btn_cancel: AppCompatButton = dialog.findViewById(R.id.btn_cancel)
    val btn_update: AppCompatButton = dialog.findViewById(R.id.btn_update)
    edt_rank.setText(applicationData.entApplRank.toString())
    edt_rank.requestFocus()
    btn_update.setOnClickListener {
      // Only an empty entry and the exact text "0" are rejected here. Other input goes on, and
      // text such as "abc" becomes a null rank, which updateRanking then reports as not updated.
      when {
        edt_rank.text.toString().equals("", ignoreCase = true) -> {
          Toast.makeText(requireActivity(), getString(R.string.msg_enter_rank), Toast.LENGTH_SHORT)
              .show()
        }
        edt_rank.text.toString() == "0" -> {
          Toast.makeText(requireActivity(), getString(R.string.msg_enter_valid_rank),
              Toast.LENGTH_SHORT).show()
        }
        else -> {
          val updateRankingRequest = UpdateRankingRequest()
          val request = Request()
          request.rank = edt_rank.text.toString().toIntOrNull()
          // The reason must be non-null, because updateRanking calls the DAO only when both reason
          // and rank are present.
          request.reason = ""
          updateRankingRequest.request = request
          applicationData.id?.let { it1 -> updateRanking(updateRankingRequest, it1) }
          dialog.dismiss()
        }
      }
    }

    btn_cancel.setOnClickListener { dialog.dismiss() }
    dialog.show()
  }

  private fun deleteBeneficiary(id: Int) {
    val entId: String? = entitlements?.id
    // The local record is deleted first, so the re-validation and reload below see the list
    // without it.
    EntitlementApplicationDao().deleteEntitlementApplication(requireActivity(), userDetails, id)
    Toast.makeText(requireActivity(), getString(R.string.msg_deleted), Toast.LENGTH_SHORT).show()

    entId?.toIntOrNull()?.let { entIdInt ->
      shgId.toIntOrNull()?.let { orgId ->
        validateAfterEditAndDelete(entIdInt, orgId, userDetails)
      }
    }

    enableDisableSubmitButton()
    getRankings()
  }

  private fun getRankings() {
    val entId: String? = entitlements?.id
    val dao = EntitlementApplicationDao()
    // The list stays null when either id is non-numeric, and the adapter shown before is then left
    // in place.
    var rankingList: List<EntitlementApplication>? = null
    entId?.toIntOrNull()?.let { entIdInt ->
      shgId.toIntOrNull()?.let { orgId ->
        rankingList = dao.getEntitlementApplications(requireActivity(),
            userDetails, entIdInt, orgId, 0, false)
      }
    }
    rankingList?.let { setAdapter(it) }
  }

  /**
   * A new adapter is built on each reload and registers this fragment for row clicks; the list is
   * not updated in place.
   */
  private fun setAdapter(list: List<EntitlementApplication>) {
    rankingAdapter = SHGCWRankingAdapter(requireActivity(), list)
    rankingAdapter?.setListener(this)
    recycler_ranking?.adapter = rankingAdapter
  }

  private fun updateRanking(updateRankingRequest: UpdateRankingRequest, id: Int) {
    val dao = EntitlementApplicationRankingDao()
    // update is null when the rank is missing or an id cannot be used, and it is handled the same
    // as a false result from the DAO.
    val update: Boolean? = updateRankingRequest.request?.reason?.let { reason ->
      updateRankingRequest.request?.rank?.let { rank ->
        dao.updateApplicationShgRanking(requireActivity(), userDetails, id, rank, reason)
      }
    }

    if (update == true) {
      Toast.makeText(requireActivity(), getString(R.string.msg_rank_updated), Toast.LENGTH_SHORT)
          .show()
      val entId: String? = entitlements?.id
      entId?.toIntOrNull()?.let { entIdInt ->
        shgId.toIntOrNull()?.let { orgId ->
          validateAfterEditAndDelete(entIdInt, orgId, userDetails)
        }
      }

      enableDisableSubmitButton()
      getRankings()
    } else {
      Toast.makeText(requireActivity(), getString(R.string.msg_rank_not_updated),
          Toast.LENGTH_SHORT).show()
    }
  }

  private fun submitToVo() {
    val entId: String? = entitlements?.id
    val dao = EntitlementApplicationRankingDao()
    // The "shg" argument is passed to the ranking DAO as the validation level, both here and in
    // validateAfterEditAndDelete.
    val validation: Boolean? = entId?.toIntOrNull()?.let { entIdInt ->
      shgId.toIntOrNull()?.let { orgId ->
        dao.validateRanking(requireActivity(), userDetails, entIdInt, orgId, "shg")
      }
    }
    // A null result, from a non-numeric entitlement or SHG id, shows the same duplicate-ranking
    // message as a failed validation.
    if (validation == true) {
      Toast.makeText(requireActivity(), getString(R.string.msg_ranking_valid_success),
          Toast.LENGTH_SHORT).show()
      enableDisableSubmitButton()
    } else {
      Toast.makeText(requireActivity(), getString(R.string.msg_ranking_valid_duplicate),
          Toast.LENGTH_SHORT).show()
    }
  }

  private fun validateAfterEditAndDelete(
      entId: Int,
      orgId: Int,
      userDetails: UserDetails
  ) {
    // Runs after each edit or delete so the stored validation state matches the changed ranking.
    EntitlementApplicationRankingDao().validateRankingAfterEditAndDelete(
        requireActivity(), userDetails, entId, orgId, "shg")
  }

  private fun enableDisableSubmitButton() {
    val voCount = VprpPreference.getInstance()?.getString(requireActivity(), "vo_count")
    // When vo_count sorts above "0", the button keeps the grey, disabled state from initViews and
    // is never re-enabled here.
    if ((voCount ?: "0") > "0") return
    // The button first defaults to enabled with the "please validate" label, and the count
    // comparison below then confirms or overrides this.
    btn_submit?.isEnabled = true
    btn_submit?.setBackgroundColor(ContextCompat.getColor(requireActivity(), R.color.yellow_700))
    btn_submit?.text = resources.getString(R.string.lblPleaseValidate)
    val dao = EntitlementApplicationRankingDao()
    // A null count from a non-numeric id is treated as 0 in the comparison below.
    val validatedCount: Int? = entitlements?.id?.toIntOrNull()?.let { entId ->
      shgId.toIntOrNull()?.let { orgId ->
        dao.getValidatedShgApplCountByEntId(requireActivity(), userDetails, orgId, entId)
      }
    }
    val totalCount: Int? = entitlements?.id?.toIntOrNull()?.let { entId ->
      shgId.toIntOrNull()?.let { orgId ->
        dao.getValidatedShgTotalCountByEntId(requireActivity(), userDetails, orgId, entId)
      }
    }
    // Validated 3 of 5 keeps the button yellow and enabled; 5 of 5, or both counts null (0 < 0 is
    // false), turns it green and disabled.
    if ((validatedCount ?: 0) < (totalCount ?: 0)) {
      btn_submit?.isEnabled = true
      btn_submit?.setBackgroundColor(ContextCompat.getColor(requireActivity(), R.color.yellow_700))
      btn_submit?.text = resources.getString(R.string.lblPleaseValidate)
    } else {
      btn_submit?.isEnabled = false
      btn_submit?.setBackgroundColor(ContextCompat.getColor(requireActivity(), R.color.green_500))
      btn_submit?.text = resources.getString(R.string.lblSuccessfullyValidated)
    }
  }
}
