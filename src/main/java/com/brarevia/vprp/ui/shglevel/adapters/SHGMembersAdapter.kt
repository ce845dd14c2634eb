/*
 * Shows a group's members as rows and decides, for each row, whether that member can still be
 * picked for entitlement entId. onBindViewHolder fills the serial number and name, then calls
 * getSavedData. getSavedData loads the member's saved profile and saved scheme plan through
 * BasicProfileDao, using user details read from preferences. From that plan it sets the text
 * colours, the check box state and what a click does. A click goes either to the listener given to
 * setListener or to a toast explaining why the member is blocked; last, a positive applRankCount
 * gives the row a green check box image.
 */
package com.brarevia.vprp.ui.shglevel.adapters

import android.app.Activity
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast

import androidx.recyclerview.widget.RecyclerView

import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.google.gson.reflect.TypeToken
import com.brarevia.vprp.R
import com.brarevia.vprp.models.profile.UserDetails
import com.brarevia.vprp.offline.dao.BasicProfileDao
import com.brarevia.vprp.offline.response.Entitlements
import com.brarevia.vprp.offline.response.Members
import com.brarevia.vprp.preferences.PrefUtil
import com.brarevia.vprp.ui.basicprofile.models.BasicProfile
import com.brarevia.vprp.models.logout.models.SchemesAccess

import java.lang.ref.WeakReference
import java.lang.reflect.Type

import com.brarevia.vprp.interfaces.OnListItemSelectListener
import unnamed.VprpPreference

/**
 * Each entry of list becomes one row. entId is compared with every saved SchemesAccess entry, and
 * entSno is only tested in the image choice of onBindViewHolder.
 */
class SHGMembersAdapter(
    val context: Activity,
    val list: List<Members>,
    val entSno: Int,
    val entId: Int,
    val entitlements: Entitlements,
) :
    RecyclerView.Adapter<SHGMembersAdapter.ViewHolder>() {

    /**
     * The click lambdas use this with !!, so setListener must be called before any row that
     * forwards clicks is tapped.
     */
    var mListener: OnListItemSelectListener? = null
    var formattedDate: String? = null


    fun setListener(mListener: OnListItemSelectListener?) {
        this.mListener = mListener
    }

    override fun getItemCount(): Int {
        return list.size
    }

    override fun getItemId(position: Int): Long {
        return position.toLong()
    }

    /**
     * Returning the position gives every row its own view type, so a holder is only ever rebound
     * to the same position. The grey text and disabled check box set in getSavedData therefore
     * never carry over to another member's row.
     */
    override fun getItemViewType(position: Int): Int {
        return position
    }

    /**
     * Because view types are per position, a fresh cell_members view is inflated for each position
     * rather than shared between rows.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view: View = LayoutInflater.from(context).inflate(
            R.layout.cell_members, parent,
            false
        )

        return ViewHolder(view)
    }

    /** view holder for recycler view  */
    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        /**
         * The views are looked up by id as nullable, but the adapter reads them with !!, so
         * cell_members must contain all five ids.
         */
        var layout: LinearLayout? = itemView.findViewById(R.id.layout)
        var txt_slno: TextView? = itemView.findViewById(R.id.txt_slno)
        var txt_member: TextView? = itemView.findViewById(R.id.txt_member)
        var img: ImageView? = itemView.findViewById(R.id.img)


        var chkStat:CheckBox ?=itemView.findViewById(R.id.chkstate)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val listItem: Members = list[position]

        val id: String? = listItem.id

        // Serial numbers are 1-based: position 0 shows "1. ".
        holder.txt_slno!!.setText((position+1).toString()+". ")
        holder.txt_member!!.setText(listItem.memberName)

        // id!! throws if the member has no id. getSavedData runs before the image step below, so a
        // green box set there replaces any grey check circle getSavedData chose.
        getSavedData(holder, id!!, listItem)

        // Every branch, including the last one, sets the same drawable. A row therefore gets the
        // green box whenever applRankCount is above zero, whatever entSno is; with a count of zero
        // the image is left as it was.
        if (entSno == 1 && listItem.applRankCount!! > 0) {
            holder.img!!.setImageDrawable(context.getDrawable(R.drawable.check_box_green))
        } else if (entSno == 2 && listItem.applRankCount!! > 0) {
            holder.img!!.setImageDrawable(context.getDrawable(R.drawable.check_box_green))
        } else if (entSno == 3 && listItem.applRankCount!! > 0) {
            holder.img!!.setImageDrawable(context.getDrawable(R.drawable.check_box_green))
        } else if (entSno == 7 && listItem.applRankCount!! > 0) {
            holder.img!!.setImageDrawable(context.getDrawable(R.drawable.check_box_green))
        } else if (entSno == 8 && listItem.applRankCount!! > 0) {
            holder.img!!.setImageDrawable(context.getDrawable(R.drawable.check_box_green))
        } else if (entSno == 9 && listItem.applRankCount!! > 0) {
            holder.img!!.setImageDrawable(context.getDrawable(R.drawable.check_box_green))
        } else if (entSno == 10 && listItem.applRankCount!! > 0) {
            holder.img!!.setImageDrawable(context.getDrawable(R.drawable.check_box_green))
        } else if (entSno == 11 && listItem.applRankCount!! > 0) {
            holder.img!!.setImageDrawable(context.getDrawable(R.drawable.check_box_green))
        } else if (entSno == 12 && listItem.applRankCount!! > 0) {
            holder.img!!.setImageDrawable(context.getDrawable(R.drawable.check_box_green))
        } else if (entSno == 13 && listItem.applRankCount!! > 0) {
            holder.img!!.setImageDrawable(context.getDrawable(R.drawable.check_box_green))
        } else if (entSno == 14 && listItem.applRankCount!! > 0) {
            holder.img!!.setImageDrawable(context.getDrawable(R.drawable.check_box_green))
        } else if (listItem.applRankCount!! > 0) {
            holder.img!!.setImageDrawable(context.getDrawable(R.drawable.check_box_green))
        }




    }

    /** Styles the row from the member's saved scheme plan and sets what a click on it does. */
    private fun getSavedData(
        holder: ViewHolder,
        id: String,
        listItem: Members
    ) {
        val chkStat = holder.chkStat
        val prefUtil = PrefUtil(WeakReference(context))
        // The user name is read with !! when building the basic_profile_ key, so a stored
        // user_name is required.
        val userName: String? = VprpPreference.getInstance()!!.getString(context, "user_name")

        // The stored user details must parse to a non-null object, because details!! is passed
        // with the member id to both dao lookups.
        val userdetailsstr = prefUtil.getSharedPref()!!.getString("user_details", null)
        val details: UserDetails? = GsonBuilder().create().fromJson(userdetailsstr, UserDetails::class.java)

        val basicdetailsstr = prefUtil.getSharedPref()!!.getString("basic_profile_" + userName!!, null)
        val basicdetails: BasicProfile? = GsonBuilder().create().fromJson(basicdetailsstr, BasicProfile::class.java)

        val mdao = BasicProfileDao()
        val member = mdao.getSavedBasicProfile(context, details!!, id)

        // plan is JSON text and selects one of three branches. A non-empty list is checked entry
        // by entry, exactly "[]" allows clicks when a ward name is saved, and null or "" greys the
        // row out.
        val plan = mdao.getSavedSchemes(context, details, id)

        var picked: List<SchemesAccess> = ArrayList<SchemesAccess>()

        if (!(plan == null || plan == "" || plan == "[]")) {

            // The TypeToken keeps the generic List<SchemesAccess> type, which erasure would
            // otherwise lose, so Gson builds SchemesAccess elements.
            val type: Type = object : TypeToken<List<SchemesAccess?>?>() {}.type

            picked = Gson().fromJson(plan.toString(), type)

            // Entries for other entitlements only set a click action, and later entries overwrite
            // earlier ones. The first entry whose entId equals entId sets the final look and
            // returns. Example: with entId 972 and entries [969, 972 with 3 eligible and 3
            // accessed], the 969 entry sets a select listener, then the 972 entry locks the row.
            for (i in picked.indices) {
                if (picked[i].entId == null || picked[i].entId != entId) {
                    // Entitlement 972 has an age limit. A member aged 59 is greyed out, the check
                    // box is disabled and a click shows the age toast, while a member aged 60
                    // passes clicks to the listener. member.age!! throws if age is missing.
                    if (entId == 972) {
                        if (member.age!! < 60) {
                            holder.txt_slno!!.setTextColor(Color.LTGRAY);
                            holder.txt_member!!.setTextColor(Color.LTGRAY);
                            chkStat!!.isEnabled=false

                            holder.layout!!.setOnClickListener {
                                Toast.makeText(
                                    context,
                                    context.getString(R.string.lbl_toast_age_below_msg),
                                    Toast.LENGTH_SHORT
                                ).show()
                            }
                        } else {
                            holder.layout!!.setOnClickListener {
                                mListener!!.onListItemSelected(R.id.layout, listItem)
                            }
                        }
                    } else if (entId == 973 || entId == 974) {
                        holder.layout!!.setOnClickListener {
                            mListener!!.onListItemSelected(R.id.layout, listItem)
                        }
                    } else {
                        holder.layout!!.setOnClickListener {
                            mListener!!.onListItemSelected(R.id.layout, listItem)
                        }
                    }

                } else {
                    // For 972, 973 and 974 a matching entry stays pickable until every eligible
                    // item is accessed.
                    if (picked[i].entId == 972 || picked[i].entId == 973 || picked[i].entId == 974) {
                        // Example: 2 eligible and 1 accessed keeps black text and a working click.
                        // 2 eligible and 2 accessed shows a grey check circle, a checked but
                        // disabled box and the plan-saved toast.
                        if (picked[i].totalEligible != picked[i].totalAccessed) {
                            holder.txt_slno!!.setTextColor(Color.BLACK);
                            holder.txt_member!!.setTextColor(Color.BLACK);

                            holder.layout!!.setOnClickListener {
                                mListener!!.onListItemSelected(R.id.layout, listItem)
                            }
                        }
                        else
                        {
                            holder.img!!.setImageDrawable(context.getDrawable(R.drawable.ic_baseline_check_circle_grey))
                            chkStat!!.isChecked=true
                            chkStat!!.isEnabled=false
                            holder.txt_slno!!.setTextColor(Color.LTGRAY);
                            holder.txt_member!!.setTextColor(Color.LTGRAY);
                            holder.layout!!.setOnClickListener {
                                Toast.makeText(
                                    context,
                                    context.getString(R.string.lbl_plan_is_saved_msg),
                                    Toast.LENGTH_SHORT
                                ).show()
                            }
                        }
                    } else if (picked[i].entId == 969 || picked[i].entId == 979 || picked[i].entId == 983) {
                        // For 969, 979 and 983 the row looks locked like a completed plan, yet a
                        // click still reaches the listener.
                        holder.img!!.setImageDrawable(context.getDrawable(R.drawable.ic_baseline_check_circle_grey))
                        chkStat!!.isChecked=true
                        chkStat!!.isEnabled=false
                        holder.txt_slno!!.setTextColor(Color.LTGRAY);
                        holder.txt_member!!.setTextColor(Color.LTGRAY);

                        holder.layout!!.setOnClickListener {
                            mListener!!.onListItemSelected(R.id.layout, listItem)
                        }
                    } else {
                        // Any other matching entitlement is locked outright, and a click only
                        // shows the plan-saved toast.
                        holder.img!!.setImageDrawable(context.getDrawable(R.drawable.ic_baseline_check_circle_grey))
                        chkStat!!.isChecked=true
                        chkStat!!.isEnabled=false
                        holder.txt_slno!!.setTextColor(Color.LTGRAY);
                        holder.txt_member!!.setTextColor(Color.LTGRAY);

                        holder.layout!!.setOnClickListener {
                            Toast.makeText(
                                context,
                                context.getString(R.string.lbl_plan_is_saved_msg),
                                Toast.LENGTH_SHORT
                            ).show()
                        }
                    }
                    // Returning here stops the loop, so entries after the matching one cannot
                    // change the row.
                    return
                }

            }
        } else if (plan == "[]") {
            // The same age rule for 972 applies when the saved plan is an empty list.
            if (entId == 972) {
                if (member.age!! < 60) {
                    holder.txt_slno!!.setTextColor(Color.LTGRAY);
                    holder.txt_member!!.setTextColor(Color.LTGRAY);

                    chkStat!!.isEnabled=false

                    holder.layout!!.setOnClickListener {
                        Toast.makeText(
                            context,
                            context.getString(R.string.lbl_toast_age_below_msg),
                            Toast.LENGTH_SHORT
                        ).show()
                    }

                } else {
                    holder.layout!!.setOnClickListener {
                        // plan is always "[]" in this branch, so the test comes down to whether
                        // wardName is set. If it is set, the click selects the member; if it is
                        // null, the toast asks for the profile to be saved.
                        if (!(member.wardName == null || plan != "[]")) {
                            mListener!!.onListItemSelected(R.id.layout, listItem)

                        } else if (member.wardName == null) {
                            Toast.makeText(
                                context,
                                context.getString(R.string.lbl_toast_save_profile_msg),
                                Toast.LENGTH_SHORT
                            ).show()
                        }

                    }
                }
            } else {
                holder.layout!!.setOnClickListener {
                    if (!(member.wardName == null || plan != "[]")) {
                        mListener!!.onListItemSelected(R.id.layout, listItem)

                    } else if (member.wardName == null) {
                        Toast.makeText(
                            context,
                            context.getString(R.string.lbl_toast_save_profile_msg),
                            Toast.LENGTH_SHORT
                        ).show()
                    }
                }

            }

        } else {
            // With no saved plan at all (null or ""), the row is greyed out, its check box is
            // disabled and any click only asks for the profile to be saved.
            holder.txt_slno!!.setTextColor(Color.LTGRAY);
            holder.txt_member!!.setTextColor(Color.LTGRAY);

            holder.layout!!.setOnClickListener {
                Toast.makeText(
                    context,
                    context.getString(R.string.lbl_toast_save_profile_msg),
                    Toast.LENGTH_SHORT
                ).show()
            }
            chkStat!!.isEnabled=false


        }
    }
}
