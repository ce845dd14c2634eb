/*
 * Lets a user build a list of planned support activities for one member by picking a support
 * category and a support type from two spinners, then adding the pair as a text entry. newInstance
 * stores the member and heading in companion fields, which onCreateView reads to fill the top
 * details and the toolbar title, so it must run before the view is created. The host activity must
 * implement FIListener, and it drives the toolbar. Entries live in activitiesList, and each add or
 * confirmed delete rewrites the count label from the list's size.
 */
package com.brarevia.vprp.ui.livelihoodprofile.fragments

import android.app.AlertDialog
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.Button
import android.widget.Spinner
import android.widget.TextView

import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.brarevia.vprp.R
import com.brarevia.vprp.offline.response.Members
import com.brarevia.vprp.ui.livelihoodprofile.adapters.ActivitiesAdapter
import com.brarevia.vprp.ui.shglevel.utils.setTopDetails

import com.brarevia.vprp.base.BaseFragment
import unnamed.FragmentInteractionListener
import com.brarevia.vprp.interfaces.OnListItemSelectListener

class CropsSaveFragment : BaseFragment(), View.OnClickListener, OnListItemSelectListener {

    /**
     * These fields belong to the class, not to an instance, so every CropsSaveFragment shares
     * them, and a later newInstance call replaces the values seen by any open instance.
     */
    companion object {
        var memberData: Members? = null
        var heading: String? = null

        fun newInstance(
            data: Any,
            name: String,
        ): CropsSaveFragment {

            // The cast throws ClassCastException if data is not a Members.
            memberData = data as Members
            heading = name
            return CropsSaveFragment()
        }
    }

    var recycler_activities: RecyclerView? = null
    var btnSave: Button? = null
    var btn_add_activity: Button? = null
    var btnBackToCrops: Button? = null
    var txtActivitiesCount: TextView? = null
    var strSupportCategory: String? = null
    var strTypeOfSupport: String? = null

    var txtTitle: TextView? = null

    var activitiesAdapter: ActivitiesAdapter? = null
    /**
     * Each entry has the form "category / type", built from the two spinner choices when the add
     * button is tapped.
     */
    var activitiesList: MutableList<String>? = mutableListOf()
    lateinit var mListener: FIListener
    lateinit var mlayoutManager: LinearLayoutManager

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Attaching to a host that lacks FIListener fails at once, which ensures the lateinit
        // mListener is set before onStart and initViews use it.
        if (context is FIListener) {
            mListener = context
        } else {
            throw RuntimeException("${requireContext()} must implement FIListener")
        }
    }

    override fun onStart() {
        super.onStart()
        // Runs each time the fragment starts, so the toolbar state is applied again after
        // returning from another screen.
        mListener.setToolbarVisibility(true)
        mListener.showToolbarBack(true)
        mListener.showLangDropDown(false)
        mListener.showHome(true, 1)

    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view = inflater.inflate(R.layout.fragment_crops_save, container, false)
        // Reads the companion memberData, so the top section shows whichever member newInstance
        // last received.
        setTopDetails(requireContext(), view, memberData)
        initViews(view)
        return view
    }

    private fun initViews(root: View) {

        recycler_activities = root.findViewById(R.id.recycler_activities)
        btnSave = root.findViewById(R.id.btnSave)
        btn_add_activity = root.findViewById(R.id.btn_add_activity)
        btnBackToCrops = root.findViewById(R.id.btnBackToCrops)
        txtActivitiesCount = root.findViewById(R.id.txtActivitiesCount)
        btnSave!!.setOnClickListener(this)
        btnBackToCrops!!.setOnClickListener(this)
        btn_add_activity!!.setOnClickListener(this)


        mlayoutManager = LinearLayoutManager(requireActivity())
        recycler_activities!!.hasFixedSize()
        recycler_activities!!.layoutManager = mlayoutManager
        recycler_activities!!.itemAnimator = DefaultItemAnimator()
        // Throws if heading is null, that is, if the fragment was created without newInstance.
        mListener.setToolbarTitle(heading!!)

        // Shows the initial count, which is 0 on a fresh view.
        setActivitiesAdapter()
        setSpinnerData(root)


    }

    private fun setSpinnerData( root : View) {
        // These are fixed option lists, and the chosen text is stored rather than its index.
        val custom_list_row_items_support_category = arrayOf("Inputs", "Infra", "Equipments", "Other")
        val custom_list_row_items_type_of_support = arrayOf("Azola", "Biocuiture", "Biofertilizer", "Other")
        val spinner_support_category = root.findViewById<View>(R.id.spinnerSupportCategory) as Spinner
        val spinner_type_of_support = root.findViewById<View>(R.id.spinnerTypeOfSupport) as Spinner


        // Initializing an ArrayAdapter
        val spinner_support_category_adapter = ArrayAdapter(
            requireContext(),
            android.R.layout.simple_spinner_item,
            custom_list_row_items_support_category
        )
        spinner_support_category_adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item)
        spinner_support_category.setAdapter(spinner_support_category_adapter)

        val spinner_type_of_support_adapter = ArrayAdapter(
            requireContext(),
            android.R.layout.simple_spinner_item,
            custom_list_row_items_type_of_support
        )
        spinner_type_of_support_adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item)
        spinner_type_of_support.setAdapter(spinner_type_of_support_adapter)

        spinner_support_category.onItemSelectedListener = object :
            AdapterView.OnItemSelectedListener {
            override fun onItemSelected(
                parent: AdapterView<*>,
                view: View?,
                position: Int,
                id: Long
            ) {
                // Stores the display string of the chosen row. Until a spinner reports a selection
                // its field stays null, and string concatenation then writes "null" into the
                // entry.
                strSupportCategory = parent.selectedItem.toString()
            }
            override fun onNothingSelected(parent: AdapterView<*>) {

            }
        }

        spinner_type_of_support.onItemSelectedListener = object :
            AdapterView.OnItemSelectedListener {
            override fun onItemSelected(
                parent: AdapterView<*>,
                view: View?,
                position: Int,
                id: Long
            ) {
                strTypeOfSupport = parent.selectedItem.toString()
            }
            override fun onNothingSelected(parent: AdapterView<*>) {

            }
        }
    }

    override fun onClick(p0: View?) {
        when (p0!!.id) {
            R.id.btnBackToCrops -> {
                requireActivity().onBackPressed()
            }
            R.id.btn_add_activity -> {
                // With "Infra" and "Azola" selected this adds "Infra / Azola", and the same pair
                // can be added more than once.
                activitiesList!!.add(strSupportCategory + " / " + strTypeOfSupport)
                setActivitiesAdapter()
            }
        }
    }

    // Refreshes the planned-activities count label
    private fun setActivitiesAdapter() {
        // With two entries, the label reads the activities_to_be_planned text followed by " -
        // (2)".
        txtActivitiesCount!!.text =
            resources.getString(R.string.activities_to_be_planned) + " - (" + activitiesList!!.size + ")"
    }

    override fun onListItemSelected(itemId: Int, data: Any) {

        // Only the remove icon is handled: other item ids are ignored, and a payload that is not a
        // String throws ClassCastException.
        val strData = data as String

        when (itemId) {
            R.id.img_remove -> {
                deleteActivities(strData)
            }
        }
    }

    override fun onListItemLongCLickListner(itemId: Int, data: Any) {

    }

    /**
     * Nothing changes until the user confirms, and choosing no just closes the dialog.
     */
    private fun deleteActivities(data: String) {
        val builder = AlertDialog.Builder(requireActivity())
        builder.setMessage(getString(R.string.msg_delete))
        builder.setPositiveButton(getString(R.string.lbl_yes)) { dialog, which ->
            activitiesList!!.remove(data)
            activitiesAdapter!!.notifyDataSetChanged()
            txtActivitiesCount!!.text =
                resources.getString(R.string.activities_to_be_planned) + " - (" + activitiesList!!.size+ ")"
        }
        builder.setNegativeButton(getString(R.string.lbl_no)) { dialog, which ->
            dialog.dismiss()
        }
        val dialog = builder.create()
        dialog.show()
    }
    /**
     * This is the contract the host activity must implement. It adds nothing to
     * FragmentInteractionListener, which supplies the toolbar calls this fragment makes.
     */
    interface FIListener : FragmentInteractionListener
}
