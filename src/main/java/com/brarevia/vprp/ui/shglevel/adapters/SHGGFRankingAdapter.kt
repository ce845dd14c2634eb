/*
 * Displays a possibly null list of entitlement applications as rows in a RecyclerView, each row
 * built from the cell_livelihood_ranking_gf layout. onCreateViewHolder inflates a row and
 * ViewHolder looks up its views once; onBindViewHolder then clears the row and fills it from the
 * application at that position. A row is filled only if its application has at least one
 * beneficiary. It then shows a beneficiary summary, both ranks, the count and a department value
 * read from the metadata. Taps on the row or its icons go to the listener set through setListener,
 * together with the tapped view's id and the row's application.
 */
package com.brarevia.vprp.ui.shglevel.adapters

import android.app.Activity
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.brarevia.vprp.R
import com.brarevia.vprp.interfaces.OnListItemSelectListener
import com.brarevia.vprp.offline.models.ApplicationBeneficiary
import com.brarevia.vprp.offline.models.EntitlementApplication

import unnamed.VprpPreference

/**
 * A null list is allowed and gives an empty adapter, because getItemCount then returns 0.
 */
class SHGGFRankingAdapter(val context: Activity,
                          val list: List<EntitlementApplication>?
) :
    RecyclerView.Adapter<SHGGFRankingAdapter.ViewHolder>() {
    var formattedDate: String ? = null
    /**
     * Click lambdas read this field when the tap happens, not when the row is bound, so a listener
     * set after binding still gets taps; while it is null, taps do nothing.
     */
    var mListener: OnListItemSelectListener? = null
    fun setListener(listener: OnListItemSelectListener?){
        this.mListener= listener
    }

    /**
     * Each field stays null if the inflated layout has no view with that id, which is why every
     * later use goes through a safe call.
     */
    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var layout: LinearLayout? = null
        var txt_name: TextView? = null
        var txt_rank: TextView? = null
        var txt_rank_last_year: TextView? = null
        var  txt_department:TextView? = null
        var txt_noOfMems: TextView? = null
        var  txt_noOfReqs:TextView? = null
        var img_editRank: ImageView? = null
        var img_editLayout: ImageView? = null
        var img_delete: ImageView? = null
        var img_availed: ImageView? = null
        var menu: ImageView? = null
        init {
            layout = itemView.findViewById(R.id.layout)
            txt_name = itemView.findViewById(R.id.txt_name)
            txt_rank = itemView.findViewById(R.id.txt_rank)
            txt_rank_last_year = itemView.findViewById(R.id.txt_rank_last_year)
            txt_department = itemView.findViewById(R.id.txt_department)
            txt_noOfMems = itemView.findViewById(R.id.txt_noOfMems)
            txt_noOfReqs = itemView.findViewById(R.id.txt_noOfReqs)
            img_editRank = itemView.findViewById(R.id.img_editRank)
            img_editLayout = itemView.findViewById(R.id.img_editLayout)
            img_delete = itemView.findViewById(R.id.img_delete)
            img_availed = itemView.findViewById(R.id.img_availed)
            menu = itemView.findViewById(R.id.menu_rank)

        }
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // RecyclerView passes only positions below getItemCount, so get is reached only while the
        // list is non-null and position is in range.
        var item: EntitlementApplication? = list?.get(position)
        // This copy is used only for the null, empty and size checks; the name text is read from
        // item.beneficiaries directly.
        val users: MutableList<ApplicationBeneficiary?>? = item?.beneficiaries?.toMutableList()
        // Every row is cleared first, so a recycled holder whose item is null or has no
        // beneficiaries does not keep the text and click listeners of the row it showed before.
        holder.txt_name?.text = ""
        holder.txt_rank?.text = ""
        holder.txt_rank_last_year?.text = ""
        holder.txt_noOfReqs?.text = ""
        holder.txt_department?.text = ""
        holder.img_editRank?.setOnClickListener(null)
        holder.img_delete?.setOnClickListener(null)
        holder.img_availed?.setOnClickListener(null)
        holder.layout?.setOnClickListener(null)
        holder.img_editLayout?.setOnClickListener(null)
        holder.menu?.setOnClickListener(null)
        if (item != null) {
            if (users != null) {
                if(users.isNotEmpty()){
                    if (users.size > 1) {
                        // For three beneficiaries whose first bfyName is "X", the text is "X and 2
                        // others"; with exactly one, the else branch shows only "X".
                        holder.txt_name?.text =
                            item?.beneficiaries!![0]?.bfyName + " and " + ((item?.beneficiaries?.size ?: 0) - 1) + " others"
                    } else {
                        holder.txt_name?.text = item?.beneficiaries!![0]?.bfyName
                    }
                    // toString on a nullable value gives the text "null" when the rank is missing,
                    // so an empty rank is not shown as blank.
                    holder.txt_rank?.text = item?.entApplRank.toString()

                    holder.txt_rank_last_year?.text = item?.entApplVoRank.toString()

                    holder.txt_noOfReqs?.text = item?.count.toString()

                    // An exception while reading metadata is only logged, so the icons and click
                    // listeners below are still set for this row.
                    try {
                        item?.metadata?.size?.let {
                            // Every entry keyed "department" overwrites the text, so the last
                            // match wins; with no match the department text is never set and stays
                            // empty.
                            for (i in 0 until it) {
                                // Entries are matched by their mdKeyName against the exact
                                // lowercase string "department".
                                val mdKeyName = item?.metadata?.get(i)?.metadataKey?.mdKeyName
                                if (mdKeyName == "department") {
                                    holder.txt_department?.text =
                                        item?.metadata?.get(i)?.applMdValue
                                }
                            }
                        }

                    } catch (e: Exception) {
                        Log.e("Exception", "" + e)
                    }


                    VprpPreference.instance?.getString(context, "vo_count")

                    // The icons are set again on each bind, so a recycled holder shows them
                    // whatever the row it held before.
                    holder.img_editRank?.setImageDrawable(context.resources.getDrawable(R.drawable.pencil_bg))
                    holder.img_delete?.setImageDrawable(context.resources.getDrawable(R.drawable.delete_bg))
                    holder.img_availed?.setImageDrawable(context.resources.getDrawable(R.drawable.check_box_green))
                    // Each lambda captures this bind's item, so a tap on a recycled row reports
                    // the application it shows now, not an earlier one. The first argument is the
                    // id of the tapped view, which lets one listener tell the actions apart.
                    holder.img_editRank?.setOnClickListener {
                        mListener?.onListItemSelected(
                            R.id.img_editRank,
                            item
                        )
                    }

                    holder.img_delete?.setOnClickListener {
                        mListener?.onListItemSelected(
                            R.id.img_delete,
                            item
                        )
                    }

                    holder.img_availed?.setOnClickListener {
                        mListener?.onListItemSelected(
                            R.id.img_availed,
                            item
                        )
                    }

                    holder.layout?.setOnClickListener {
                        mListener?.onListItemSelected(
                            R.id.layout,
                            item
                        )
                    }
                    holder.img_editLayout?.setOnClickListener {
                        mListener?.onListItemSelected(
                            R.id.img_editLayout,
                            item
                        )
                    }
                    // The id passed is R.id.menu_rank, the same id used to find this view in
                    // ViewHolder.
                    holder.menu?.setOnClickListener {
                        if (item != null) {
                            mListener?.onListItemSelected(
                                R.id.menu_rank,
                                item
                            )
                        }
                    }

                }
            }

        }


    }

    override fun getItemCount(): Int {
        // Returns 0 for a null list, so RecyclerView then never calls onBindViewHolder.
        return list?.size ?: 0
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        // This where we inflate the custom layout
        val inflater = LayoutInflater.from(context)
        // attachToRoot is false because RecyclerView adds the row to the parent itself; the parent
        // is passed only so the layout params in the row layout are applied.
        val todoView: View = inflater.inflate(R.layout.cell_livelihood_ranking_gf, parent,false)
        // Return a new holder instance
        return SHGGFRankingAdapter.ViewHolder(todoView)

    }



}
