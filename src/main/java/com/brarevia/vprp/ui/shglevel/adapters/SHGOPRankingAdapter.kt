/*
 * Fills a RecyclerView list of ranked entitlement applications, one row per application, from the
 * row layout built in onCreateViewHolder. For each row, onBindViewHolder fills names, ward and
 * rank from the first beneficiary. It computes a vulnerability score from rank reasons matched
 * against the master list, plus demographic checks that read the saved user details and the
 * member's stored profile. The two adapter-level counters carry the score through the helper calls
 * during one bind and are zeroed afterwards. Taps on row views are passed to the listener along
 * with the view id and the application.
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

import com.google.gson.GsonBuilder
import com.brarevia.vprp.R
import com.brarevia.vprp.models.profile.UserDetails
import com.brarevia.vprp.offline.dao.BasicProfileDao
import com.brarevia.vprp.offline.models.EntitlementApplication
import com.brarevia.vprp.offline.response.MasterList
import com.brarevia.vprp.offline.utils.VulnerabilityDetails
import com.brarevia.vprp.preferences.PrefUtil

import java.lang.ref.WeakReference

import com.brarevia.vprp.interfaces.OnListItemSelectListener
import unnamed.VprpPreference

class SHGOPRankingAdapter(
    val context: Activity,
    val list: List<EntitlementApplication>?,
    val masterDataList: List<MasterList>?
) : RecyclerView.Adapter<SHGOPRankingAdapter.ViewHolder>() {
    /**
     * Receives every row tap; it is used without a null check, so it must be set through
     * setListener before the user can tap.
     */
    var mListener: OnListItemSelectListener? = null
    var formattedDate: String? = null
    /**
     * Demographic points for the row being bound, added to by getSavedElderlyData and
     * getSavedData.
     */
    var countDemo = 0
    /**
     * Rank-reason points for the row being bound.
     */
    var countReason = 0

    fun setListener(mListener: OnListItemSelectListener?) {
        this.mListener = mListener
    }

    override fun getItemCount(): Int {
        return list!!.size
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val current: EntitlementApplication = list!![position]
        // Counts master entries whose mstName is one of the underscore-separated tokens; for
        // example "A_B" against master names A and C adds 1.
        if(current.entApplRankReason != null) {
             var entApplRankReason = current.entApplRankReason
            var listRankReason = entApplRankReason!!.split("_")
            for (i in 0 until masterDataList!!.size) {
                if (listRankReason.contains(masterDataList!![i].mstName.toString())) {
                    countReason++
                }
            }
        }


        // Rows are filled only when the application has at least one beneficiary, and only the
        // first beneficiary is shown.
        if (current.beneficiaries!!.isNotEmpty()) {
            holder.txt_member!!.text = current.beneficiaries!![0].member!!.memberName
            holder.txt_beneficiary!!.text = current.beneficiaries!![0].bfyName
            holder.txt_wardNum!!.text = current.beneficiaries!![0].bfyWardNo.toString()
            holder.txt_Rank!!.text = current.entApplRank.toString()
            val genderDetails =
                VulnerabilityDetails(current.beneficiaries!![0].member!!).getGenderDetails()
            val socialDetails =
                VulnerabilityDetails(current.beneficiaries!![0].member!!).getSocialDetails()
            val disabilityDetails =
                VulnerabilityDetails(current.beneficiaries!![0].member!!).getDisabilityDetails()
            if(current.beneficiaries!![0].bfyIsAMember != null){
                // Demographic points are gathered only when bfyIsAMember is 1; any other value
                // leaves countDemo at 0.
                if(current.beneficiaries!![0].bfyIsAMember != null && current.beneficiaries!![0].bfyIsAMember!!.toInt() == 1) {

                    // Master entry "803" is the elderly criterion
                    for (data in masterDataList!!) {
                        if (data.id!! == "803") {
                            // Stops at the first matching entry so the age check runs at most once
                            // per row.
                            getSavedElderlyData(current.memId, data.id!!)
                            break
                        }
                    }

                    // Adds up to three points, one for each category in range, after the elderly
                    // point.
                    getSavedData(current.memId)

                }else{
                   countDemo = 0
                }
            }

            // Score example: two matched reasons, an elderly member and one category in range
            // gives 2 + 2 = 4.
            holder.txt_vulnerablility!!.text = (countReason+countDemo).toString()
            // The counters are fields shared by all binds, so they are zeroed before the next row
            // is bound.
            countDemo = 0
            countReason = 0

            // Compares strings, not numbers: "1" or "12" compares greater than "0" and greys the
            // icons, while "0" does not.
            if(VprpPreference.getInstance()!!.getString(context,"vo_count")!! > "0"){
                holder.img_editRank!!.setImageDrawable(context.resources.getDrawable(R.drawable.pencil_grey_bg))
                holder.img_delete!!.setImageDrawable(context.resources.getDrawable(R.drawable.delete_grey_bg))
            }else{

                holder.img_editRank!!.setImageDrawable(context.resources.getDrawable(R.drawable.pencil_bg))
                holder.img_delete!!.setImageDrawable(context.resources.getDrawable(R.drawable.delete_bg))
                // Edit and delete callbacks are attached only in this branch, when the icons are
                // not greyed.
                holder.img_editRank!!.setOnClickListener({
                    mListener!!.onListItemSelected(R.id.img_editRank, current)
                })
                holder.img_delete!!.setOnClickListener({
                    mListener!!.onListItemSelected(R.id.img_delete, current)
                })
            }

            // These four views report taps in both branches, each with its own view id.
            holder.layout!!.setOnClickListener({
                mListener!!.onListItemSelected(R.id.layout, current)
            })
            holder.img_editLayout!!.setOnClickListener({
                mListener!!.onListItemSelected(R.id.img_editLayout, current)
            })
            holder.txt_vulnerablility!!.setOnClickListener({
                mListener!!.onListItemSelected(R.id.txt_vulnerablility, current)
            })
            holder.txt_Rank!!.setOnClickListener({
                mListener!!.onListItemSelected(R.id.txt_Rank, current)
            })


        }

    }

    /**
     * Inflates with the parent for layout params but without attaching; RecyclerView adds the view
     * itself.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = ViewHolder(
        LayoutInflater.from(
            context
        ).inflate(
            R.layout.cell_entitlement_ranking_op,
            parent,
            false
        )
    )

    /**
     * Looks up the row's views once per holder so binds reuse them.
     */
    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        var layout: LinearLayout? = null
        var txt_member: TextView? = null
        var txt_beneficiary: TextView? = null
        var txt_wardNum: TextView? = null
        var txt_Rank: TextView? = null
        var txt_vulnerablility: TextView? = null
        var img_editRank: ImageView? = null
        var img_delete: ImageView? = null
        var img_editLayout: ImageView? = null


        init {
            layout = itemView.findViewById(R.id.layout)
            txt_member = itemView.findViewById(R.id.txt_member)
            txt_beneficiary = itemView.findViewById(R.id.txt_beneficiary)
            txt_wardNum = itemView.findViewById(R.id.txt_wardNum)
            txt_Rank = itemView.findViewById(R.id.txt_Rank)
            txt_vulnerablility = itemView.findViewById(R.id.txt_vulnerablility)
            img_editRank = itemView.findViewById(R.id.img_editRank)
            img_editLayout = itemView.findViewById(R.id.img_editLayout)
            img_delete = itemView.findViewById(R.id.img_delete)


        }
    }

    /**
     * Reads the stored demography for the member and adds one to countDemo for each of the social,
     * tribal and other categories whose value is 1 or 2.
     */
    private fun getSavedData(memId: Int?){
        var sharedPref = PrefUtil(WeakReference(context)).sharedPref!!

        var jsondata = sharedPref.getString("user_details", null)
        // The user details are stored as JSON in shared preferences and are parsed with Gson; they
        // must already be saved, or the non-null assertion below fails.
        var userDetails = GsonBuilder().create().fromJson(jsondata, UserDetails::class.java)
        var basicProfile = BasicProfileDao().getSavedDemography(context,userDetails!!,memId!!.toString())
        if(basicProfile != null) {
            var _socialCategory = basicProfile.socialCategory
            var _tribalCategory = basicProfile.tribalCategory
            var _otherCategory = basicProfile.otherCategory
            var _forestRightsAct = basicProfile.forestRightsAct

            // For example, a category of 2 scores, while 0 or 3 does not.
            if(_socialCategory > 0 && _socialCategory < 3){
                countDemo++
            }

            if(_tribalCategory > 0 && _tribalCategory < 3){
                countDemo++
            }
            if(_otherCategory > 0 && _otherCategory < 3){
                countDemo++
            }
        }

    }

    /**
     * Adds one to countDemo when the entry id is "803" and the member's saved basic profile gives
     * an age of 60 or more, so an age of exactly 60 counts.
     */
    private fun getSavedElderlyData(memId: Int?, beneficiaryType: String){
        var sharedPref = PrefUtil(WeakReference(context)).sharedPref!!

        var jsondata = sharedPref.getString("user_details", null)
        var userDetails = GsonBuilder().create().fromJson(jsondata, UserDetails::class.java)
        var basicProfile = BasicProfileDao().getSavedBasicProfile(context,userDetails!!,memId!!.toString())
        if(basicProfile != null){
            if(beneficiaryType == "803"){
                if(basicProfile.age!! >= 60){
                    countDemo++
                }
            }
        }

    }
}
