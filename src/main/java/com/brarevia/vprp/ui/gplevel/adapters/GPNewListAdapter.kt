/*
 * Binds a list of Gp records to cards in a RecyclerView, showing each GP's name, id, upload state,
 * survey state, VO and SHG counters and up to five VO initials. For each row, onBindViewHolder
 * calls getTotalVOList, which reads the stored user details, queries ShgDao and writes the
 * adapter's pendingVoList, submissionCount and totalCount fields. The binding code then reads
 * those fields, so they always hold the values for the row being bound. Clicks on the card or the
 * upload icon go to the listener registered through setListener, along with the view id that was
 * clicked.
 */
package com.brarevia.vprp.ui.gplevel.adapters

import android.app.Activity
import android.content.Context
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.GsonBuilder
import com.brarevia.vprp.R
import com.brarevia.vprp.interfaces.OnListItemSelectListenerGp
import com.brarevia.vprp.models.profile.UserDetails
import com.brarevia.vprp.offline.dao.ShgDao
import com.brarevia.vprp.offline.response.Gp
import com.brarevia.vprp.offline.response.GpVolist
import com.brarevia.vprp.preferences.PrefUtil
import java.lang.ref.WeakReference
import unnamed.AppConstants

/**
 * The list is read by position and never changed here, so any change to the data means building a
 * new adapter or notifying it from outside; context is used for inflating layouts, resolving
 * colours and as the context passed to ShgDao and PrefUtil.
 */
class GPNewListAdapter(val context: Activity,val list: List<Gp>) : RecyclerView.Adapter<GPNewListAdapter.ViewHolder>() {
    /**
     * When this is null, taps on the card and the upload icon are ignored because of the safe
     * call.
     */
    var mListener : OnListItemSelectListenerGp? = null
    /**
     * Overwritten on every bind by getTotalVOList, so it only reflects the GP bound most recently
     * and is used at once to build the VO counter text.
     */
    var pendingVoList: List<GpVolist>?=null
    /**
     * Like pendingVoList, this and totalCount are per-bind scratch values written by
     * getTotalVOList; a null value is shown as 0 in the SHG counter.
     */
    var submissionCount: Int? = null
    var totalCount: Int? = null
    var formattedDate:String? = null
    override fun getItemCount(): Int {
        return list.size
    }
    /**
     * Fills one card, using a database lookup for the GP's VO list and counters, and sets every
     * icon's visibility in each branch so that a recycled card does not keep the state of an
     * earlier row.
     */
    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val gps: Gp? = list[position]
        holder.txt_gp?.text = gps?.gpName
        holder.tv_id?.text = gps?.gpId.toString()
        // "submitted_to_mc" shows the clickable upload icon, "uploaded" shows the completion icon,
        // and any other status, including null, hides both.
        if (gps?.dataStatus == "submitted_to_mc") {
            holder.img_upload?.visibility = View.VISIBLE
            holder.img_complete?.visibility = View.GONE
        } else if (gps?.dataStatus == "uploaded") {
            holder.img_complete?.visibility = View.VISIBLE
            holder.img_upload?.visibility = View.GONE
        } else {
            holder.img_upload?.visibility = View.GONE
            holder.img_complete?.visibility = View.GONE
        }
       // Only a survey status equal to COMPLETE gets the coloured avatar; a null status also gets
       // the grey one.
       if(gps?.surveyStatus!=AppConstants.GP_SURVEY_STATUS.COMPLETE){
           holder.img_user?.setImageResource(R.drawable.user_bg_grey)
       }else{
           holder.img_user?.setImageResource(R.drawable.user_bg)
       }
        // Both listeners pass the clicked view's id so that one callback can tell a card tap from
        // an upload tap.
        holder.Gp_card?.setOnClickListener {
            mListener?.onListItemSelectedGp(R.id.Gp_card, gps!!)
        }

        holder.img_upload?.setOnClickListener {
            mListener?.onListItemSelectedGp(R.id.img_upload, gps!!)
        }

        val gpId = gps?.gpId
       // This call must come before the counter texts below, because it also fills pendingVoList,
       // submissionCount and totalCount for this GP.
       val totalVOList =  gpId?.let { getTotalVOList(it,context) }
        val totalVO = totalVOList?.size.toString()
        // For example, 2 completed VOs out of 5 gives "VO 2/5"; for pendingVO the safe call
        // returns null when pendingVoList is null, and toString on null gives "null", which then
        // becomes the number shown.
        val pendingVO = pendingVoList?.size.toString()
        holder.txtMemCount?.text=  "VO $pendingVO/${totalVO}"
        // For example, submissionCount 3 and totalCount 10 give "SHG 3/10"; if no DAO row matched
        // this GP, both parts show 0.
        holder.txtShgCount?.text=  "SHG ${submissionCount?:0}/${totalCount?:0}"

        if (totalVOList != null) {
            if (totalVOList.size>0) {
                // This counts the VOs beyond the first four; for example, 7 VOs give "+3".
                val remainingMemberCount= totalVOList.size-4
                holder.remainingMemberCount?.text="+${remainingMemberCount}"
                Log.d("remaining_MemberCount_Member",totalVOList.size.toString())
                Log.d("remaining_MemberCount",holder.remainingMemberCount?.text.toString())
                // Every initials card on a row gets the same colour, picked by (position + 1) % 4;
                // for example, position 0 uses light_blue_CAE7F8 and position 3 uses
                // purple_E9CAF8.
                val colorList = intArrayOf(
                    R.color.purple_E9CAF8,
                    R.color.light_blue_CAE7F8,
                    R.color.light_green_D0F8CA,
                    R.color.light_pink_F8D2CA
                )
                if(totalVOList.size == 0) {
                    holder.memberImage4?.visibility = View.GONE
                    holder.memberImage3?.visibility = View.GONE
                    holder.memberImage2?.visibility = View.GONE
                    holder.memberImage1?.visibility = View.GONE
                    holder.memberImage5?.visibility = View.GONE

                }

                // All five slots are first made visible, and then the size checks below hide the
                // slots past the list size, so the result depends only on the current list and not
                // on what the recycled view showed before.
                holder.memberImage1?.visibility = View.VISIBLE
                holder.memberImage2?.visibility = View.VISIBLE
                holder.memberImage3?.visibility = View.VISIBLE
                holder.memberImage4?.visibility = View.VISIBLE
                holder.memberImage5?.visibility = View.VISIBLE
                // The size checks are not exclusive, so a list of 4 or more also runs the blocks
                // for 3, 2 and 1; the first slots are written several times with the same values.
                if(totalVOList.size>=4){
                    val memberName4 = totalVOList.getOrNull(3)?.voName
                    // When a name is null or empty, only the visibility of the initial is set; its
                    // text and card colour stay as they were.
                    if (memberName4.isNullOrEmpty()) {
                        holder.memberintial4?.visibility = View.VISIBLE
                    }
                    else{
                        holder.memberintial4?.visibility = View.VISIBLE
                        val color = ContextCompat.getColor(context, colorList[(position + 1) % 4])
                        holder.textcard4?.setCardBackgroundColor(color)
                        // This shows the first two characters of the VO name in upper case; for
                        // example, "Ramnagar" gives "RA", and a one-character name gives just that
                        // character.
                        holder.memberintial4?.text = memberName4?.take(2)?.uppercase()
                    }
                    val memberName3 = totalVOList.getOrNull(2)?.voName
                    if (memberName3.isNullOrEmpty()) {
                        holder.memberintial3?.visibility = View.VISIBLE
                    }
                    else{
                        holder.memberintial3?.visibility = View.VISIBLE
                        val color = ContextCompat.getColor(context, colorList[(position + 1) % 4])
                        holder.textcard3?.setCardBackgroundColor(color)
                        holder.memberintial3?.text = memberName3?.take(2)?.uppercase()
                    }
                    val memberName2 = totalVOList.getOrNull(1)?.voName
                    if (memberName2.isNullOrEmpty()) {
                        holder.memberintial2?.visibility = View.VISIBLE
                    }
                    else{
                        holder.memberintial2?.visibility = View.VISIBLE
                        val color = ContextCompat.getColor(context, colorList[(position + 1) % 4])
                        holder.textcard2?.setCardBackgroundColor(color)
                        holder.memberintial2?.text = memberName2?.take(2)?.uppercase()
                    }
                    val memberName1 = totalVOList.getOrNull(0)?.voName
                    if (memberName1.isNullOrEmpty()) {
                        holder.memberintial1?.visibility = View.VISIBLE
                    }
                    else{
                        holder.memberintial1?.visibility = View.VISIBLE
                        val color = ContextCompat.getColor(context, colorList[(position + 1) % 4])
                        holder.textcard1?.setCardBackgroundColor(color)
                        holder.memberintial1?.text = memberName1?.take(2)?.uppercase()
                    }
                    // Exactly four VOs leave slots 1 to 4 visible and hide slot 5; with five or
                    // more, no slot is hidden.
                    if (totalVOList.size == 4){
                        holder.memberImage5?.visibility= View.GONE
                    }
                }

                if(totalVOList.size>=3){
                    val memberName3 = totalVOList.getOrNull(2)?.voName
                    if (memberName3.isNullOrEmpty()) {
                        holder.memberintial3?.visibility = View.VISIBLE
                    }
                    else{
                        holder.memberintial3?.visibility = View.VISIBLE
                        val color = ContextCompat.getColor(context, colorList[(position + 1) % 4])
                        holder.textcard3?.setCardBackgroundColor(color)
                        holder.memberintial3?.text = memberName3?.take(2)?.uppercase()
                    }
                    val memberName2 = totalVOList.getOrNull(1)?.voName
                    if (memberName2.isNullOrEmpty()) {
                        holder.memberintial2?.visibility = View.VISIBLE
                    }
                    else{
                        holder.memberintial2?.visibility = View.VISIBLE
                        val color = ContextCompat.getColor(context, colorList[(position + 1) % 4])
                        holder.textcard2?.setCardBackgroundColor(color)
                        holder.memberintial2?.text = memberName2?.take(2)?.uppercase()
                    }
                    val memberName1 = totalVOList.getOrNull(0)?.voName
                    if (memberName1.isNullOrEmpty()) {
                        holder.memberintial1?.visibility = View.VISIBLE
                    }
                    else{
                        holder.memberintial1?.visibility = View.VISIBLE
                        val color = ContextCompat.getColor(context, colorList[(position + 1) % 4])
                        holder.textcard1?.setCardBackgroundColor(color)
                        holder.memberintial1?.text = memberName1?.take(2)?.uppercase()
                    }
                    // Exactly three VOs hide slots 4 and 5, which the block above did not handle
                    // because it only runs for four or more.
                    if (totalVOList.size==3){
                        holder.memberImage4?.visibility= View.GONE
                        holder.memberImage5?.visibility= View.GONE
                    }
                }

                if(totalVOList.size>=2){
                    val memberName2 = totalVOList.getOrNull(1)?.voName
                    if (memberName2.isNullOrEmpty()) {
                        holder.memberintial2?.visibility = View.VISIBLE
                    }else{
                        holder.memberintial2?.visibility = View.VISIBLE
                        val color = ContextCompat.getColor(context, colorList[(position + 1) % 4])
                        holder.textcard2?.setCardBackgroundColor(color)
                        holder.memberintial2?.text = memberName2?.take(2)?.uppercase()
                    }
                    val memberName1 = totalVOList.getOrNull(0)?.voName
                    if (memberName1.isNullOrEmpty()) {
                        holder.memberintial1?.visibility = View.VISIBLE
                    }else{
                        holder.memberintial1?.visibility = View.VISIBLE
                        val color = ContextCompat.getColor(context, colorList[(position + 1) % 4])
                        holder.textcard1?.setCardBackgroundColor(color)
                        holder.memberintial1?.text = memberName1?.take(2)?.uppercase()
                    }
                    // Exactly two VOs hide slots 3, 4 and 5, leaving the first two initials.
                    if (totalVOList.size==2){
                        holder.memberImage4?.visibility= View.GONE
                        holder.memberImage3?.visibility= View.GONE
                        holder.memberImage5?.visibility= View.GONE
                    }
                }

                if(totalVOList.size>=1){
                    val memberName1 = totalVOList.getOrNull(0)?.voName
                    if (memberName1.isNullOrEmpty()) {
                        holder.memberintial1?.visibility = View.VISIBLE
                    }else{
                        holder.memberintial1?.visibility = View.VISIBLE
                        val color = ContextCompat.getColor(context, colorList[(position + 1) % 4])
                        holder.textcard1?.setCardBackgroundColor(color)
                        holder.memberintial1?.text = memberName1?.take(2)?.uppercase()
                    }
                    // A single VO leaves only slot 1 visible.
                    if (totalVOList.size==1){
                        holder.memberImage2?.visibility= View.GONE
                        holder.memberImage4?.visibility= View.GONE
                        holder.memberImage3?.visibility= View.GONE
                        holder.memberImage5?.visibility= View.GONE
                    }
                }
            }else{
//no VOs in this GP: hide all member images.
                holder.memberImage4?.visibility= View.GONE
                holder.memberImage3?.visibility= View.GONE
                holder.memberImage2?.visibility= View.GONE
                holder.memberImage1?.visibility= View.GONE
                holder.memberImage5?.visibility= View.GONE
            }
        }

    }
    /**
     * Loads the logged-in user's details from shared preferences and uses them with gpId for three
     * ShgDao queries: SHG counters, all VOs of the GP and completed VOs. It returns the full VO
     * list and stores the counters and the completed list in adapter fields as a side effect. If
     * the stored details are missing, all three queries are skipped and their results stay null.
     */
    private fun getTotalVOList(gpId: Int, context: Context): List<GpVolist>?{
        val dao = ShgDao()
        val util = PrefUtil(WeakReference(context))
        val gson = GsonBuilder().create()
        // Gson parses the JSON saved under "user_details"; a missing key passes null to fromJson,
        // which gives a null result, and the later let blocks then skip the DAO calls.
        val details = gson.fromJson(
            util.sharedPref!!.getString("user_details", null),
            UserDetails::class.java
        )
        val submissionCountShgList = details?.let { dao.getSubmissionCountShgListByGpId(context, it,gpId) }
        // The role picks which SHG counter is shown: for this role the livelihood-application
        // count, otherwise the general application count; in both cases the total is totalShg from
        // the first row whose gpid equals gpId.
        if(util.selectedRole == "GP User CRP-Livelihood"){  //To display the Counter on the basis of SHG with LH application.
            submissionCount = submissionCountShgList?.find { it.gpid == gpId }?.shgLhApplicationCount
            totalCount = submissionCountShgList?.find { it.gpid == gpId }?.totalShg
        }else{                                              //To display the Counter on the basis of SHG application.
            submissionCount = submissionCountShgList?.find { it.gpid == gpId }?.shgApplicationCount
            totalCount = submissionCountShgList?.find { it.gpid == gpId }?.totalShg
        }
        val voList = details?.let { dao.getVoListByGpId(context, it,gpId) }

      // This becomes the numerator of the VO counter, while voList, returned below, gives the
      // denominator and the initials.
      pendingVoList = details?.let { ShgDao().getCompletedVoListFromGp(context, it,gpId) }
            return  voList
    }
    /**
     * attachToRoot is false because RecyclerView attaches the item view itself, while the parent
     * still supplies layout parameters for inflation.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(context).inflate(R.layout.card_view_gp_design, parent, false)
        return ViewHolder(view)
    }
    fun setListener(mListener : OnListItemSelectListenerGp?) {
        this.mListener = mListener
    }
    /**
     * Looks up each child view of card_view_gp_design once per holder; every field is nullable, so
     * a view id missing from the layout leaves that field null and the adapter's safe calls skip
     * it.
     */
    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        var layout: LinearLayout? = itemView.findViewById(R.id.layout)
        var txt_gp: TextView? = itemView.findViewById(R.id.txt_gp)
        var img_upload: ImageView? = itemView.findViewById(R.id.img_upload)
        var img_complete: ImageView? = itemView.findViewById(R.id.img_complete)
        var img_user: ImageView? = itemView.findViewById(R.id.img_user)
        var txtMemCount: TextView? = itemView.findViewById(R.id.txtVoCount)
        var txtShgCount: TextView? = itemView.findViewById(R.id.txtShgCount)

        var tv_id: TextView? = itemView.findViewById(R.id.tv_id)
        var memberintial4: TextView? = itemView.findViewById(R.id.memberintial4)
        var memberintial3: TextView? = itemView.findViewById(R.id.memberintial3)
        var memberintial2: TextView? = itemView.findViewById(R.id.memberintial2)
        var memberintial1: TextView? = itemView.findViewById(R.id.memberintial1)

        var textcard5: CardView? = itemView.findViewById(R.id.textcard5)

        var member_Image5: CardView? = itemView.findViewById(R.id.member_Image5)

        var textcard4: CardView? = itemView.findViewById(R.id.textcard4)
        var textcard3: CardView? = itemView.findViewById(R.id.textcard3)
        var textcard2: CardView? = itemView.findViewById(R.id.textcard2)
        var textcard1: CardView? = itemView.findViewById(R.id.textcard1)
        var remainingMemberCount: TextView? = itemView.findViewById(R.id.remainingMemberCount)
        /**
         * This uses the same id as member_Image5 above, so both fields point to the same card; the
         * adapter changes visibility only through memberImage5.
         */
        var memberImage5: CardView? = itemView.findViewById(R.id.member_Image5)
        var memberImage4: CardView? = itemView.findViewById(R.id.member_Image4)
        var memberImage3: CardView? = itemView.findViewById(R.id.member_Image3)
        var memberImage2: CardView? = itemView.findViewById(R.id.member_Image2)
        var memberImage1: CardView? = itemView.findViewById(R.id.member_Image1)
        var Gp_card: ConstraintLayout? = itemView.findViewById(R.id.Gp_card)
    }
}
