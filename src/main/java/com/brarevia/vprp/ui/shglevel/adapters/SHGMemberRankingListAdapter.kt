/*
 * Binds member ranking rows showing name, plans count and rank, and forwards row and rank-icon
 * taps to an OnListItemSelectListener with the tapped RankMembersData. The rank icon gets its
 * active image and handler only while the stored "vo_count" text does not sort after "0". Item ids
 * and view types both equal the row position.
 */
package com.brarevia.vprp.ui.shglevel.adapters

import android.app.Activity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.brarevia.vprp.R
import com.brarevia.vprp.offline.models.RankMembersData

import com.brarevia.vprp.interfaces.OnListItemSelectListener
import unnamed.VprpPreference

class SHGMemberRankingListAdapter(
        val context: Activity,
        val list: List<RankMembersData>
) : RecyclerView.Adapter<SHGMemberRankingListAdapter.ViewHolder>() {

  var formattedDate: String? = null
  var mListener: OnListItemSelectListener? = null

  /**
   * Set before rows can be tapped: both handlers dereference mListener with !!.
   */
  fun setListener(mListener: OnListItemSelectListener?) {
    this.mListener = mListener
  }

  override fun getItemCount(): Int {
    return list.size
  }

  override fun onBindViewHolder(holder: ViewHolder, position: Int) {

    val vos = list[position]

    holder.txt_member!!.text = vos.memberName
    holder.txt_noOfMems!!.text = vos.plansCount.toString()
    holder.txt_rank!!.text = vos.rank.toString()

    holder.layout!!.setOnClickListener {

      mListener!!.onListItemSelected(R.id.layout, vos)

    }
    val pref = VprpPreference.getInstance()
    val voscount = pref!!.getString(context, "vo_count")
    // Compared as text, not as a number. When the value sorts after "0" only the grey image is
    // set, and this bind attaches no rank handler.
    if (voscount!!.compareTo("0") > 0) {
      holder.img_rank!!.setImageDrawable(context.resources.getDrawable(R.drawable.pencil_grey_bg))
    } else {
      holder.img_rank!!.setImageDrawable(context.resources.getDrawable(R.drawable.pencil_bg))
      holder.img_rank!!.setOnClickListener {
        mListener!!.onListItemSelected(R.id.img_rank, vos)
      }
    }
  }

  override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
    val view = LayoutInflater.from(context)
            .inflate(R.layout.cell_ranking_member_list, parent, false)
    return ViewHolder(view)
  }

  /**
   * The id is the position, so an item's id changes whenever it moves in the list.
   */
  override fun getItemId(position: Int): Long {
    return position.toLong()
  }

  /**
   * Using the position as the view type makes every row its own type. RecyclerView then reuses a
   * holder only for the same position.
   */
  override fun getItemViewType(position: Int): Int {
    return position
  }

  class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

    /**
     * findViewById returns null when the inflated layout lacks an id, and the !! in
     * onBindViewHolder would then throw.
     */
    var layout: LinearLayout?
    var txt_noOfMems: TextView?
    var txt_member: TextView?
    var txt_rank: TextView?
    var img_rank: ImageView?

    init {
      layout = itemView.findViewById(R.id.layout)
      txt_noOfMems = itemView.findViewById(R.id.txt_noOfMems)
      txt_member = itemView.findViewById(R.id.txt_member)
      txt_rank = itemView.findViewById(R.id.txt_rank)
      img_rank = itemView.findViewById(R.id.img_rank)
    }
  }
}
