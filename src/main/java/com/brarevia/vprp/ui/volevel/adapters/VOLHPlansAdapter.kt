/*
 * Fills one row per SaveLivelihoodPlanning entry with the SHG name looked up through ShgDao, the
 * beneficiary, the member id, two-letter initials, and the support types and activities as
 * newline-separated text. Rows with a nonzero orgLevel take their name and initials from
 * nonMemberDetails, and these overwrite any SHG name set first. Each row also gets a view-more
 * toggle that shows or hides constraint_1 and swaps the arrow icon.
 */
package com.brarevia.vprp.ui.volevel.adapters

import android.app.Activity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.brarevia.vprp.R
import com.brarevia.vprp.interfaces.OnListItemSelectListener
import com.brarevia.vprp.models.profile.UserDetails
import com.brarevia.vprp.offline.dao.ShgDao
import com.brarevia.vprp.ui.shglevel.models.planning.SaveLivelihoodPlanning
import java.util.Locale

class VOLHPlansAdapter(
    val context: Activity,
    val list: MutableList<SaveLivelihoodPlanning>,
    val userDetails: UserDetails
) : RecyclerView.Adapter<VOLHPlansAdapter.ViewHolder>() {

    var formattedDate: String? = null
    lateinit var mlayoutManager: LinearLayoutManager
    var mListener: OnListItemSelectListener? = null
    var shgMemberAdapter: VOShgMemberAdapterForPlan? = null

    class ViewHolder(
        itemView: View
    ) : RecyclerView.ViewHolder(itemView) {
        var layout: ConstraintLayout? = itemView.findViewById(R.id.layout)
        var txtShg: TextView? = itemView.findViewById(R.id.txtShg)
        var txtBeneficiary: TextView? = itemView.findViewById(R.id.txt_beneficiary)
        var txtActivity: TextView? = itemView.findViewById(R.id.txt_activity)
        var txtTypeOfSupport: TextView? = itemView.findViewById(R.id.txt_type)
        var tv_member_id: TextView? = itemView.findViewById(R.id.tv_member_id)
        var txt_view_more: TextView? = itemView.findViewById(R.id.txt_view_more)
        var img_down: ImageView? = itemView.findViewById(R.id.img_down)
        var constraint_1: ConstraintLayout? = itemView.findViewById(R.id.constraint_1)
        var memberintial: TextView? = itemView.findViewById(R.id.memberintial)

    }

    fun setListener(listener: OnListItemSelectListener?) {
        mListener = listener
    }

    /**
     * Order matters here: the SHG block runs first, so when orgLevel is nonzero the non-member
     * name replaces the SHG name and initials. For example, shgId 5 with orgLevel 1 shows the
     * non-member name in txtShg.
     */
    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
                val item = list[position]

        // When shgId is null or 0 no lookup is done, and txtShg and the initials are left as they
        // were.
        if (item.shgId != null && item.shgId != 0) {
            val shgName = ShgDao().getShgNameFromId(context, userDetails, item.shgId?:-1)
            holder.txtShg?.setText(shgName)

            // take(2), as in the non-member branch below, keeps a shorter name whole.
            holder.memberintial?.setText(shgName?.take(2)?.uppercase(Locale.getDefault()))
        }

        // Any nonzero orgLevel, negative values included, takes this branch; only 0 uses the
        // member fields.
        if (item.orgLevel != 0) {
            holder.txtBeneficiary?.setText(item.nonMemberDetails.memberName)
            holder.txtShg?.setText(item.nonMemberDetails.memberName)
            holder.tv_member_id?.setText(item.memberId.toString())
            holder.memberintial?.setText(item.nonMemberDetails.memberName?.take(2)?.uppercase(Locale.getDefault()))

        }else{
            // In this branch txtShg and the initials keep the SHG values set above.
            holder.txtBeneficiary?.setText(item.memberName)
            holder.tv_member_id?.setText(item.memberId.toString())
        }

        /*Type Of support*/
      val typeOfSupport = item.lhPlanningSupport.map { it.typeOfSupport }.distinct()
        // The text is reset before appending because a recycled holder still holds the previous
        // row's lines, which would otherwise pile up.
        holder.txtTypeOfSupport?.setText("")
        for (type in typeOfSupport) {
            holder.txtTypeOfSupport?.append(type)
            holder.txtTypeOfSupport?.append("\n")
        }

        /*activity*/
        val activity = item.lhPlanningActivity.map { it.activity }
        holder.txtActivity?.setText("")
        for (name in activity) {
            holder.txtActivity?.append(name)
            holder.txtActivity?.append("\n")
        }

        // expand lives only in the closure of this bind's click listener, so each bind starts it
        // at false and the first tap always expands.
        var expand = false

        // Setting a listener here replaces the one attached by an earlier bind of the same holder.
        holder.txt_view_more?.setOnClickListener {
            expand = !expand
            if (expand){
                holder.constraint_1?.visibility = View.VISIBLE
                holder.img_down?.setImageDrawable(context.resources.getDrawable(R.drawable.arrow_up_img))

            }
            else{
                holder.constraint_1?.visibility = View.GONE
                holder.img_down?.setImageDrawable(context.resources.getDrawable(R.drawable.arrow_down_img))
            }

        }
    }

    /**
     * attachToRoot is false because RecyclerView adds the row to its parent itself, while passing
     * parent still applies the row's layout params.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val inflater = LayoutInflater.from(context)
        val view = inflater.inflate(R.layout.cell_livelihood_vo_plan_list, parent, false)
        return ViewHolder(view)
    }

    override fun getItemCount(): Int {
        return list.size
    }
}
