/*
 * Shows one entitlement's beneficiary form and document checklist, and lets a VO user add, edit,
 * update or view a beneficiary application stored through the offline DAOs. newInstance writes the
 * mode and records into companion fields, and every instance reads those fields during its
 * lifecycle. onCreateView loads the checklist into the adapter, then initViews sets up buttons and
 * fields for the mode, then docCheck builds docList. Button clicks go through validateViews, which
 * builds an AddBeneficiaryRequest, and then to addBeneficiary or editAndUpdate. idForRankOrEdit
 * and isSaved carry the saved record's id and the edit state from one save to the next save or to
 * submitForRanking.
 */
package com.brarevia.vprp.ui.volevel.fragments.entitlements

import android.app.Dialog
import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Color
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.util.Log
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import android.widget.CheckBox
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.widget.AppCompatButton
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.brarevia.vprp.R
import com.brarevia.vprp.base.BaseFragment
import com.brarevia.vprp.interfaces.OnListItemSelectListener
import com.brarevia.vprp.mediator.VOEntMediator
import com.brarevia.vprp.models.profile.UserDetails
import com.brarevia.vprp.offline.dao.EntitlementApplicationDao
import com.brarevia.vprp.offline.dao.EntitlementApplicationRankingDao
import com.brarevia.vprp.offline.dao.EntitlementDao
import com.brarevia.vprp.offline.models.EntitlementApplication
import com.brarevia.vprp.offline.response.DocCheckList
import com.brarevia.vprp.offline.response.Entitlements
import com.brarevia.vprp.offline.response.Metadata
import com.brarevia.vprp.ui.shglevel.adapters.DocChecklistAdapter
import com.brarevia.vprp.ui.shglevel.models.addbeneficiary.request.AddBeneficiaryRequest
import com.brarevia.vprp.ui.shglevel.models.addbeneficiary.request.BasicDetails
import com.brarevia.vprp.ui.shglevel.models.addbeneficiary.request.Beneficiary
import com.brarevia.vprp.ui.shglevel.models.addbeneficiary.request.DocChecklist
import com.brarevia.vprp.ui.shglevel.models.addbeneficiary.request.OtherDetails
import com.brarevia.vprp.ui.shglevel.models.addbeneficiary.request.Request
import com.brarevia.vprp.utils.DownloadHolder
import com.brarevia.vprp.utils.getUserDetails
import com.brarevia.vprp.utils.getVoId
import com.brarevia.vprp.utils.showNonShgListDialogEnt

import java.util.Objects

import unnamed.FragmentInteractionListener
import unnamed.OnListItemCheckListener
import unnamed.VprpPreference

class VOEntitlementMGJCFragment : BaseFragment(),
	View.OnClickListener, OnListItemSelectListener, OnListItemCheckListener {

	/**
	 * These fields are static, so each new instance sees the values from the most recent
	 * newInstance call, and that call must happen before the fragment builds its views.
	 */
	companion object {
		/**
		 * Mode selector read everywhere: "Entitlements" adds, "Ranking" edits an existing
		 * application, "View" shows one read-only; any other value behaves like add in initViews
		 * but does nothing on save.
		 */
		var from: String? = null
		var entitlements: Entitlements? = null
		var applications: EntitlementApplication? = null

		/**
		 * In the non-"Entitlements" branch, data2 must be a non-null EntitlementApplication,
		 * otherwise the cast throws before the fragment is created.
		 */
		fun newInstance(fromWhere: String, data: Any?, data2: Any?)
			: VOEntitlementMGJCFragment {
			from = fromWhere
			if (fromWhere == "Entitlements") {
				entitlements = data as Entitlements
			} else {
				entitlements = data as com.brarevia.vprp.offline.response.Entitlements
				applications = data2 as EntitlementApplication
			}

			return VOEntitlementMGJCFragment()
		}
	}

	var txt_scheme_title: TextView? = null
	lateinit var mlayoutManager: LinearLayoutManager
	var recycler_doc: RecyclerView? = null
	var dialogAdapter: DocChecklistAdapter? = null
	var edt_head: EditText? = null
	var edt_number: EditText? = null
	var edt_name: EditText? = null
	var edt_age: EditText? = null
	var btn_submit: AppCompatButton? = null
	var btn_save: AppCompatButton? = null
	var btn_update: AppCompatButton? = null
	var edt_member: EditText? = null
	var edt_ward_name: EditText? = null
	/**
	 * Empty until a save returns a record, then holds that record's id as text; editAndSave,
	 * editAndUpdate and submitForRanking parse it back to Int.
	 */
	var idForRankOrEdit: String = ""
	/**
	 * Set true when a field changes after a save, so the next Save click takes the "editAndSave"
	 * path and edits the stored record instead of adding a new one.
	 */
	var isSaved: Boolean = false
	private var clickableOverlay: FrameLayout? = null

	lateinit var mListener: FIListener
	lateinit var userDetails: UserDetails
	lateinit var voId: String
	/**
	 * Read by validateViews; docCheck sets it true in every mode, so once the view is built the
	 * checklist check passes.
	 */
	var isDocCheked = false
	/**
	 * One shared object that each add or edit request fills in again; addBeneficiaryRequest sets
	 * bfyName to a non-null value, and that arms the text watchers.
	 */
	var beneficiary: Beneficiary = Beneficiary()
	var metaData: List<Metadata>? = null
	var docListEdit: MutableList<com.brarevia.vprp.ui.shglevel.models.editandupdateranking.request.DocChecklist> =
		ArrayList()
	/**
	 * Holds one request entry per checklist row, indexed like the adapter, and is sent as
	 * docCheckList in every add or edit request.
	 */
	var docList: MutableList<DocChecklist> = ArrayList()

	/**
	 * The host must implement FIListener; otherwise this throws and the fragment cannot attach,
	 * because onStart calls mListener without checking it.
	 */
	override fun onAttach(context: Context) {
		super.onAttach(context)
		if (isAdded) {
			if (context !is FIListener) {
				throw RuntimeException("" + requireContext() + " must implement FIListener")
			}
			mListener = context
		}
	}

	override fun onStart() {
		super.onStart()

		mListener.setToolbarVisibility(true)
		mListener.showToolbarBack(true)
		mListener.showLangDropDown(false)
		mListener.showHome(true, 2)
		// The title follows the mode: add for "Entitlements", edit for "Ranking", and view for
		// every other value.
		if (from == "Entitlements") {
			mListener.setToolbarTitle(getString(R.string.lbl_addBeneficiary))
		}
		else if (from == "Ranking") {
			mListener.setToolbarTitle(getString(R.string.lbl_editBeneficiary))
		}
		else {
			mListener.setToolbarTitle(getString(R.string.lbl_viewBeneficiary))
		}

	}

	override fun onCreateView(
		inflater: LayoutInflater,
		container: ViewGroup?, savedInstanceState: Bundle?): View {
		val view = inflater.inflate(R.layout.fragment_entitlement_vo_mgjc, container, false)
		recycler_doc = view.findViewById(R.id.recycler_dialog_docChecklist)
		mlayoutManager = LinearLayoutManager(requireActivity())
		edt_member = view.findViewById(R.id.edt_member)
		edt_ward_name = view.findViewById(R.id.edt_ward_name)
		recycler_doc?.hasFixedSize()
		recycler_doc?.layoutManager = mlayoutManager
		recycler_doc?.itemAnimator = DefaultItemAnimator()
		// userDetails and voId are loaded before any DAO or mediator call, because the checklist
		// query here, docCheck and getMetaData_2 all pass them on.
		userDetails = getUserDetails()
		voId = getVoId()
		val dao = EntitlementDao()
		val docCheckListData =
			dao.getDocCheckList(requireActivity(), entitlements?.id.toString(), userDetails)
		if (docCheckListData != null) {
			// The adapter is made before docCheck runs, because in "View" mode docCheck writes
			// saved statuses into dialogAdapter; if no checklist comes back, dialogAdapter stays
			// null.
			setAdapter(docCheckListData)
		}
		initViews(view)
		docCheck(view)
		return view
	}

	private fun setAdapter(listDoc: List<DocCheckList>) {
		dialogAdapter = DocChecklistAdapter(requireActivity(), listDoc)
		dialogAdapter?.setListener(this)
		// In "Ranking" mode the adapter starts from the application's saved checklist statuses
		// instead of the defaults.
		if (from == "Ranking") {
			dialogAdapter?.initializeStatus(applications?.docCheckList)
		}
		recycler_doc?.adapter = dialogAdapter
	}

	private fun initViews(v: View) {
		btn_submit = v.findViewById(R.id.btn_submit)
		btn_save = v.findViewById(R.id.btn_save)
		btn_update = v.findViewById(R.id.btn_update)
		txt_scheme_title = v.findViewById(R.id.txt_scheme_title)
		edt_head = v.findViewById(R.id.edt_head)
		edt_number = v.findViewById(R.id.edt_number)
		edt_name = v.findViewById(R.id.edt_name)
		edt_age = v.findViewById(R.id.edt_age)
		clickableOverlay = v.findViewById<View>(R.id.clickableOverlay) as FrameLayout

		clickableOverlay?.setOnClickListener(this)
		txt_scheme_title?.text = entitlements?.entName
		btn_submit?.setOnClickListener(this)
		btn_save?.setOnClickListener(this)
		btn_update?.setOnClickListener(this)

		when (from) {
			"Ranking" -> {
				btn_save?.visibility = View.GONE
				btn_submit?.visibility = View.GONE
				btn_update?.visibility = View.VISIBLE
				if (isAdded){
					val pp = VprpPreference.getInstance()
					val gpCount = pp?.getString(context, "gp_count")
					// gpCount is compared as text, not as a number: "0" keeps Update enabled,
					// while "5", "10" or "00" all sort after "0" and disable it.
					if (gpCount != null) {
						if(gpCount > "0"){
							btn_update?.setBackgroundResource(R.drawable.square_button)
							btn_update?.isEnabled = false
						}else{
							btn_update?.setBackgroundResource(R.drawable.round_button_blue)
							btn_update?.isEnabled = true
						}

					}
					// get(0) needs at least one beneficiary in the application; the form shows
					// only that first one.
					val bfData = applications?.beneficiaries?.get(0)
					Log.d("checkingVoData", "${bfData?.bfyName} ${bfData?.bfyHhHead} ${bfData?.bfyWardNo} ${bfData?.bfyWardName} ${bfData?.bfyAge}")
					edt_member?.setText(bfData?.bfyName)
					edt_head?.setText(bfData?.bfyHhHead)
					edt_number?.setText(bfData?.bfyWardNo.toString())
					edt_ward_name?.setText(bfData?.bfyWardName)
					edt_age?.setText(bfData?.bfyAge.toString())
				}
			}
			"View" -> {
				btn_save?.visibility = View.GONE
				btn_submit?.visibility = View.VISIBLE
				btn_update?.visibility = View.GONE
				// "View" fills the same fields as "Ranking" but adds no text watchers, and its
				// Submit button only navigates back.
				val bfData = applications?.beneficiaries?.get(0)
				edt_member?.setText(bfData?.bfyName)
				edt_head?.setText(bfData?.bfyHhHead)
				edt_number?.setText(bfData?.bfyWardNo.toString())
				edt_ward_name?.setText(bfData?.bfyWardName)
				edt_age?.setText(bfData?.bfyAge.toString())
			}
			else -> {
				btn_save?.visibility = View.VISIBLE
				btn_submit?.visibility = View.VISIBLE
				btn_update?.visibility = View.GONE
				// New entries start with Save enabled and Submit disabled; Submit turns on only
				// after a save returns a record.
				enableDisableSaveButton(true)
				enableDisableSubmitButton(false)
				textChangeCaptures(edt_head)
				textChangeCaptures(edt_number)
				textChangeCaptures(edt_name)
				textChangeCaptures(edt_age)
			}
		}
		getMetaData_2()
	}

	private fun initTopViewsAndValues(view: View) {
		val txt_name: TextView = view.findViewById(R.id.txt_name)
		val txt_gpId: TextView = view.findViewById(R.id.txt_gpId)
		val txt_voName: TextView = view.findViewById(R.id.txt_voName)
		edt_member = view.findViewById<EditText>(R.id.edt_member)
		txt_name.text = VprpPreference.getInstance()
			?.getString(requireActivity(), "crp_name")
		txt_voName.text = VprpPreference.getInstance()
			?.getString(requireActivity(), "vo_name")
		txt_gpId.text = VprpPreference.getInstance()
			?.getString(requireActivity(), "gp_num")
	}

	/**
	 * Each watcher reacts only after a first save has set beneficiary.bfyName: any edit then sets
	 * isSaved and switches back to Save on, Submit off, so the changes have to be saved before
	 * they can be submitted.
	 */
	private fun textChangeCaptures(editText: EditText?) {
		editText?.addTextChangedListener(object : TextWatcher {
			override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {

			}

			override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
				if (beneficiary.bfyName != null) {
					isSaved = true
					enableDisableSaveButton(true)
					enableDisableSubmitButton(false)
				}
			}

			override fun afterTextChanged(s: Editable) {

			}
		})
	}

	/**
	 * Enabled uses a tinted drawable; disabled paints a plain grey background. In both cases the
	 * text is white and isEnabled is set to match.
	 */
	private fun enableDisableSaveButton(isEnable: Boolean) {
		if (isEnable) {
			btn_save?.setBackgroundResource(R.drawable.square_button)
			val buttonColor = ContextCompat.getColor(requireContext(), R.color.button_color)
			btn_save?.backgroundTintList = ColorStateList.valueOf(buttonColor)
			btn_save?.setTextColor(Color.WHITE)
			btn_save?.isEnabled = true
		} else {
			btn_save?.setBackgroundResource(R.drawable.square_button)
			btn_save?.setBackgroundColor(resources.getColor(R.color.grey_next_btn))
			btn_save?.setTextColor(Color.WHITE)
			btn_save?.isEnabled = false
		}

	}

	private fun enableDisableSubmitButton(isEnable: Boolean) {
		if (isEnable) {
			btn_submit?.setBackgroundResource(R.drawable.round_button)
			btn_submit?.setTextColor(Color.WHITE)
			btn_submit?.isEnabled = true
		} else {
			btn_submit?.setBackgroundResource(R.drawable.round_button_green_light)
			btn_submit?.setTextColor(Color.LTGRAY)
			btn_submit?.isEnabled = false
		}
	}

	/**
	 * Checklist rows come from the mediator and the download cache, which is a different source
	 * from the DAO list shown in the adapter.
	 */
	private fun docCheck(view: View) {
		val txtDoc: TextView = view.findViewById(R.id.txt_docCheck)
		val chkBox: CheckBox = view.findViewById(R.id.checkbox_docCheck)
		val mediator = VOEntMediator()
		val getDocCheckListResponse : List<DocCheckList>? = mediator.getDocCheckList(requireActivity(), entitlements?.id.toString(), userDetails, DownloadHolder.downloadResponse)
		// docList gets one entry per checklist row, taking that row's id and status, with verified
		// true. onListItemChecked later replaces entries by adapter position, so this list must
		// have the same length as the adapter's list.
		docList = ArrayList()
		if (getDocCheckListResponse != null) {
			for (i in getDocCheckListResponse.indices){
				val req = DocChecklist()
				req.isVerified = true
				req.ckCheckStatus = getDocCheckListResponse[i].status
				req.ckId = getDocCheckListResponse[i].id
				docList.add(i, req)
			}
		}
		// "View" hides the checkbox and copies saved ids and statuses onto the response rows, but
		// only up to the shorter list; for example 3 saved and 5 rows updates rows 0 to 2.
		if (from == "View") {
			chkBox.visibility = View.GONE
			val applicationData = applications?.docCheckList
			if (applicationData != null) {
				dialogAdapter?.initializeStatus(applicationData)
				dialogAdapter?.notifyDataSetChanged()
				val range = minOf(applicationData.size,
					getDocCheckListResponse?.size ?: 0
				)
				for (i in 0 until range) {
					getDocCheckListResponse?.get(i)?.id =
						applicationData[i].ckId?.toIntOrNull()
					getDocCheckListResponse?.get(i)?.status =
						applicationData[i].ckCheckStatus
				}
			}
		} else if (from == "Ranking") {
			chkBox.visibility = View.VISIBLE
			val applicationData = applications?.docCheckList
			if (applicationData != null) {
				for (i in applicationData.indices) {
					getDocCheckListResponse?.get(i)?.id =
						applicationData[i].ckId?.toIntOrNull()
					getDocCheckListResponse?.get(i)?.status =
						applicationData[i].ckCheckStatus
					getDocCheckListResponse?.get(i)?.let {
						docList[i].ckId = it.id
						docList[i].ckCheckStatus = it.status
					}
				}
			}
		} else {
			chkBox.visibility = View.VISIBLE
		}
		// Every mode ends with the box checked and isDocCheked true.
		chkBox.isChecked = true
		isDocCheked = true
	}


	/**
	 * Confirms a new add; pressing Done both closes the dialog and leaves the screen.
	 */
	private fun showCustomSave() {
		val addAdharDialog = Dialog(requireActivity())
		addAdharDialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
		addAdharDialog.setContentView(R.layout.custom_save)
		val button: AppCompatButton = addAdharDialog.findViewById(R.id.btn_done)
		button.setOnClickListener {
			addAdharDialog.dismiss()
			navigationManager?.navigateBack()
		}
		addAdharDialog.show()
	}

	private fun showDocumentDialog(listDoc: List<DocCheckList>) {
		val addAdharDialog = Dialog(requireActivity())
		addAdharDialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
		addAdharDialog.setContentView(R.layout.dialog_document_checklist)
		addAdharDialog.setCancelable(false)
		val window = addAdharDialog.window
		val wlp = Objects.requireNonNull(window)?.attributes
		if (wlp != null) {
			wlp.gravity = Gravity.CENTER
			wlp.flags = wlp.flags and WindowManager.LayoutParams.FLAG_DIM_BEHIND.inv()
		}
		window?.attributes = wlp
		addAdharDialog.window?.setLayout(
			WindowManager.LayoutParams.MATCH_PARENT,
			WindowManager.LayoutParams.WRAP_CONTENT
		)

		val dialog_recycler = addAdharDialog.findViewById<RecyclerView>(R.id.recycler_dialog_docChecklist)
		val btnSubmit: AppCompatButton = addAdharDialog.findViewById(R.id.btn_done)
		val mlayoutManager = LinearLayoutManager(requireActivity())
		dialog_recycler.hasFixedSize()
		dialog_recycler.layoutManager = mlayoutManager
		dialog_recycler.itemAnimator = DefaultItemAnimator()

		val dialogAdapter = DocChecklistAdapter(requireActivity(), listDoc)
		dialogAdapter.setListener(this)
		dialog_recycler.adapter = dialogAdapter
		btnSubmit.setOnClickListener {
			addAdharDialog.dismiss()
		}
		addAdharDialog.show()
	}

	/**
	 * btn_submit goes back in "View" and submits for ranking in any other mode; btn_save picks
	 * "editAndSave" or "save" based on isSaved; btn_update always uses "update".
	 */
	override fun onClick(v: View?) {
		when (v?.id) {
			R.id.btn_submit -> {
				if (from == "View") {
					navigationManager?.navigateBack()
				} else {
					submitForRanking()
				}
			}
			R.id.btn_save -> {
				if (isSaved) {
					validateViews("editAndSave")
				} else {
					validateViews("save")
				}
			}
			R.id.btn_update -> {
				validateViews("update")
			}
			R.id.clickableOverlay -> {
				// The overlay above the member field opens the non-SHG member picker and passes it
				// the form's EditTexts, userDetails and voId.
				showNonShgListDialogEnt(
					requireContext(),
					requireActivity(),
					edt_member,
					edt_head,
					edt_number,
					edt_ward_name,
					edt_age,
					userDetails,
					voId
				)
			}
		}
	}


	/**
	 * Checks run in order and only the first failure shows a toast. Example: age "17" fails the 18
	 * minimum, and "abc" parses to 0 and also fails. After all checks pass, the request goes out
	 * only in "Entitlements" or "Ranking" mode; otherwise nothing is sent.
	 */
	private fun validateViews(req: String) {
		if (edt_member?.text.toString().equals("")) {
			Toast.makeText(requireActivity(), getString(R.string.msg_enter_MemName), Toast.LENGTH_SHORT).show()
		} else if (edt_head?.text.toString().equals("")) {
			Toast.makeText(requireActivity(), getString(R.string.msg_enter_hoh), Toast.LENGTH_SHORT).show()
		} else if (edt_number?.text.toString().equals("")) {
			Toast.makeText(requireActivity(), getString(R.string.msg_enter_wardNum), Toast.LENGTH_SHORT).show()
		} else if (edt_age?.text.toString().equals("")) {
			Toast.makeText(requireActivity(), getString(R.string.msg_enter_age), Toast.LENGTH_SHORT).show()
		} else if ((edt_age?.text.toString().toIntOrNull() ?: 0) < 18) {
			Toast.makeText(requireActivity(), getString(R.string.msg_enter_validAge), Toast.LENGTH_SHORT).show()
		} else if (!isDocCheked) {
			Toast.makeText(requireActivity(), getString(R.string.msg_doc_check_list), Toast.LENGTH_SHORT).show()
		} else {
			if (from == "Entitlements") {
				addBeneficiaryRequest(req)
			} else if (from == "Ranking") {
				editBeneficiaryRequest(req)
			}
		}

	}

	/**
	 * The request carries the form values, voRequest true, ranking "false", the current docList
	 * and one empty OtherDetails; for "editAndSave", editBeneficiaryRequest builds its own request
	 * and this one is dropped.
	 */
	private fun addBeneficiaryRequest(req: String) {
		//--------Individual Details----------------
		val list: ArrayList<Beneficiary> = ArrayList()
		beneficiary.bfyName = edt_member?.text.toString()
		beneficiary.bfyHhHead = edt_head?.text.toString()
		beneficiary.bfyWardName = edt_ward_name?.text.toString()
		beneficiary.bfyWardNo = edt_number?.text.toString().toIntOrNull()
		beneficiary.bfyAge = edt_age?.text.toString().toIntOrNull()
		list.add(0, beneficiary)
		//------------------------------------------------------

		//-------Final Request Object---------------
		val request = Request()
		request.beneficiaries = list
		val basicDetails = BasicDetails()
		basicDetails.voRequest = true
		request.basicDetails = basicDetails

		val list2: ArrayList<OtherDetails> = ArrayList()
		val details = OtherDetails()

		list2.add(0, details)
		request.ranking = "false"
		request.docCheckList = docList
		request.otherDetails = list2
		//------------------------------------------

		val addRequest = AddBeneficiaryRequest()
		addRequest.request = request
		if(req == "editAndSave"){
			editBeneficiaryRequest(req)
		}else{
			addBeneficiary(addRequest)
		}

	}

	/**
	 * For "editAndSave" the target id is the record created earlier in this screen; for "save" or
	 * "update" it is the opened application's id. Unlike the add request, ranking is left unset
	 * and memberName is also filled.
	 */
	private fun editBeneficiaryRequest(req:String) {
		//--------Individual Details----------------
		val list: ArrayList<Beneficiary> = ArrayList()
		if(req == "editAndSave"){
			beneficiary.id = idForRankOrEdit.toIntOrNull()
		}else{
			beneficiary.id = applications?.id
		}
		beneficiary.bfyName = edt_member?.text.toString()
		beneficiary.bfyHhHead = edt_head?.text.toString()
		beneficiary.bfyWardName = edt_ward_name?.text.toString()
		beneficiary.bfyWardNo= edt_number?.text.toString().toIntOrNull()
		beneficiary.bfyAge = edt_age?.text.toString().toIntOrNull()
		beneficiary.memberName = edt_member?.text.toString()
		list.add(0, beneficiary)
		//------------------------------------------------------

		//-------Final Request Object---------------
		val request = Request()
		request.beneficiaries = list
		val basicDetails = BasicDetails()
		basicDetails.voRequest = true
		request.basicDetails = basicDetails

		val list2: ArrayList<OtherDetails> = ArrayList()
		val details = OtherDetails()

		list2.add(0, details)
		request.docCheckList = docList
		request.otherDetails = list2
		//------------------------------------------

		val add = AddBeneficiaryRequest()
		add.request = request

		editAndUpdate(add, req)
	}


	/**
	 * A null entitlement id turns into the text "null" and a non-numeric voId fails to parse;
	 * either one skips the DAO call, so response stays null and nothing changes on screen.
	 */
	private fun addBeneficiary(addRequest: AddBeneficiaryRequest) {
		var response: EntitlementApplication? = null
		val entitlementId = entitlements?.id.toString()
		val dao = EntitlementApplicationDao()
		val userId = voId.toIntOrNull()

		if (userId != null) {
			val entId = entitlementId.toIntOrNull()
			if (entId != null) {
				response = dao.addEntitlementRequest(requireActivity(), userDetails, addRequest, entId, userId, 0)
			}
		}
		if (response != null) {
			// After a successful add, the new id is kept for submitForRanking or a later edit, and
			// Save turns off while Submit turns on.
			idForRankOrEdit = response.id.toString()
			showCustomSave()
			isSaved = false
			enableDisableSaveButton(false)
			enableDisableSubmitButton(true)
		}
	}

	private fun editAndUpdate(editRequest: AddBeneficiaryRequest, req: String) {
		var response: EntitlementApplication? = null
		// The record id falls back to 0 when idForRankOrEdit is empty or non-numeric, or when the
		// application has no id.
		var vo = 0
		if(req == "editAndSave"){
			vo = idForRankOrEdit.toIntOrNull() ?:0
		}else{
			vo = applications?.id ?: 0
		}

		val entitlementId = entitlements?.id
		val dao = EntitlementApplicationDao()

		// Here the entitlement id is parsed directly, so both a null id and a non-numeric id skip
		// editEntitlementRequest.
		if (entitlementId != null) {
			val userId = voId.toIntOrNull()
			if (userId != null) {
				val entId = entitlementId.toIntOrNull()
				if (entId != null) {
					response = dao.editEntitlementRequest(requireActivity(), userDetails, editRequest, entId, userId, 0, vo)
				}
			}
		}
		// The update message and back navigation happen only when editEntitlementRequest ran
		// and returned a record.
		if(req == "update"){
			if (response != null) {
				Toast.makeText(requireActivity(), getString(R.string.msg_beneficiary_updated), Toast.LENGTH_SHORT).show()
				navigationManager?.navigateBack()
			}
		}else if (response != null) {
			// This keeps the returned record id for submitForRanking and later edits.
			idForRankOrEdit = response.id.toString()
			Toast.makeText(requireActivity(), getString(R.string.msg_beneficiary_saved), Toast.LENGTH_SHORT).show()
			isSaved = false
			enableDisableSaveButton(false)
			enableDisableSubmitButton(true)
		}
	}

	/**
	 * Stores the metadata list for the current entitlement in metaData, using the same download
	 * cache as docCheck.
	 */
	private fun getMetaData_2() {
		val mediator = VOEntMediator()
		metaData = mediator.getMetaDataList(requireActivity(), entitlements?.id.toString(), userDetails, DownloadHolder.downloadResponse)
	}

	/**
	 * A Submit button that can be pressed exists only in add mode after a save, so idForRankOrEdit
	 * normally holds an id here; if it does not parse, the DAO call is skipped, but the toast and
	 * the back navigation still run.
	 */
	private fun submitForRanking() {

		val dao = EntitlementApplicationRankingDao()
		idForRankOrEdit.toIntOrNull()?.let {
			dao.submitForRanking(requireActivity(), it, userDetails)
		}
		Toast.makeText(requireActivity(), getString(R.string.msg_submitted_for_ranking), Toast.LENGTH_SHORT).show()
		navigationManager?.navigateBack()
	}

	override fun onListItemSelected(itemId: Int, data: Any) {

	}

	/**
	 * data must be a DocCheckList and position must fall inside docList, which docCheck sized from
	 * the checklist response. The entry is replaced with the row's current id and status, and
	 * itemId and checked are ignored.
	 */
	override fun onListItemChecked(itemId: Int, data: Any?, position: Int, checked: String) {
		val checkListItem = data as DocCheckList
		val request = DocChecklist()
		request.ckId = checkListItem.id
		request.ckCheckStatus = checkListItem.status
		request.isVerified = true
		docList[position] = request
	}

	override fun onListItemLongCLickListner(itemId: Int, data: Any) {
	}

	override fun onListItemLongClickListener(itemId: Int, data: Any?, position: Int, checked: Boolean) {
	}


	/**
	 * Contract the host activity must implement; onAttach enforces it, and onStart uses it to set
	 * the toolbar.
	 */
	interface FIListener : FragmentInteractionListener {
	}

}
