/*
 * Shows entitlement applications in a RecyclerView for ranking, one row per application with the
 * first beneficiary's member name and a count of saved demography categories. Binding a row first
 * calls getSavedData, which adds to the shared countDemo field; onBindViewHolder then shows that
 * count and resets it to zero. Taps on the row and its icons go to mListener as the tapped view's
 * id plus the row's model, so setListener must be called before any tap. The "vo_count" preference
 * decides whether the edit and delete icons are greyed out or wired up.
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
import com.brarevia.vprp.offline.utils.VulnerabilityDetails
import com.brarevia.vprp.preferences.PrefUtil

import java.lang.ref.WeakReference

import com.brarevia.vprp.interfaces.OnListItemSelectListener
import unnamed.VprpPreference

class SHGPMRankingAdapter(val context: Activity, val list: List<EntitlementApplication>?) :
    RecyclerView.Adapter<SHGPMRankingAdapter.ViewHolder>() {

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

    var mListener: OnListItemSelectListener? = null
    var formattedDate: String? = null
   /**
    * Running total shared between getSavedData and onBindViewHolder; it only holds a valid row
    * count between those two calls during one bind.
    */
   var countDemo = 0
    fun setListener(mListener: OnListItemSelectListener?) {
        this.mListener = mListener
    }

    override fun getItemCount(): Int {
        // Throws if the adapter was built with a null list.
        return list!!.size
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val model = list!![position]
        getSavedData(model.memId)
        if (model.beneficiaries!!.isNotEmpty()) {
            holder.txt_name!!.setText(model.beneficiaries!![0].member!!.memberName)


            VulnerabilityDetails(model.beneficiaries!![0].member!!).getGenderDetails()
            VulnerabilityDetails(model.beneficiaries!![0].member!!).getSocialDetails()
            VulnerabilityDetails(model.beneficiaries!![0].member!!).getDisabilityDetails()
            // Shows the total that getSavedData just added up for this row's memId, from 0 to 4.
            holder.txt_vulnerablility!!.setText("" + countDemo)
            // Resetting here keeps the next row's count from starting at this row's total.
            countDemo = 0


            holder.layout!!.setOnClickListener {
                mListener!!.onListItemSelected(R.id.layout, model)
            }
            val isVo_count = VprpPreference.getInstance()!!.getString(context, "vo_count")
            // This is a string comparison, not a numeric one: "0" gives 0 and takes the else
            // branch, "1" or "12" give a positive result, and an empty string gives a negative
            // one.
            if (isVo_count!!.compareTo("0") > 0) {
                holder.img_editRank!!.setImageDrawable(context.resources.getDrawable(R.drawable.pencil_grey_bg))
                holder.img_delete!!.setImageDrawable(context.resources.getDrawable(R.drawable.delete_grey_bg))
            } else {
                holder.img_editRank!!.setImageDrawable(context.resources.getDrawable(R.drawable.pencil_bg))
                holder.img_delete!!.setImageDrawable(context.resources.getDrawable(R.drawable.delete_bg))
                // Edit and delete taps are only forwarded in this branch; in the grey branch no
                // listener is set here.
                holder.img_editRank!!.setOnClickListener {
                    mListener!!.onListItemSelected(R.id.img_editRank, model)
                }
                holder.img_delete!!.setOnClickListener { mListener!!.onListItemSelected(R.id.img_delete, model) }
            }
            holder.img_editLayout!!.setOnClickListener { mListener!!.onListItemSelected(R.id.img_editLayout, model) }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        // Passing false lets the RecyclerView attach the inflated row itself.
        val v: View = LayoutInflater.from(context).inflate(R.layout.cell_entitlement_ranking_pm, parent, false)
        val vh = ViewHolder(v)
        return vh
    }

    // Adds one to countDemo for each category set in the member's saved demography
    private fun getSavedData(memId: Int?){
        // Reads the logged-in user's details, stored as JSON under "user_details", because
        // getSavedDemography needs them.
        val sharedPref=PrefUtil(WeakReference(context)).getSharedPref()
        val json = sharedPref!!.getString("user_details", null)
        val gson = GsonBuilder().create()
        val userDetails = gson.fromJson(json ,UserDetails::class.java)

        // Throws if memId is null; the lookup is by the member id as a string.
        val savedDemographyData = BasicProfileDao().getSavedDemography(context,userDetails!!,memId!!.toString())
        if(savedDemographyData !=null){

            val social = savedDemographyData.socialCategory
            val tribale = savedDemographyData.tribalCategory
            val other = savedDemographyData.otherCategory
            // Each of the four fields counts once when it is above zero, whatever its value. For
            // example, social 2, tribal 0, other 1 and forestRightsAct 0 add 2.
            if(social>0){
                countDemo+=1
            }
            if(tribale>0){
                countDemo+=1
            }
            if(other>0){
                countDemo+=1
            }
            if(savedDemographyData.forestRightsAct>0){
                countDemo+=1
            }
        }
    }
}
