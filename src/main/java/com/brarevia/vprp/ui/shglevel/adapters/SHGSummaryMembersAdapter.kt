/*
 * Shows one row per EntSubmissionSummary, with a 1-based serial number and the member name, and a
 * nested RecyclerView that lists that member's summaryDetailsList through
 * SHGSummaryEntitlementsAdapter. Each bind gives the nested list a fresh layout manager and a
 * fresh child adapter. The dropdown and updropdown icons expand and collapse the layout2 section.
 * Because getItemViewType returns the position, each row has its own view type, so a holder is
 * only reused for the position it was created for.
 */
package com.brarevia.vprp.ui.shglevel.adapters

import android.app.Activity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.GsonBuilder
import com.brarevia.vprp.R
import com.brarevia.vprp.interfaces.OnListItemSelectListener
import com.brarevia.vprp.models.profile.UserDetails
import com.brarevia.vprp.offline.dao.EntitlementApplicationDao
import com.brarevia.vprp.offline.models.EntSubmissionSummary
import com.brarevia.vprp.offline.models.EntSubmissionSummaryDetails
import com.brarevia.vprp.offline.models.EntitlementApplication
import com.brarevia.vprp.preferences.PrefUtil
import java.lang.ref.WeakReference
import unnamed.VprpPreference

class SHGSummaryMembersAdapter(val context: Activity,
                               val list: List<EntSubmissionSummary>) : RecyclerView.Adapter<SHGSummaryMembersAdapter.ViewHolder>() {

    var formattedDate: String? = null
    /**
     * Reassigned on every bind, so it holds only the layout manager of the most recently bound
     * row.
     */
    lateinit var mlayoutManager: LinearLayoutManager
    var mListener: OnListItemSelectListener? = null
    /**
     * Like mlayoutManager, this holds only the child adapter of the last bound row.
     */
    var entitlementsAdapter: SHGSummaryEntitlementsAdapter? = null


    fun setListener(listener: OnListItemSelectListener?) {
        mListener = listener
    }

    override fun getItemCount(): Int {
        return list.size
    }


    override fun onBindViewHolder(
        SHGSummaryMemAdapter: SHGSummaryMembersAdapter.ViewHolder,
        position: Int
    ) {


        val receipt = list[position]

        // Position 0 is shown as "1 ".
        SHGSummaryMemAdapter.txt_slno?.text = "${position+1} "
        // The literal string "null" counts as a missing name too, and both cases show "-".
        if(receipt.memberName != null && receipt.memberName != "null") {
            SHGSummaryMemAdapter.txt_member?.text = receipt.memberName
        }
        else{
            SHGSummaryMemAdapter.txt_member?.text = "-"
        }
        // A LayoutManager can serve only one RecyclerView, so each nested list needs its own
        // instance.
        mlayoutManager = LinearLayoutManager(context)
        SHGSummaryMemAdapter.recycler_entitlements?.hasFixedSize()
        SHGSummaryMemAdapter.recycler_entitlements?.layoutManager = mlayoutManager
        SHGSummaryMemAdapter.recycler_entitlements?.itemAnimator = DefaultItemAnimator()


        // Expand the member's entitlement details
        SHGSummaryMemAdapter.dropdown?.setOnClickListener {

            // The two icons swap, so only one of them is visible at a time.
            SHGSummaryMemAdapter.dropdown?.visibility = View.GONE
            SHGSummaryMemAdapter.updropdown?.visibility = View.VISIBLE
            SHGSummaryMemAdapter.layout2?.visibility = View.VISIBLE

        }

        // Collapse the member's entitlement details
        SHGSummaryMemAdapter.updropdown?.setOnClickListener {

            SHGSummaryMemAdapter.dropdown?.visibility = View.VISIBLE
            SHGSummaryMemAdapter.updropdown?.visibility = View.GONE
            SHGSummaryMemAdapter.layout2?.visibility = View.GONE

        }

        // Replaces the nested adapter on every bind with one built from this member's details.
        setAdapter(receipt.summaryDetailsList, SHGSummaryMemAdapter)
    }



    /**
     * Reads shg_num from VprpPreference and the user_details JSON from shared preferences, and
     * parses the JSON into UserDetails with Gson. It then queries EntitlementApplicationDao with
     * the SHG and member numbers, passing 0 for the other two arguments. It returns null when the
     * user details are absent or when either number is null or not an integer, for example a
     * mem_id of "12a". sharedPref must not be null, or the !! throws.
     */
    private fun getEntAppl(mem_id: String?): List<EntitlementApplication>? {
        val dao = EntitlementApplicationDao()
        val shgNum = VprpPreference.instance?.getString(context, "shg_num")
        val prefs = PrefUtil(WeakReference(context)).sharedPref
        val userDetailsString = prefs!!.getString("user_details", null)
        val gson = GsonBuilder().create()
        val userDetails = gson.fromJson(userDetailsString, UserDetails::class.java)
        if (userDetails != null) {
            shgNum?.let { n ->
                n.toIntOrNull()?.let { shg ->
                    mem_id?.let { m ->
                        m.toIntOrNull()?.let { mem ->
                            return dao.getEntitlementApplicationFromMember(context, userDetails,0,shg,mem,0)
                        }
                    }
                }
            }
        }
        return null
    }


    private fun setAdapter(
                           list: List<EntSubmissionSummaryDetails>,
                           holder: SHGSummaryMembersAdapter.ViewHolder) {
        entitlementsAdapter = SHGSummaryEntitlementsAdapter(context,list)
        holder.recycler_entitlements?.adapter = entitlementsAdapter
        // The notify call comes right after a new adapter is attached.
        entitlementsAdapter?.notifyDataSetChanged()
    }

    override fun onCreateViewHolder(
        viewGroup: ViewGroup,
        viewType: Int
    ): SHGSummaryMembersAdapter.ViewHolder {
        val view =
            LayoutInflater.from(context).inflate(R.layout.cell_summary_members, viewGroup, false)
        return SHGSummaryMembersAdapter.ViewHolder(view)
    }



    /**
     * Ids equal positions, so row 3 has id 3.
     */
    override fun getItemId(position: Int): Long {
        return position.toLong()
    }


    // One view type per position, so rows are never recycled into other positions
    override fun getItemViewType(position: Int): Int {
        return position
    }

    /**
     * layout2 is bound to cl_one. Each field is null if its id is absent from
     * cell_summary_members.
     */
    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var layout: ConstraintLayout? = itemView.findViewById(R.id.layout)
        var txt_slno: TextView? = itemView.findViewById(R.id.txt_slno)
        var txt_member: TextView? = itemView.findViewById(R.id.txt_member)
        var recycler_entitlements: RecyclerView? = itemView.findViewById(R.id.recycler_entitlements)
        var updropdown : ImageView? = itemView.findViewById(R.id.updropdown)
        var layout2 : ConstraintLayout? = itemView.findViewById(R.id.cl_one)
        var dropdown: ImageView? = itemView.findViewById(R.id.dropdown)
    }
}
