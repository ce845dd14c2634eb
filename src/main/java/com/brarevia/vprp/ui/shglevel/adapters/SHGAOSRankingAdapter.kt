/*
 * Shows a nullable list of EntitlementApplication items as cells inflated from
 * cell_entitlement_ranking_aos. Each cell shows the first beneficiary's member name and, when it
 * is present, the beneficiary's bfyName. Taps on the row, delete and edit areas go to the listener
 * given through setListener, together with the tapped view's id and the item. Every bind resets
 * the cell to the collapsed cl_one, and the view-more and arrow-up controls switch between cl_one
 * and cl_two on that holder only.
 */
package com.brarevia.vprp.ui.shglevel.adapters

import android.app.Activity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView

import com.brarevia.vprp.R
import com.brarevia.vprp.interfaces.OnListItemSelectListener
import com.brarevia.vprp.offline.models.EntitlementApplication
import com.brarevia.vprp.offline.utils.VulnerabilityDetails

import unnamed.VprpPreference

class SHGAOSRankingAdapter(val context: Activity, val list: List<EntitlementApplication>?):
    RecyclerView.Adapter<SHGAOSRankingAdapter.ViewHolder>() {
  var formattedDate: String? = null
  /**
   * The click lambdas read this field when a tap happens, so a listener set after binding still
   * gets later taps, and while it is null taps are dropped.
   */
  var mListener: OnListItemSelectListener? = null
  fun setListener(mListener: OnListItemSelectListener?) {
    this.mListener = mListener
  }
  override fun getItemCount(): Int {
    // A null list counts as zero items, so onBindViewHolder is never called for it.
    return list?.size?:0
  }
  override fun onBindViewHolder(holder: ViewHolder, position: Int) {
    val vo = list?.get(position)
    // Recycled holders may have been left expanded by a previous item, so the collapsed state is
    // restored before anything else.
    holder.cl_one?.visibility = View.VISIBLE
    holder.cl_two?.visibility = View.GONE
    // Cells for a null item or one with no beneficiaries are cleared, so recycled holders keep
    // none of the previous item's text, visibility or click listeners.
    if (vo != null && vo.beneficiaries?.isNotEmpty() == true) {
    // The enclosing check already ensures the list is non-empty, so index 0 exists; when that
    // beneficiary has no member the text is set to null rather than left stale.
    holder.txt_member?.text = if(vo.beneficiaries!=null && vo.beneficiaries?.get(0)!=null && vo.beneficiaries?.get(0)?.member!=null) vo.beneficiaries?.get(0)?.member?.memberName else null
      // The literal text "null" is treated like a missing name, so a bfyName of "null" hides both
      // the label and the value instead of showing the word.
      if (vo.beneficiaries?.get(0)?.bfyName!= null && vo.beneficiaries?.get(0)?.bfyName!= "null") {
      holder.txt_header_memberName?.visibility = View.VISIBLE
      holder.txt_beneficiary?.visibility = View.VISIBLE
      holder.txt_beneficiary?.text = vo.beneficiaries?.get(0)?.bfyName
      }else{
      holder.txt_header_memberName?.visibility = View.GONE
      holder.txt_beneficiary?.visibility = View.GONE
    }
      
      // Details are computed, but their results are not shown in this cell
      vo.beneficiaries?.get(0)?.member?.let { VulnerabilityDetails(it).getGenderDetails() }
      vo.beneficiaries?.get(0)?.member?.let { VulnerabilityDetails(it).getSocialDetails() }
      vo.beneficiaries?.get(0)?.member?.let { VulnerabilityDetails(it).getDisabilityDetails() }

      VprpPreference.instance?.getString(context, "vo_count")
      
      holder.layout?.setOnClickListener(View.OnClickListener {
        // The first argument tells the listener which target was tapped: R.id.layout,
        // R.id.layout_delete or R.id.layout_edit, each with the same item.
        mListener?.onListItemSelected(R.id.layout, vo)
      })
      holder.delete_layout?.setOnClickListener(View.OnClickListener {
        mListener?.onListItemSelected(R.id.layout_delete, vo)
      })
      holder.edit_layout?.setOnClickListener(View.OnClickListener {
        mListener?.onListItemSelected(R.id.layout_edit, vo)
      })
      // Expanding only swaps cl_one for cl_two on this holder; the state is not stored per item,
      // so each bind starts collapsed above.
      holder.layout_view_more?.setOnClickListener {
        holder.cl_one?.visibility = View.GONE
        holder.cl_two?.visibility = View.VISIBLE
      }
      holder.iv_arrow_up?.setOnClickListener {
        holder.cl_one?.visibility = View.VISIBLE
        holder.cl_two?.visibility = View.GONE
      }
    } else {
      holder.txt_member?.text = null
      holder.txt_beneficiary?.text = null
      holder.txt_header_memberName?.visibility = View.GONE
      holder.txt_beneficiary?.visibility = View.GONE
      holder.layout?.setOnClickListener(null)
      holder.delete_layout?.setOnClickListener(null)
      holder.edit_layout?.setOnClickListener(null)
      holder.layout_view_more?.setOnClickListener(null)
      holder.iv_arrow_up?.setOnClickListener(null)
    }
  }
  
  override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
    // The view is not attached here because RecyclerView adds it to the parent itself, but the
    // parent is still passed so the layout params are resolved.
    return ViewHolder(LayoutInflater.from(context).inflate(R.layout.cell_entitlement_ranking_aos, parent, false))
  }
  /**
   * Each view is looked up once per holder, and every field is nullable, so each use goes through
   * a safe call and an id missing from the layout only skips that step.
   */
  class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    var layout: ConstraintLayout? = itemView.findViewById(R.id.layout)
    var txt_member: TextView? = itemView.findViewById(R.id.tv_username)
    var txt_beneficiary: TextView? = itemView.findViewById(R.id.tv_family_member_name)
    var memberInitialTextView: TextView? = itemView.findViewById(R.id.memberintial)
    var tv_member_id: TextView? = itemView.findViewById(R.id.tv_member_id)
    var delete_layout: ConstraintLayout? = itemView.findViewById(R.id.layout_delete)
    var edit_layout: ConstraintLayout? = itemView.findViewById(R.id.layout_edit)
    var layout_view_more: ConstraintLayout? = itemView.findViewById(R.id.layout_view_more)
    var iv_arrow_up: ImageView? = itemView.findViewById(R.id.iv_arrow_up)
    var cl_one: ConstraintLayout? = itemView.findViewById(R.id.cl_one)
    var cl_two: ConstraintLayout? = itemView.findViewById(R.id.cl_two)
    var txt_header_memberName: TextView? = itemView.findViewById(R.id.tv_family_member_label)

  }
}
