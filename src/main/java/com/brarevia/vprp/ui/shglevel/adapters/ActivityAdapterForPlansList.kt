/*
 * Shows one row per planning activity with its support type and expected income, and lets the user
 * edit that income in a dialog. For each row, onBindViewHolder strips a season prefix from the
 * activity name and hides the row when its activity/support pair was first bound at another
 * position. It then reads the user details from preferences and asks LHPlanningDao for the income
 * of the row's planningSupportPrimaryId. Saving the dialog writes the value into the row's
 * LhPlanningSupport, stores it through the DAO, clears the pair map and rebinds the row.
 */
package com.brarevia.vprp.ui.shglevel.adapters

import android.app.Activity
import android.app.AlertDialog
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.google.gson.GsonBuilder
import com.brarevia.vprp.R
import com.brarevia.vprp.interfaces.OnListItemSelectListener
import com.brarevia.vprp.models.profile.UserDetails
import com.brarevia.vprp.offline.dao.LHPlanningDao
import com.brarevia.vprp.preferences.PrefUtil
import com.brarevia.vprp.ui.shglevel.models.planning.LhPlanningActivity
import com.brarevia.vprp.ui.shglevel.models.planning.LhPlanningSupport

import java.lang.ref.WeakReference

/**
 * list and supportPlanningList are read at the same index, so supportPlanningList needs at least
 * as many items as list. totalIncomeListener, which may be null, receives the totals reported by
 * notifyTotalIncomeChanged.
 */
class ActivityAdapterForPlansList(val context: Activity, val list:List<LhPlanningActivity>, val supportPlanningList:List<LhPlanningSupport>, val listLhActivity:ArrayList<Int>, val applId:Int, private val totalIncomeListener: TotalIncomeListener?, val positions:Int)
    : RecyclerView.Adapter<ActivityAdapterForPlansList.ViewHolder>() {

    lateinit var mlayoutManager: LinearLayoutManager
    var mListener: OnListItemSelectListener? = null
    var formattedDate:String? = null
    var supportAdapter:SupportAdapterForRankList? = null
    var processedIds:ArrayList<Int> = ArrayList()
    val incomeValues =  mutableListOf<Int>()
    private val existingCombinations: MutableSet<Pair<String?, String?>> = mutableSetOf() // Using Pair to store unique combinations
    /**
     * Maps each activity/support pair to the position that first bound it. A row is visible only
     * at that position.
     */
    private val uniqueCombinations: HashMap<Pair<String?, String?>, Int> = HashMap()

    /**
     * This is the value passed to totalIncomeListener on every bind and every save.
     */
    var sum:Int = 0
    lateinit var userDetails: UserDetails


    fun setListener(mListener: OnListItemSelectListener?) {
        this.mListener = mListener
    }

    /**
     * Each position gets its own view type, so RecyclerView reuses a holder only for the same
     * position. onCreateViewHolder ignores viewType because every row uses one layout.
     */
    override fun getItemViewType(position: Int): Int {
        return position
    }

    override fun getItemCount(): Int {


        return list.size
    }

    /**
     * Ids follow the position, so an item's id changes if it moves in the list.
     */
    override fun getItemId(position: Int): Long {
        return position.toLong()
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val activitiesList = list[position]
        val activityValue = activitiesList.activity?.split(" - ")
        // The season prefix is dropped, so "Kharif - Paddy" shows as "Paddy". If a season name
        // comes with no " - " suffix, the whole name is used.
        var activitySubValue = if ((activityValue?.size ?: 0) > 1 && activityValue?.get(0) in listOf("Kharif", "Rabi", "Round the Year", "Zaid")) {
            activityValue?.get(1)
        } else {
            activityValue?.get(0)
        }


        // Throws IndexOutOfBoundsException when supportPlanningList is shorter than list.
        val supportItem = supportPlanningList[position]
        val txtSupport = "${supportPlanningList[position].typeOfSupport}"
        // This list holds at most one id, the row's planningSupportPrimaryId.
        val int_previous_income = ArrayList<Int>()
        int_previous_income.clear()
        val shgid = activitiesList.planningSupportPrimaryId
        if (shgid != null) {
            int_previous_income.add(shgid)
        }

        // Each activity/support pair is shown only once; repeated rows are hidden
        val combination = Pair(activitySubValue, txtSupport)
        // uniqueCombinations lives as long as the adapter and keeps the first position bound with
        // each pair, so that row is shown again when it is bound again, e.g. after scrolling back.
        if (uniqueCombinations.getOrPut(combination) { position } == position) {
            holder.txt_activity?.text = activitySubValue
            holder.txt_support?.text = txtSupport
        } else {
            // For example, if position 0 binds ("Paddy", "Seeds") first, the map stores 0.
            // Position 3 with the same pair then gets 0 back and is hidden.
            holder.layout?.visibility = View.GONE
        }

        val dao=LHPlanningDao()

        val sharedPrefs = PrefUtil(WeakReference(context))

        // If the key is missing, the JSON is null, Gson returns null, and no income is loaded.
        val userDetailsJson = sharedPrefs.sharedPref!!.getString("user_details", null)

        val gson = GsonBuilder().create()
        val details: UserDetails? = gson.fromJson(userDetailsJson, UserDetails::class.java)

        var dbdata1:List<LhPlanningSupport>? = ArrayList()

        val expectedIncome = if (details != null) {
            // A missing planningSupportPrimaryId is queried as 0.
            dao.getAllLhPlanning(context, details, activitiesList.planningSupportPrimaryId ?: 0)
        } else {
            null
        }
        // When expectedIncome is null, the income text is cleared.
        holder.txt_income?.setText(expectedIncome?.toString())

        val uniqueSet = HashSet<Int?>()
        val uniqueList1 = mutableListOf<Int?>()

        for (id in int_previous_income) {
            if (id!in uniqueSet) {
                uniqueSet.add(id)
                uniqueList1.add(id)
            }
        }

        // The input list has at most one element, so both logged counts are 0 or 1.
        Log.d("checkingDistinct","${uniqueList1.size} ${int_previous_income.distinct().size}")

        // The listener is told on every bind, including rebinds after scrolling.
        notifyTotalIncomeChanged(sum)

        holder.txt_income?.setOnClickListener {
            val dialogBuilder = AlertDialog.Builder(context)
            val inflater = LayoutInflater.from(context)
            val dialogLayout = inflater.inflate(R.layout.dialog_income, null)
            dialogBuilder.setView(dialogLayout)

            // Create the dialog
            val dialog = dialogBuilder.create()
            val et_amount = dialogLayout.findViewById<EditText>(R.id.et_enter_income)
            val btSave = dialogLayout.findViewById<Button>(R.id.bt_save)
            val btCancel = dialogLayout.findViewById<Button>(R.id.bt_cancel)

            btSave.setOnClickListener {
                // toString never returns null, so only an empty field leads to the toast below.
                if (et_amount.text.toString()!=null && et_amount.text.toString()!= "") {
                    val value = et_amount.text.toString()
                    holder.txt_income?.setText(value)
                    // Text that is not a whole number, such as "12.5", is stored as null, while
                    // the view still shows the typed text.
                    supportItem.shgTotalExpectedIncome = value.toIntOrNull()
                    val shgid = activitiesList.planningSupportPrimaryId

                    // Without user details or a primary id, the value is kept only in memory and
                    // is not persisted.
                    if (details != null && shgid != null) {

                        dao.updateLhPlanning(context, details, supportItem, shgid)
                    }



                    notifyTotalIncomeChanged(sum)
                    Log.d("dataNewList", " datalist: ${list.size}")

                   // The pairs are cleared; the rebind below records this row's pair again.
                   uniqueCombinations.clear()
                    dialog.dismiss()
                    // The rebind loads the income again from the DAO, so the row then shows
                    // whatever the DAO returns after the update.
                    notifyItemChanged(position)

                }else {

                    Toast.makeText(context,"Please enter expected income amount",Toast.LENGTH_SHORT).show()

                }
            }

            // Cancel button
            btCancel.setOnClickListener {
                dialog.dismiss()
            }

            dialog.show()
        }
    }

    /**
     * Does nothing when no listener was passed in.
     */
    private fun notifyTotalIncomeChanged(totalIncome: Int) {
        totalIncomeListener?.onTotalIncomeUpdated(totalIncome)
    }



    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val itemView = LayoutInflater.from(context).inflate(R.layout.cell_activities_lh_plan_list, parent, false)

        return ViewHolder(itemView)
    }



    /**
     * Views are looked up once per holder; each is null if the inflated layout lacks that id.
     */
    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var layout: LinearLayout? = itemView.findViewById(R.id.layout)
        var txt_activity: TextView? = itemView.findViewById(R.id.txt_activity)
        var txt_support: TextView? = itemView.findViewById(R.id.txt_support)
        var txt_income: TextView? = itemView.findViewById(R.id.txt_income)


        /**
         * Writes the given income as text into the income view.
         */
        fun bind(income: Int) {
            txt_income?.setText(income.toString())
        }


    }
}
