/*
 * Lists the plans saved under one entitlement scheme, with one row per member, and opens a ranking
 * screen when a row's edit control is tapped. newInstance stores the scheme, the caller tag and
 * shgID in companion fields, and view creation reads them, so it must run before the fragment is
 * shown. onCreateView reads the user and voId, binds the RecyclerView and then queries
 * LHPlanningDao. The "shgInd" caller gets plans filtered by shgID, and every other caller gets all
 * of the VO's plans. A row click compares voId with the application's orgId to pick edit or view
 * mode.
 */
package com.brarevia.vprp.ui.volevel.fragments.livelihoodrankings

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.Gson
import com.brarevia.vprp.R
import com.brarevia.vprp.base.BaseFragment
import com.brarevia.vprp.interfaces.OnListItemSelectListener
import com.brarevia.vprp.models.profile.UserDetails
import com.brarevia.vprp.offline.dao.LHPlanningDao
import com.brarevia.vprp.offline.models.EntitlementApplication
import com.brarevia.vprp.offline.response.Entitlements
import com.brarevia.vprp.ui.shglevel.models.planning.SaveLivelihoodPlanning
import com.brarevia.vprp.ui.volevel.adapters.VOLHPlansAdapter
import com.brarevia.vprp.ui.volevel.models.JobCardList
import com.brarevia.vprp.utils.getUserDetails
import com.brarevia.vprp.utils.getVoId
import unnamed.FragmentInteractionListener
import unnamed.VprpPreference

class VOLHPlansFragment : BaseFragment(), View.OnClickListener,
    OnListItemSelectListener {

    lateinit var mlayoutManager: LinearLayoutManager
    /**
     * Assigned in onAttach, which runs before onStart, so the toolbar calls there can use it.
     */
    lateinit var mListener: FIListener
    lateinit var userDetails: UserDetails
    lateinit var voId: String

    var rankingAdapter: VOLHPlansAdapter? = null
    var recycler_ranking: RecyclerView? = null

    var txt_scheme_title: TextView? = null
    var jobCardList: MutableList<JobCardList> = ArrayList()

    companion object {
        // These companion fields are shared by every instance, so a later newInstance call
        // replaces them for any fragment that already exists.
        var livelihoods: Entitlements? = null
        var from: String? = null
        var shgID: Int? = null
        fun newInstance(fromWhere: String, data: Any, id: Int?): VOLHPlansFragment {
            // Throws ClassCastException if data is not an Entitlements.
            livelihoods = data as Entitlements
            from = fromWhere
            shgID = id
            return VOLHPlansFragment()
        }
    }


    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The host activity must implement FIListener, otherwise attaching fails with a
        // RuntimeException.
        if (context is FIListener) {
            mListener = context
        } else {
            throw RuntimeException("${requireContext()} must implement FIListener")
        }

    }

    override fun onStart() {
        super.onStart()
        mListener.setToolbarVisibility(true)
        mListener.showToolbarBack(true)
        mListener.showLangDropDown(false)

        mListener.showHome(true, 2)
        mListener.setToolbarTitle(getString(R.string.lbl_viewModifyRank))
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val v = inflater.inflate(R.layout.fragment_livelihood_vo_plans, container, false)

        userDetails = getUserDetails()
        voId = getVoId()
        // initViews must run before getAppls because setAdapter attaches to recycler_ranking, and
        // a null RecyclerView would silently show nothing.
        initViews(v)
        getAppls()
        return v
    }

    private fun initTopViewsAndValues(root: View) {
        val txt_name = root.findViewById<TextView>(R.id.txt_name)
        val txt_gpId = root.findViewById<TextView>(R.id.txt_gpId)
        val txt_voName = root.findViewById<TextView>(R.id.txt_voName)

        txt_name.text = VprpPreference.getInstance()?.getString(requireActivity(), "crp_name")
        txt_voName.text = VprpPreference.getInstance()?.getString(requireActivity(), "vo_name")
        txt_gpId.text = VprpPreference.getInstance()?.getString(requireActivity(), "gp_num")
    }


    private fun initViews(root: View) {
        txt_scheme_title = root.findViewById(R.id.txt_scheme_title)
        recycler_ranking = root.findViewById(R.id.recycler_ranking)


        mlayoutManager = LinearLayoutManager(requireActivity())

        recycler_ranking?.hasFixedSize()
        recycler_ranking?.layoutManager = mlayoutManager
        recycler_ranking?.itemAnimator = DefaultItemAnimator()

        // Left null when newInstance was never called, because livelihoods is then unset.
        txt_scheme_title?.text = livelihoods?.entName


        if (isAdded) {
            VprpPreference.getInstance()?.getString(context, "gp_count")
        }


    }

    private fun getAppls() {
        // Stays null when the scheme id or voId is not numeric. In that case the non-"shgInd" path
        // sets no adapter and the list stays empty.
        val list = livelihoods?.id?.toIntOrNull()?.let { lhId ->
            voId.toIntOrNull()?.let { voIdInt ->
                LHPlanningDao().getVoLhApplications(
                    requireActivity(),
                    userDetails,
                    lhId,
                    voIdInt,
                    isGroup = false,
                    isNonMember = false
                )
            }
        }
        val gson = Gson()
        gson.toJson(list)
        // Written with the literal as receiver so a null from is allowed. A null or any other
        // value takes the else branch.
        if ("shgInd".equals(from)) {
            // Null when shgID is null or an id fails to parse, so no adapter is set.
            val listPlan = shgID?.let { shgId ->
                livelihoods?.id?.toIntOrNull()?.let { lhId ->
                    voId.toIntOrNull()?.let { voIdInt ->
                        LHPlanningDao().getVoLhApplicationsSubmitByShg(
                            requireActivity(),
                            userDetails,
                            shgId,
                            lhId,
                            voIdInt,
                            isGroup = false,
                            isNonMember = false
                        )
                    }
                }
            }
            // one entry per member
            listPlan?.distinctBy { it.memberId }?.let {
                setAdapter(it.toMutableList())
            }
        } else {
            list?.let {
                // distinctBy keeps the first plan for each memberId. For example, memberIds [5, 5,
                // 7] give two rows, the first 5 and then 7.
                val list = it.distinctBy { plan -> plan.memberId }
                setAdapter(list.toMutableList())
            }
        }


    }

    /**
     * Builds a new adapter on every call and replaces the previous one, and the fragment registers
     * itself for row callbacks.
     */
    private fun setAdapter(list: MutableList<SaveLivelihoodPlanning>) {
        rankingAdapter =
            VOLHPlansAdapter(requireActivity(), list, userDetails)
        rankingAdapter?.setListener(this)
        recycler_ranking?.adapter = rankingAdapter
    }


    interface FIListener : FragmentInteractionListener

    override fun onClick(v: View?) {
        v?.id

    }

    override fun onListItemSelected(itemId: Int, data: Any) {
        // The item must be an EntitlementApplication, otherwise the cast throws.
        val entitlements = data as EntitlementApplication
        val fromWhere: String
        val isEditable: Boolean
        // Compares the strings. With voId "12", an orgId of 12 gives "Ranking" and editable, while
        // 15 gives "View" and read-only. A null orgId becomes "null" and never matches a numeric
        // voId.
        if (voId == "${entitlements.orgId}") {
            fromWhere = "Ranking"
            isEditable = true
        } else {
            fromWhere = "View"
            isEditable = false
        }

        // Only the img_editLayout id navigates, and any other item id is ignored.
        when (itemId) {
            R.id.img_editLayout -> {
                getNavigationManager()?.open(
                    VOIFSecondRankingFragment.newInstance(
                        fromWhere,
                        livelihoods, entitlements,
                        isEditable
                    ), true
                )
            }
        }
    }

    /**
     * Long presses are accepted but do nothing.
     */
    override fun onListItemLongCLickListner(itemId: Int, data: Any) {
    }


}
