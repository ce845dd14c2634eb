/*
 * Shows the applications filed under one entitlement for a GP, opens a chosen application in a
 * detail screen and validates the list when Submit is pressed. newInstance stores the entitlement
 * and origin in companion fields, which the views and database queries then read. onCreateView
 * loads the GP id and user details, sets up the views and runs getRankings, which queries the DAO
 * off the main path and binds the adapter. Tapping an item's edit area opens a detail fragment
 * chosen by the entitlement's sno. Submit runs validateWithoutRanking, shows the result and calls
 * enableDisableSubmitButton, which sets the button from the validated and total counts.
 */
package com.brarevia.vprp.ui.gplevel.fragments.entitlementsranking

import android.app.ProgressDialog
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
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
import com.brarevia.vprp.ui.gplevel.adapters.GPWithOutRankingAdapter
import com.brarevia.vprp.ui.gplevel.fragments.entitlements.GPEntitlementAOSFragment
import com.brarevia.vprp.ui.gplevel.fragments.entitlements.GPEntitlementMGJCFragment
import com.brarevia.vprp.ui.gplevel.fragments.entitlements.GPEntitlementPMJJBYFragment
import com.brarevia.vprp.ui.gplevel.fragments.entitlements.GPEntitlementPMSBYFragment
import com.brarevia.vprp.ui.gplevel.fragments.entitlements.GPEntitlementRCFragment
import com.brarevia.vprp.ui.volevel.models.JobCardList
import com.brarevia.vprp.utils.executeAsyncTask
import com.brarevia.vprp.utils.getGpId
import com.brarevia.vprp.utils.getUserDetails
import unnamed.FragmentInteractionListener
import unnamed.VprpPreference

class GPWithoutRankingFragment : BaseFragment(), View.OnClickListener, OnListItemSelectListener {
    /**
     * Host activity, set in onAttach and used in onStart to configure the shared toolbar.
     */
    lateinit var mListener: GPWithoutRankingFragment.FIListener
    var btn_submit: Button? = null
    var btn_save: Button? = null
    var txt_scheme_title: TextView? = null
    var recycler_ranking: RecyclerView? = null
    var rankingAdapter: GPWithOutRankingAdapter? = null
    lateinit var mlayoutManager: LinearLayoutManager
    var jobCardList: List<JobCardList> = ArrayList()
    lateinit var userDetails: UserDetails
    /**
     * Set in onCreateView and read by enableDisableSubmitButton, so it must be assigned before
     * that method runs.
     */
    lateinit var gpId: String

    /**
     * These fields are static, so every instance shares them and each newInstance call replaces
     * the values left by the one before.
     */
    companion object {
        var entitlements: Entitlements? = null;
        var from: String? = null;
        fun newInstance(
            fromWhere: String,
            data: Any
        ): GPWithoutRankingFragment {
            // The cast throws ClassCastException when data is not an Entitlements, before any
            // fragment is created.
            entitlements = data as Entitlements
            from = fromWhere
            val fragment = GPWithoutRankingFragment()
            return fragment
        }
    }

    interface FIListener : FragmentInteractionListener

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Attaching to a host that does not implement FIListener fails at once with a
        // RuntimeException.
        if (context is FIListener) {
            mListener = context
        } else {
            throw RuntimeException(requireContext().toString() + " must implement FIListener")
        }
    }

    /**
     * The toolbar is set again on every start, so it returns to this screen's state after coming
     * back from a detail fragment.
     */
    override fun onStart() {
        super.onStart()

        mListener.setToolbarVisibility(true)
        mListener.showToolbarBack(true)
        mListener.showLangDropDown(false)
        mListener.showHome(true, 3)
        mListener.setToolbarTitle(getString(R.string.lbl_viewModifyRank))
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view: View = inflater.inflate(R.layout.fragment_entitlement_gp_without_ranking, container, false)

        // These must be set before initViews, since initViews may call enableDisableSubmitButton,
        // which reads gpId and userDetails.
        gpId = getGpId(this)
        userDetails = getUserDetails(this)
        initTopViewsAndValues(view!!)
        initViews(view)
        getRankings();
        return view
    }

    private fun initTopViewsAndValues(view: View) {
        val txt_voName = view.findViewById<TextView>(R.id.txt_voName)
        val backButton = view.findViewById<ImageView>(R.id.backButton)
        // When no entitlement was stored, the safe call leaves the text empty.
        txt_voName.text = entitlements?.entName
        backButton?.setOnClickListener {
            activity?.onBackPressed()
        }
    }

    private fun initViews(view: View) {

        btn_submit = view.findViewById(R.id.btn_submit)
        btn_save = view.findViewById(R.id.btn_save)
        txt_scheme_title = view.findViewById(R.id.txt_scheme_title)
        recycler_ranking = view.findViewById(R.id.recycler_ranking)
        mlayoutManager = LinearLayoutManager(requireActivity())

        recycler_ranking?.hasFixedSize()
        recycler_ranking?.layoutManager = mlayoutManager
        recycler_ranking?.itemAnimator = DefaultItemAnimator()
        txt_scheme_title?.text = entitlements?.entName

        btn_submit?.setOnClickListener(this)
        btn_save?.setOnClickListener(this)

        // The comparison is between strings, not numbers: "5".compareTo("0") is positive, so
        // Submit goes grey and disabled, while "0" gives zero and takes the enabled branch. A
        // missing "mc_count" leaves the button as the layout defines it.
        if (isAdded) {
            // Submit stays disabled while the stored "mc_count" is above "0"
            var mcCount = VprpPreference.getInstance()?.getString(context, "mc_count")
            if (mcCount != null) {
                if (mcCount.compareTo("0") > 0) {
                    btn_submit?.setBackgroundResource(R.drawable.round_button_grey)
                    btn_submit?.setEnabled(false)
                } else {
                    btn_submit?.setBackgroundResource(R.drawable.round_button)
                    btn_submit?.setEnabled(true)
                    // This overrides the round_button background just set, replacing it with a
                    // colour picked from the stored validation counts.
                    enableDisableSubmitButton()
                }
            }
        }
    }

    /**
     * Only the submit id has a branch, so clicks on btn_save, which also reports here, do nothing.
     */
    override fun onClick(v: View?) {
        when (v?.id) {

            R.id.btn_submit -> {
                submitToGp()
            }
        }
    }

    /**
     * The cast fails with ClassCastException if the adapter passes anything other than an
     * EntitlementApplication.
     */
    override fun onListItemSelected(itemId: Int, data: Any) {
        var entitlementApplication = data as EntitlementApplication

        // Only taps on the edit area act; with a null navigationManager nothing opens.
        if (itemId == R.id.img_editLayout) {
            navigationManager?.let {
                var fragment: Fragment? = null
                // The entitlement's sno picks the detail screen, for example "8" opens PMJJBY and
                // "5" opens RC; any other value, null included, falls to the AOS screen. Each
                // branch uses entitlements!!, which throws if no entitlement was stored.
                when (entitlements?.sno) {
                    "8" -> {
                        fragment = GPEntitlementPMJJBYFragment.newInstance(
                            "View",
                            entitlements!!,
                            entitlementApplication
                        )
                    }

                    "7" -> {
                        fragment = GPEntitlementPMSBYFragment.newInstance(
                            "View",
                            entitlements!!,
                            entitlementApplication
                        )
                    }

                    "5" -> {
                        fragment = GPEntitlementRCFragment.newInstance(
                            "View",
                            entitlements!!,
                            entitlementApplication
                        )
                    }

                    "1" -> {
                        fragment = GPEntitlementMGJCFragment.newInstance(
                            "View",
                            entitlements!!,
                            entitlementApplication
                        )
                    }

                    else -> {
                        fragment = GPEntitlementAOSFragment.newInstance(
                            "View",
                            entitlements!!,
                            entitlementApplication
                        )
                    }
                }
                it.open(fragment, true)

            }
        }
    }

    /**
     * Long presses on list items are ignored.
     */
    override fun onListItemLongCLickListner(itemId: Int, data: Any) {}
    /**
     * If the entitlement has no id, the list stays empty and an empty adapter is bound. If the id
     * or GP id does not parse as an Int (for example "12a"), the list becomes null and the adapter
     * is not replaced.
     */
    private fun getRankings() {
        var entId = entitlements?.id
        val entitlementApplicationDao = EntitlementApplicationDao()
        var list: List<EntitlementApplication>? = ArrayList();
        if (isAdded) {
            // The dialog cannot be cancelled, so the screen is blocked from onPreExecute until
            // onPostExecute dismisses it.
            val DialogLayout = ProgressDialog(requireContext())
            DialogLayout.setCancelable(false)
            DialogLayout.setMessage(getString(R.string.loading))
            executeAsyncTask(
                lifecycleScope,
                onPreExecute = {
                    DialogLayout.show()
                },
                doInBackground = {
                    if (entId != null) {
                        // Both ids are parsed with toIntOrNull, so bad values give null here
                        // instead of throwing.
                        list = entId.toIntOrNull()?.let { entIdValue ->
                            getGpId(this@GPWithoutRankingFragment).toIntOrNull()?.let { gpIdValue ->
                                entitlementApplicationDao.getGpEntitlementApplications(
                                    requireActivity(),
                                    getUserDetails(this@GPWithoutRankingFragment), entIdValue,
                                    gpIdValue, 0,
                                    false, false
                                )
                            }
                        }
                    }
                },
                onPostExecute = {
                    DialogLayout.dismiss()
                    list?.let {
                        setAdapter(it)
                    }
                },
            )
        }
    }

    /**
     * A new adapter is built on every call and given this fragment as listener, so edit taps come
     * back to onListItemSelected.
     */
    fun setAdapter(list: List<EntitlementApplication>) {
        rankingAdapter = GPWithOutRankingAdapter(requireActivity(), list)
        rankingAdapter?.setListener(this@GPWithoutRankingFragment)
        recycler_ranking?.adapter = rankingAdapter
    }

    /**
     * Unlike getRankings, this uses toInt(), so an id or GP id that is not numeric throws
     * NumberFormatException inside the background step.
     */
    private fun submitToGp() {
        var entId = entitlements?.id
        // Stays false when the entitlement has no id, so that case shows the duplicate message.
        var validateRanking: Boolean = false
        var entitlementApplicationRankingDao = EntitlementApplicationRankingDao()

        if (isAdded) {
            val DialogLayout = ProgressDialog(requireContext())
            DialogLayout.setCancelable(false)
            DialogLayout.setMessage(getString(R.string.loading))
            executeAsyncTask(
                lifecycleScope,
                onPreExecute = {
                    DialogLayout.show()
                },
                doInBackground = {
                    if (entId != null) {

                        // The "gp" argument is passed as the level the check runs for.
                        validateRanking = entitlementApplicationRankingDao.validateWithoutRanking(
                            requireActivity(),
                            getUserDetails(this@GPWithoutRankingFragment),
                            entId.toInt(),
                            getGpId(this@GPWithoutRankingFragment).toInt(),
                            "gp"
                        )
                    }
                },
                onPostExecute = {
                    DialogLayout.dismiss()
                    if (validateRanking) {
                        Toast.makeText(
                            requireActivity(),
                            getString(R.string.msg_ranking_valid_success),
                            Toast.LENGTH_SHORT
                        ).show()

                        // After a successful check the counts are read again, so the button can
                        // switch to its validated state.
                        enableDisableSubmitButton()
                    } else {
                        // Any false result, including a skipped check, shows this message and
                        // leaves the button as it was.
                        Toast.makeText(
                            requireActivity(),
                            getString(R.string.msg_ranking_valid_duplicate),
                            Toast.LENGTH_SHORT
                        ).show()

                    }
                },
            )
        }
    }

    /**
     * The button is first put into the enabled yellow "please validate" state, then changed only
     * when both counts are found. The DAO queries run directly on the calling thread, not through
     * executeAsyncTask.
     */
    fun enableDisableSubmitButton() {
        (btn_submit)?.isEnabled = true
        (btn_submit)?.setBackgroundColor(
            ContextCompat.getColor(
                requireActivity(),
                R.color.yellow_700
            )
        )
        (btn_submit)?.text = resources.getString(R.string.lblPleaseValidate)

        // Both stay null when the entitlement has no id or either id fails to parse, and then the
        // yellow state set above stays.
        var entApplicationRankingCount: Int?=null
        var  entApplicationRankingTotalCount: Int?=null

        val entitlementApplicationRankingDao = EntitlementApplicationRankingDao()
        var entId = entitlements?.id
        if (entId!=null) {
             entApplicationRankingCount = gpId.toIntOrNull()?.let { gpIdValue ->
                entId.toIntOrNull()?.let { entIdValue ->
                    entitlementApplicationRankingDao.getValidatedGpApplCountByEntId(
                        requireActivity(),
                        userDetails,
                        gpIdValue,
                        entIdValue
                    )
                }
             }
             entApplicationRankingTotalCount = gpId.toIntOrNull()?.let { gpIdValue ->
                entId.toIntOrNull()?.let { entIdValue ->
                    entitlementApplicationRankingDao.getValidatedGpApplTotalCount(
                        requireActivity(),
                        userDetails,
                        gpIdValue,
                        entIdValue
                    )
                }
             }
        }

        if (entApplicationRankingTotalCount != null && entApplicationRankingCount != null) {
            // With 3 of 5 applications validated the button stays enabled and yellow; at 5 of 5,
            // or any count at or above the total, it is disabled, turns green and shows the
            // success label.
            if (entApplicationRankingCount!! < entApplicationRankingTotalCount!!) {
                (btn_submit)?.isEnabled = true
                (btn_submit)?.setBackgroundColor(
                    ContextCompat.getColor(
                        requireActivity(),
                        R.color.yellow_700
                    )
                )
                (btn_submit)?.text = resources.getString(R.string.lblPleaseValidate)
            } else {
                (btn_submit)?.isEnabled = false
                (btn_submit)?.setBackgroundColor(
                    ContextCompat.getColor(
                        requireActivity(),
                        R.color.green_500
                    )
                )
                (btn_submit)?.text = resources.getString(R.string.lblSuccessfullyValidated)
            }
        }
    }


}
