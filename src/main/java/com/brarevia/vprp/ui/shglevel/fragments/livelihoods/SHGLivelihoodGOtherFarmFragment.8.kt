package com.brarevia.vprp.ui.shglevel.fragments.livelihoods

import android.app.AlertDialog
import android.graphics.Color
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.Spinner
import android.widget.Toast

import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.brarevia.vprp.R
import com.brarevia.vprp.base.BaseFragment
import com.brarevia.vprp.interfaces.OnListItemSelectListener
import com.brarevia.vprp.models.profile.UserDetails
import com.brarevia.vprp.offline.dao.LHPlanningDao
import com.brarevia.vprp.ui.shglevel.adapters.ActivityAdapter
import com.brarevia.vprp.ui.shglevel.adapters.ActivitySupportAdapter
import com.brarevia.vprp.ui.shglevel.adapters.SupportAdapter
import com.brarevia.vprp.ui.shglevel.models.planning.ActivitySupportRequired
import com.brarevia.vprp.ui.shglevel.models.planning.LhPlanningActivity
import com.brarevia.vprp.ui.shglevel.models.planning.LhPlanningSupport

import unnamed.OnGroupListItemSelectListener
import unnamed.OnGroupListItemSelectListenerPopUp
import unnamed.OnListItemCheckListener

class SHGLivelihoodGOtherFarmFragment : BaseFragment(), View.OnClickListener, OnGroupListItemSelectListener, OnListItemSelectListener,
OnListItemCheckListener,
OnGroupListItemSelectListenerPopUp{

        private var isCategoryAdded: Boolean? = null

        private var recycler_activities: RecyclerView? = null
        private var memberId: Int? = null
        private var selected_category:LinearLayoutCompat? = null

        lateinit var userDetails: UserDetails

        private var supportPlanningList: MutableList<LhPlanningSupport>? = mutableListOf()
        private var copysupportPlanningList:MutableList<LhPlanningSupport>? = mutableListOf()
        private var activityPlanningList: MutableList<LhPlanningActivity>? = mutableListOf()
        private var activitySupportReqList: MutableList<ActivitySupportRequired>? = mutableListOf()

        private var spinnerActivity: Spinner? = null
        private var spinnerCategoryOfSupport: Spinner? = null

        private var supportAdapter: SupportAdapter? = null
        private var activityAdapter: ActivityAdapter? = null
        private var dialogAdapter: ActivitySupportAdapter? = null

        override fun getLayoutId(): Int {
            return R.layout.fragment_shg_livelihood_g_other_farm
        }

        override fun getTopShadow(): View? {
            return null
        }

        override fun setUpViewModel(view: View) {

        }

        override fun setUp(view: View) {

        }

        override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
        ): View? {

            val view = inflater.inflate(getLayoutId(), container, false)

            // setUp runs before updateView, so whatever updateView reads must already be prepared
            // by setUp.
            setUp(view)
            updateView(view)
            return view
        }

        override fun onClick(view: View) {

        }

        private fun setSupportAdapter() {
            // If supportPlanningList is null, no adapter is created and the recycler keeps a null
            // adapter.
            supportAdapter = supportPlanningList?.let { SupportAdapter(requireActivity(), it) }
            supportAdapter?.setNewListenerWithPopUp(this)
            recycler_activities?.adapter = supportAdapter
        }

        override fun onDetach() {
            super.onDetach()
        }


        override fun onItemClick(item: LhPlanningSupport?, clickedView: View) {
            if (clickedView.id == R.id.iv_delete) {
                // A null item is replaced with an empty LhPlanningSupport, so the delete prompt
                // still shows for it.
                showAlert(item?:LhPlanningSupport(), clickedView)
            }
        }

        override fun onItemClickPopUp(data: LhPlanningSupport, position: Int,view: View) {
            // A rank-1 support row asks for confirmation before it can be edited. Other rows open
            // straight into the editor.
            if (data.getRanking() == 1) {
                val builder = AlertDialog.Builder(requireActivity())
                builder.setMessage(getString(R.string.lbl_edit_ranking))
                builder.setPositiveButton(getString(R.string.lbl_yes)) { _, _ ->
                    val SupportListItems: List<ActivitySupportRequired> =
                        Gson().fromJson(data.getSupportRequired(), object : TypeToken<List<ActivitySupportRequired?>?>() {}.type)
                    when (data.getTypeOfSupport()) {
                        "FINANCIAL SUPPORT" -> {
                            financialPopUpDialog(data, position, view)
                            // Saving stays disabled while a row is being edited. It is enabled
                            // again only from the dialog's save handler.
                            enableDisableSaveButton(false)
                        }
                        else -> {
                            popUpDialog(data, SupportListItems, position, view)
                            enableDisableSaveButton(false)
                        }
                    }
                }
                builder.setNegativeButton(getString(R.string.lbl_no)) { dialog, _ ->
                    dialog.dismiss()
                }
                val alertDialog = builder.create()
                alertDialog.show()
            } else {
                // The stored support-required JSON is parsed into a list that the dialog edits in
                // place. The save handler serialises that same list back into the row.
                val SupportListItems: List<ActivitySupportRequired> =
                    Gson().fromJson(data.getSupportRequired(), object : TypeToken<List<ActivitySupportRequired?>?>() {}.type)

                when (data.getTypeOfSupport()) {
                    "FINANCIAL SUPPORT" -> {
                        financialPopUpDialog(data, position, view)
                        enableDisableSaveButton(false)
                    }
                    else -> {
                        popUpDialog(data, SupportListItems, position, view)
                        enableDisableSaveButton(false)
                    }
                }
            }


        }
        private fun popUpDialog(
            data: LhPlanningSupport,
            SupportListItems: List<ActivitySupportRequired>,
            position: Int,
            view1: View
        ) {
            val save_close = view1.findViewById<View>(R.id.btn_done) as AppCompatButton
            val recycler_activity = view1.findViewById<RecyclerView>(R.id.recycler_shg_dialog)
            val llManager = LinearLayoutManager(requireActivity())
            recycler_activity?.hasFixedSize()
            recycler_activity.layoutManager = llManager
            recycler_activity.itemAnimator = DefaultItemAnimator()
            dialogAdapter = ActivitySupportAdapter(requireActivity(), SupportListItems)
            dialogAdapter?.setListener(this)
            recycler_activity.adapter = dialogAdapter
            save_close.setOnClickListener {
                val str = Gson().toJson(SupportListItems)
                // The row is looked up by adapter position, so the position must still match
                // supportPlanningList when save is pressed.
                supportPlanningList?.get(position)?.setSupportRequired(str)
                supportPlanningList?.get(position)?.setChecked(1)
                supportAdapter?.notifyDataSetChanged()
                var count = 0
                for (x in 0 until (supportPlanningList?.size ?: 0)) {
                    // In "Ranking" mode a row whose checked flag is null counts as complete along
                    // with rows checked as 1, so rows never opened do not block saving. The save
                    // button is enabled only once every row is counted.
                    if (from == "Ranking") {
                        val isChecked =
                            supportPlanningList?.get(x)?.isChecked() == 1
                        if (isChecked) {
                            count += 1
                        } else if (supportPlanningList?.get(x)?.isChecked() == null) {
                            count += 1
                        }
                        if (supportPlanningList?.size == count) {
                            enableDisableSaveButton(true)
                        }
                    } else {
                        val isChecked =
                            supportPlanningList?.get(x)?.isChecked() == 1
                        if (isChecked) {
                            count += 1
                            if (supportPlanningList?.size == count) {
                                enableDisableSaveButton(true)
                            }
                        }
                    }
                }
                Toast.makeText(context, "Saved!", Toast.LENGTH_SHORT).show()
                // The dialog's save button is disabled after one save, so the same edit cannot be
                // saved twice.
                save_close.isEnabled = false
                save_close.setBackgroundColor(resources.getColor(R.color.grey_next_btn))
                save_close.setTextColor(Color.WHITE)
            }
        }

        private fun financialPopUpDialog(
            data: LhPlanningSupport,
            position: Int,
            view1: View
        ) {
            val edtInvestment: EditText = view1.findViewById(R.id.edt_totalInvestment)
            val edtAvailableRes: EditText = view1.findViewById(R.id.edt_available_res)
            val edtGap: EditText = view1.findViewById(R.id.edt_gap)
            val save_close: Button = view1.findViewById(R.id.btn_done_finance)

            // Each field is prefilled only when a stored amount exists. Otherwise it keeps its
            // current text.
            if (data.getTotalInvNeededAmt() != null) {
                edtInvestment.setText(data.getTotalInvNeededAmt().toString())
            }
            if (data.getAvailableAmt() != null) {
                edtAvailableRes.setText(data.getAvailableAmt().toString())
            }
            if (data.getGapAmt() != null) {
                edtGap.setText(data.getGapAmt().toString())
            }
            // The watcher is attached after the prefill, so the prefilled values do not recompute
            // the gap.
            textChangeCaptures(edtAvailableRes, edtInvestment, edtGap)

            save_close.setOnClickListener {
                when {
                    // Fields are checked in order (investment, then available, then gap), and only
                    // the first empty one is reported.
                    edtInvestment.text.toString().isEmpty() -> {
                        Toast.makeText(requireActivity(), R.string.msg_please_enter_investment, Toast.LENGTH_SHORT).show()
                    }
                    edtAvailableRes.text.toString().isEmpty() -> {
                        Toast.makeText(requireActivity(), R.string.msg_please_enter_resources, Toast.LENGTH_SHORT).show()
                    }
                    edtGap.text.toString().isEmpty() -> {
                        Toast.makeText(requireActivity(), R.string.msg_please_enter_gap, Toast.LENGTH_SHORT).show()
                    }
                    else -> {
                        // A financial entry is accepted only when total investment is at least the
                        // available amount, so the stored gap is never negative. Text that is not
                        // a whole number is treated as 0 in this comparison.
                        if ((edtInvestment.text.toString()
                                .toIntOrNull() ?: 0) >= (edtAvailableRes.text.toString()
                                .toIntOrNull() ?: 0)
                        ) {
                            // Worked example: investment 5000 and available 2000 give a stored gap
                            // of 3000. The stored gap is recomputed here rather than read from the
                            // gap field.
                            val gap =
                                (edtInvestment.text.toString()
                                    .toIntOrNull() ?: 0) - (edtAvailableRes.text.toString()
                                    .toIntOrNull() ?: 0)
                            supportPlanningList?.get(position)?.setChecked(1)
                            supportPlanningList?.get(position)?.setTotalInvNeededAmt(edtInvestment.text.toString().toIntOrNull())
                            supportPlanningList?.get(position)?.setAvailableAmt(edtAvailableRes.text.toString().toIntOrNull())
                            supportPlanningList?.get(position)?.setGapAmt(gap)
                            supportAdapter?.notifyDataSetChanged()
                            var count = 0
                            for (x in 0 until (supportPlanningList?.size ?: 0)) {
                                if (supportPlanningList?.get(x)?.isChecked() == 1) {
                                    count += 1
                                    if (supportPlanningList?.size == count) {
                                        enableDisableSaveButton(true)
                                    }
                                }
                            }
                            // In "Ranking" mode the save button is enabled after any accepted
                            // financial entry, even if other rows are still unchecked.
                            if (from == "Ranking") {
                                enableDisableSaveButton(true)
                            }
                        } else {
                            Toast.makeText(requireActivity(), this@SHGLivelihoodGOtherFarmFragment.getString(R.string.msg_enter_valid_amount), Toast.LENGTH_SHORT).show()
                        }
                    }
                }
                Toast.makeText(context, "Saved!", Toast.LENGTH_SHORT).show()
            }
        }

        private fun textChangeCaptures(
            edtAvlResource: EditText,
            edtTotalInvestment: EditText,
            edt_gap: EditText
        ) {
            // Keeps the gap field equal to total investment minus available resources
            edtAvlResource.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
                }

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                }

                override fun afterTextChanged(s: Editable?) {
                    val total = edtTotalInvestment.text.toString().toIntOrNull() ?: 0
                    val available = edtAvlResource.text.toString().toIntOrNull() ?: 0
                    edt_gap.setText((total - available).toString())
                }
            })
        }

        private fun showAlert(
            data: LhPlanningSupport,
            iv_delete: View,
        ) {
            when (iv_delete.id) {
                R.id.iv_delete -> {
                    deleteSupportAlert(data)
                }
            }
        }

        private fun deleteSupportAlert(data: LhPlanningSupport) {
            val builder = AlertDialog.Builder(requireActivity())
            builder.setMessage(getString(R.string.msg_delete))
            builder.setPositiveButton(getString(R.string.lbl_yes)) { dialog, which ->
                supportPlanningList?.remove(data)
                copysupportPlanningList?.remove(data)
                // The category reset checks the copy list, while the panel visibility below checks
                // the working list.
                if (copysupportPlanningList?.size == 0) {
                    isCategoryAdded = false
                    spinnerCategoryOfSupport?.setSelection(0)
                    enableDisableSaveButton(false)
                }
                supportAdapter?.notifyDataSetChanged()
                // Only rows with a stored planning-support id exist in the local database. The
                // delete also needs a member id and a numeric SHG id, otherwise only the in-memory
                // list changes.
                if (data.getMemPlanningSupportId() != null) {
                    memberId?.let { mMemberId ->
                        getShgId().toIntOrNull()
                            ?.let { mShgId ->
                                LHPlanningDao().delete(
                                    requireActivity(),
                                    userDetails,
                                    data.getMemPlanningSupportId() ?: 0,
                                    false,
                                    mShgId,
                                    mMemberId
                                )
                            }
                    }
                }
                // The selected-category panel is hidden whenever no support rows remain.
                if (supportPlanningList?.size == 0) {
                    selected_category?.visibility = View.GONE
                } else {
                    selected_category?.visibility = View.VISIBLE
                }
            }
            builder.setNegativeButton(getString(R.string.lbl_no)) { dialog, which ->
                dialog.dismiss()
            }

            val alertDialog = builder.create()
            alertDialog.show()
        }

        override fun onItemClick(item: LhPlanningActivity?, clickedView: View) {
            if (clickedView.id == R.id.iv_delete) {
                showAlertActivity(item?:LhPlanningActivity(), clickedView)
            }
        }

        override fun onCheckClick(item: ActivitySupportRequired?, clickedView: View) {
        }

        private fun showAlertActivity(data: LhPlanningActivity, iv_delete: View) {
            if (iv_delete.id == R.id.iv_delete)
                deleteActivityAlert(data)
        }

        private fun deleteActivityAlert(data: LhPlanningActivity) {
            val builder = AlertDialog.Builder(requireActivity())
            builder.setMessage(getString(R.string.msg_delete))
            builder.setPositiveButton(getString(R.string.lbl_yes)) { dialog, which ->
                activityPlanningList?.remove(data)
                // Deleting the last activity re-enables activity selection and hides the
                // support-category spinner.
                if (activityPlanningList?.size == 0) {
                    spinnerActivity?.setSelection(0)
                    spinnerActivity?.isEnabled = true
                    spinnerCategoryOfSupport?.visibility = View.GONE
                }
                // A new ActivitySupportRequired is built from the activity name to remove the
                // matching entry. The removal therefore depends on that class's equality check.
                val activityListReq = ActivitySupportRequired(data.getActivity())
                activitySupportReqList?.remove(activityListReq)
                activityAdapter?.notifyDataSetChanged()
                // Only persisted activities carry a planning-activity id. Unsaved ones are removed
                // from memory only.
                if (data.getMemPlanningActivityId() != null) {
                    memberId?.let { mMemberId ->
                        getShgId().toIntOrNull()
                            ?.let { mShgId ->
                                LHPlanningDao().delete(
                                    requireActivity(),
                                    userDetails,
                                    data.getMemPlanningActivityId() ?: 0,
                                    true, mShgId,
                                    mMemberId, data.getApplId()
                                )
                            }
                    }
                }
            }
            builder.setNegativeButton(getString(R.string.lbl_no)) { dialog, which ->
                dialog.dismiss()
            }
            val alertDialog = builder.create()
            alertDialog.show()
        }
    companion object {

        /**
         * This value lives in the companion object, so it is shared by every instance of this
         * fragment. It selects the "Ranking" rules used when counting completed rows.
         */
        private var from: String? = ""
    }
    }
