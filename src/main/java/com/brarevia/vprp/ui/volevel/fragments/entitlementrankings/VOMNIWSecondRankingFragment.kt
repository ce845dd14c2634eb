/*
 * Shows the entitlement applications recorded for one member under one entitlement, lets the user
 * delete an entry after confirming, and opens an entry for editing. The companion object holds the
 * entitlement, the application, the origin tag and the VO flag for every instance, so newInstance
 * must run before the view is created. onCreateView reads that state, fills the header from
 * preferences, and loads the list through EntitlementApplicationDao into the adapter. Adapter taps
 * come back through onListItemSelected. A confirmed delete removes the row, re-runs ranking
 * validation and reloads the list.
 */
package com.brarevia.vprp.ui.volevel.fragments.entitlementrankings

import android.app.AlertDialog
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import android.widget.Toast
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
import com.brarevia.vprp.ui.volevel.adapters.VOMNIWSecondRankingAdapter
import com.brarevia.vprp.ui.volevel.fragments.entitlements.VOEntitlementMGIWFragment
import com.brarevia.vprp.ui.volevel.models.JobCardList
import com.brarevia.vprp.utils.getUserDetails
import com.brarevia.vprp.utils.getVoId
import unnamed.FragmentInteractionListener
import unnamed.VprpPreference

class VOMNIWSecondRankingFragment : BaseFragment(),
  View.OnClickListener, OnListItemSelectListener {

  /**
   * The host activity must implement this interface. onAttach enforces this, and the toolbar calls
   * in onStart go through it.
   */
  interface FIListener : FragmentInteractionListener

  lateinit var mListener: FIListener
  lateinit var userDetails: UserDetails
  lateinit var voId: String
  var txt_scheme_title: TextView? = null
  var txt_memberName: TextView? = null
  var rankingAdapter: VOMNIWSecondRankingAdapter? = null
  var jobCardList: MutableList<JobCardList> = arrayListOf()

  var recycler_ranking: RecyclerView? = null
  lateinit var mlayoutManager: LinearLayoutManager

  override fun onAttach(context: Context) {
    super.onAttach(context)
    // Attaching to a host that does not implement FIListener throws at once, so mListener is
    // always set before onStart uses it.
    if (context !is FIListener)
      throw RuntimeException("${requireContext()} must implement FIListener")
    mListener = context
  }

  override fun onStart() {
    super.onStart()
    mListener.setToolbarVisibility(true)
    mListener.showToolbarBack(true)
    mListener.showLangDropDown(false)
    mListener.showHome(true, 2)
    mListener.setToolbarTitle(getString(R.string.lbl_viewModify))
  }

  companion object {

    /**
     * These companion fields are shared by all instances. A later newInstance call replaces the
     * values that an existing fragment will read.
     */
    var entitlements: Entitlements? = null
    var applications: EntitlementApplication? = null
    var from: String? = null
    var isFromVo: Boolean? = false

    /**
     * Both casts are non-null casts, so a null or wrongly typed data or data2 throws here before
     * any fragment is created.
     */
    fun newInstance(fromWhere: String, data: Any?, data2: Any?,isVo:Boolean): VOMNIWSecondRankingFragment {
      entitlements = data as Entitlements
      applications = data2 as EntitlementApplication
      from = fromWhere
      isFromVo =isVo
      return VOMNIWSecondRankingFragment()
    }
  }

  override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
    val root: View = inflater.inflate(R.layout.fragment_entitlement_vo_second_ranking_mniw, container, false)
    userDetails = getUserDetails()
    voId = getVoId()
    initTopViewsAndValues(root)
    initViews(root)
    // The list loads only when the stored application has a member id. Otherwise the recycler
    // stays without an adapter.
    applications?.memId?.let { getRankingsByMemberId(it) }
    return root
  }

  private fun initTopViewsAndValues(root: View) {
    val txt_name = root.findViewById<TextView>(R.id.txt_name)
    val txt_gpId = root.findViewById<TextView>(R.id.txt_gpId)
    val txt_voName = root.findViewById<TextView>(R.id.txt_voName)

    // If getInstance() returns null, the safe call gives null and the TextView shows no text.
    txt_name.text = (VprpPreference.getInstance()?.getString(requireActivity(), "crp_name"))
    txt_voName.text = (VprpPreference.getInstance()?.getString(requireActivity(), "vo_name"))
    txt_gpId.text = (VprpPreference.getInstance()?.getString(requireActivity(), "gp_num"))
  }

  private fun initViews(root: View) {
    txt_scheme_title = root.findViewById<TextView>(R.id.txt_scheme_title)
    txt_memberName = root.findViewById<TextView>(R.id.txt_memberName)

    recycler_ranking = root.findViewById(R.id.recycler_ranking)
    mlayoutManager = LinearLayoutManager(requireActivity())
    recycler_ranking?.hasFixedSize()
    recycler_ranking?.layoutManager = mlayoutManager
    recycler_ranking?.itemAnimator = DefaultItemAnimator()

    txt_scheme_title?.text = (entitlements?.entName)
    // Shows the first beneficiary's member name; an empty list yields null.
    txt_memberName?.text = applications?.beneficiaries?.firstOrNull()?.member?.memberName
  }

  override fun onClick(v: View?) {
    when (v?.id) {
      else -> {

      }
    }
  }

  /**
   * The local applications is the tapped row, which shadows the companion field. Item ids other
   * than delete and edit are ignored.
   */
  override fun onListItemSelected(itemId: Int, data: Any) {
    val applications = data as EntitlementApplication
    when (itemId) {
      R.id.img_delete -> {
        deleteAlert(applications)
      }
      R.id.img_editLayout -> {
        // The edit screen receives the companion's origin and entitlement, paired with the tapped
        // row rather than the stored application.
        getNavigationManager()?.open(VOEntitlementMGIWFragment.newInstance(from, entitlements, applications), true)
      }

    }
  }

  override fun onListItemLongCLickListner(itemId: Int, data: Any) {

  }

  private fun deleteAlert(applicationData: EntitlementApplication) {
    val builder = AlertDialog.Builder(requireActivity())
    builder.setMessage(getString(R.string.msg_delete))

    // The delete runs only when the tapped row has an id, so a row without one is silently kept.
    builder.setPositiveButton(getString(R.string.lbl_yes)) { _, _ ->
      applicationData.id?.let { deleteBeneficiary(it) }
    }

    builder.setNegativeButton(getString(R.string.lbl_no)) { dialog, which ->
      dialog.dismiss()
    }

    val dialog = builder.create()
    dialog.show()
  }

  // Get rankings by member ID
  private fun getRankingsByMemberId(memberID: Int) {
    // Results are loaded only when both ids parse as integers. For example, "12" gives 12, while
    // "abc" gives null and skips the query. In that case applicationList stays null and setAdapter
    // is not called.
    var applicationList: List<EntitlementApplication>? = null
    val entId = entitlements?.id
    val dao = EntitlementApplicationDao()
    val entIdInt = entId?.toIntOrNull()
    val voIdInt = voId.toIntOrNull()
    if (entIdInt != null && voIdInt != null) {
      applicationList = dao
              .getVoEntitlementApplications(
                      requireActivity(), userDetails, entIdInt, voIdInt, memberID, false, true
              )
    }
    applicationList?.let { setAdapter(it) }
  }

  private fun setAdapter(applicationList: List<EntitlementApplication>) {
    // A fresh adapter replaces any earlier one on every load. Registering this fragment as its
    // listener routes row taps to onListItemSelected.
    rankingAdapter = VOMNIWSecondRankingAdapter(requireActivity(), applicationList)
    rankingAdapter?.setListener(this)
    recycler_ranking?.adapter = rankingAdapter
  }

  /**
   * The steps run in this order: delete, toast, ranking revalidation, then reload. Because the
   * reload comes last, the list reads the rows after both the delete and the ranking
   * recalculation.
   */
  private fun deleteBeneficiary(applicationID: Int) {
    val orgID: String? = voId
    val entId = entitlements?.id
    EntitlementApplicationDao()
        .deleteEntitlementApplication(requireActivity(),userDetails,applicationID)
    Toast.makeText(requireActivity(), getString(R.string.msg_deleted), Toast.LENGTH_SHORT).show()
    val entIdInt = entId?.toIntOrNull()
    val orgIdInt = orgID?.toIntOrNull()
    // Ranking revalidation runs only when both the entitlement id and the VO id parse
    // as integers; otherwise the delete still happens but rankings are left as they were.
    if (entIdInt != null && orgIdInt != null) {
      validateAfterEditAndDelete(entIdInt, orgIdInt, userDetails)
    }
    // The reload uses the companion application's member id, not anything taken from the deleted
    // row.
    applications?.memId?.let { getRankingsByMemberId(it) }
  }

  private fun validateAfterEditAndDelete(entId: Int, orgID: Int, userDetails: UserDetails) {
    val dao = EntitlementApplicationRankingDao()
    // The fixed string "vo" is passed along with the parsed ids, and the DAO does the
    // revalidation.
    dao.validateRankingAfterEditAndDelete(requireActivity(), userDetails, entId, orgID, "vo")
  }

}
