/*
 * Binds ranked entitlement applications into rows showing the first beneficiary's name, ward, rank
 * and a vulnerability count. Taps go to an OnListItemSelectListener. Each bind builds the count in
 * three steps. An elderly check and a demography check read the member's saved profile through
 * BasicProfileDao and add to countDemo. The application's rank-reason string is then matched
 * against the master list names into countReason. Both counters are adapter fields, so the sum is
 * read in the same bind that filled them. Edit and delete stay active only while the stored
 * "vo_count" text does not sort after "0".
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
import com.brarevia.vprp.models.logout.models.BasicProfile
import com.brarevia.vprp.models.logout.models.Demography

import java.lang.ref.WeakReference

import com.brarevia.vprp.interfaces.OnListItemSelectListener
import unnamed.VprpPreference

/**
 * list and masterDataList are declared nullable, but both are dereferenced with !! in getItemCount
 * and in every bind, so both must be non-null while the adapter is attached.
 */
class SHGMNJCRankingAdapter(
    val context: Activity,
    val list: List<EntitlementApplication>?,
    val masterDataList: List<MasterList>?
) : RecyclerView.Adapter<SHGMNJCRankingAdapter.ViewHolder>() {

    var formattedDate: String? = null
    var mListener: OnListItemSelectListener? = null
    /**
     * Scratch counters shared across binds; each bind zeroes them before adding to them.
     */
    var countDemo = 0
    var countReason = 0

    /**
     * Call this before any row can be tapped: every click handler calls mListener with !!, so a
     * tap with no listener set throws.
     */
    fun setListener(mListener: OnListItemSelectListener?) {
        this.mListener = mListener
    }

    override fun getItemCount(): Int {
        return list!!.size
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {

        val vos = list!![position]
        countDemo = 0
        countReason = 0
        /*evaluating elderly vulnerabilities*/
        for (data in masterDataList!!) {
            // Only the master entry whose id is "803" triggers the age check. The break stops at
            // the first match, so repeated entries with that id still add at most once.
            if (data.id!! == "803") {
                getSavedElderlyData(vos.memId, data.id!!)
                break
            }
        }
        /*evaluating other vulnerabilities*/
        getSavedData(vos.memId)

        /*evaulating immredeate needs*/
        if (vos.entApplRankReason != null) {
            val st = vos.entApplRankReason!!
            val reasonArray = st.split("_")
            // Counts master entries whose name appears among the "_"-separated tokens. Example:
            // reason "A_B" with master names A, B and C gives countReason 2. A name listed twice
            // in the master list counts twice, and tokens with no master entry add nothing.
            for (i in masterDataList!!.indices) if (reasonArray.contains(masterDataList!![i].mstName.toString())) countReason++
        }

        // If the application has no beneficiaries, nothing is bound.
        if (vos.beneficiaries!!.isNotEmpty()) {

            holder.txt_name!!.text = vos.beneficiaries!![0].member!!.memberName
            holder.txt_wardNum!!.text = vos.beneficiaries!![0].bfyWardNo.toString()
            holder.txt_Rank!!.text = vos.entApplRank.toString()

            val genderDetails =
                VulnerabilityDetails(vos.beneficiaries!![0].member!!).getGenderDetails()

            val socialCatrgory =
                VulnerabilityDetails(vos.beneficiaries!![0].member!!).getSocialDetails()

            val impairment =
                VulnerabilityDetails(vos.beneficiaries!![0].member!!).getDisabilityDetails()

            // The shown value is elderly (0 or 1) plus demography categories (0 to 3) plus matched
            // reasons. For example, age 65, one category coded 1 or 2 and two matched reasons give
            // 4.
            holder.txt_vulnerablility!!.text = (countReason + countDemo).toString()
            //reset data
            countDemo = 0
            countReason = 0

            // The whole application is passed with the view id, so the listener tells which
            // control fired by comparing R.id values.
            holder.layout!!.setOnClickListener {
                mListener!!.onListItemSelected(R.id.layout, vos)
            }
            val pref = VprpPreference.getInstance()
            val voscount = pref!!.getString(context, "vo_count")
            // This is a string comparison, not numeric: any value that sorts after "0", such as
            // "1" or "10", greys the icons and clears the edit and delete click handlers.
            if (voscount!!.compareTo("0") > 0) {
                holder.img_editRank!!.setImageDrawable(context.resources.getDrawable(R.drawable.pencil_grey_bg))
                holder.img_delete!!.setImageDrawable(context.resources.getDrawable(R.drawable.delete_grey_bg))
                holder.img_editRank!!.setOnClickListener(null)
                holder.img_delete!!.setOnClickListener(null)

            } else {
                holder.img_editRank!!.setImageDrawable(context.resources.getDrawable(R.drawable.pencil_bg))
                holder.img_delete!!.setImageDrawable(context.resources.getDrawable(R.drawable.delete_bg))
                // Handlers are set only in this branch; the other branch clears them.
                holder.img_editRank!!.setOnClickListener {
                    mListener!!.onListItemSelected(R.id.img_editRank, vos)
                }
                holder.img_delete!!.setOnClickListener {
                    mListener!!.onListItemSelected(R.id.img_delete, vos)
                }
            }

            // These three handlers are attached on every bind, whatever vo_count holds.
            holder.img_editLayout!!.setOnClickListener {
                mListener!!.onListItemSelected(R.id.img_editLayout, vos)
            }
            holder.txt_vulnerablility!!.setOnClickListener {
                mListener!!.onListItemSelected(R.id.txt_vulnerablility, vos)
            }
            holder.txt_Rank!!.setOnClickListener {
                mListener!!.onListItemSelected(R.id.txt_Rank, vos)
            }

        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        // attachToRoot is false so the row gets the parent's layout params while RecyclerView does
        // the attaching.
        val view = LayoutInflater.from(context)
            .inflate(R.layout.cell_entitlement_ranking_mnjc, parent, false)
        return ViewHolder(view)
    }

    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        var layout: LinearLayout? = itemView.findViewById(R.id.layout)
        var txt_name: TextView? = itemView.findViewById(R.id.txt_name)
        var txt_wardNum: TextView? = itemView.findViewById(R.id.txt_wardNum)
        var txt_Rank: TextView? = itemView.findViewById(R.id.txt_Rank)
        var txt_vulnerablility: TextView? = itemView.findViewById(R.id.txt_vulnerablility)
        var img_editRank: ImageView? = itemView.findViewById(R.id.img_editRank)
        var img_editLayout: ImageView? = itemView.findViewById(R.id.img_editLayout)
        var img_delete: ImageView? = itemView.findViewById(R.id.img_delete)

    }

    /**
     * Parses the JSON stored under "user_details" with Gson into UserDetails, then loads the
     * member's saved Demography. memId and the parsed user must be non-null or the !! throws. When
     * no demography is saved, nothing is added.
     */
    private fun getSavedData(memId: Int?) {

        val prefUtil = PrefUtil(WeakReference(context))
        val userString = prefUtil.sharedPref!!.getString("user_details", null)
        val userDetails = GsonBuilder().create()
            .fromJson(userString, UserDetails::class.java)
        val savedDemography: Demography? =
            BasicProfileDao().getSavedDemography(context, userDetails!!, memId!!.toString())
        if (savedDemography != null) {
            val socialCatrgory = savedDemography.socialCategory
            val typeCatrgory = savedDemography.tribalCategory
            val otherCatrgory = savedDemography.otherCategory
            val rightsAct = savedDemography.forestRightsAct
            // Each of the three category codes adds one when it is 1 or 2. Example: social 2,
            // tribal 0, other 3 adds only 1.
            if (socialCatrgory > 0 && socialCatrgory < 3) {
                countDemo++
            }
            if (typeCatrgory > 0 && typeCatrgory < 3) {
                countDemo++
            }
            if (otherCatrgory > 0 && otherCatrgory < 3) {
                countDemo++
            }
        }
    }

    /**
     * Uses the same user lookup as getSavedData but loads the BasicProfile instead. It adds one
     * when age is 60 or more, so 60 counts and 59 does not. Once a profile exists, age must be set
     * or the !! throws.
     */
    private fun getSavedElderlyData(memId: Int?, itemId: String) {
        val prefUtil = PrefUtil(WeakReference(context))
        val userString = prefUtil.sharedPref!!.getString("user_details", null)
        val userDetails = GsonBuilder().create()
            .fromJson(userString, UserDetails::class.java)
        val basicProfile: BasicProfile? =
            BasicProfileDao().getSavedBasicProfile(context, userDetails!!, memId!!.toString())
        if (basicProfile != null) {
            if (itemId == "803") {
                if (basicProfile.age!! >= 60) {
                    countDemo++
                }
            }
        }
    }
}
