package com.brarevia.vprp.ui.shglevel.fragments.livelihoods

import android.app.Dialog
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.Spinner
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.brarevia.vprp.base.BaseFragment
import com.brarevia.vprp.interfaces.OnListItemSelectListener
import com.brarevia.vprp.offline.models.ActivitySTCheckList
import com.brarevia.vprp.offline.response.Members
import com.brarevia.vprp.offline.response.Shglist
import com.brarevia.vprp.ui.shglevel.adapters.ActivityAdapter
import com.brarevia.vprp.ui.shglevel.adapters.ActivitySupportAdapter
import com.brarevia.vprp.ui.shglevel.adapters.ShgCategoryOfSupportAdapterOld
import com.brarevia.vprp.ui.shglevel.adapters.ShgIndividualCropAdapter
import com.brarevia.vprp.ui.shglevel.adapters.SupportAdapter
import com.brarevia.vprp.ui.shglevel.models.addbeneficiary.request.Beneficiary
import com.brarevia.vprp.ui.shglevel.models.addbeneficiary.request.DocChecklist
import com.brarevia.vprp.ui.shglevel.models.editandupdateranking.request.Benificiary
import com.brarevia.vprp.ui.shglevel.models.planning.ActivitySupportRequired
import com.brarevia.vprp.ui.shglevel.models.planning.LhPlanningActivity
import com.brarevia.vprp.ui.shglevel.models.planning.LhPlanningSupport
import com.brarevia.vprp.ui.volevel.models.JobCardList
import unnamed.OnGroupListItemSelectListener
import unnamed.OnGroupListItemSelectListenerPopUp
import unnamed.OnListItemCheckListener

// Holds the livelihood, crop, activity, support and planning state of the fragment.
class SHGLivelihoodGFFragment() : BaseFragment(), View.OnClickListener,
    OnGroupListItemSelectListener, OnListItemSelectListener, OnListItemCheckListener,
    OnGroupListItemSelectListenerPopUp {

    /**
     * Reading this before it is assigned throws UninitializedPropertyAccessException, so any code
     * that touches the list layout must run after the assignment.
     */
    lateinit var mlayoutManager: LinearLayoutManager
    /**
     * This starts at 0, so until it is set it points at the first item rather than at no item.
     */
    var position: Int = 0
    var dialog: BottomSheetDialog? = null
    var strTypeOfSeason: String? = null
    var strTypeOfArea: String? = null
    var strTypeOfCropArea: String? = null
    var strSupportCategory: String? = null
    var activityId: Int? = null
    var strActivityId: String? = null

    /**
     * This starts as a default-built instance rather than null, so it can be read before anything
     * is assigned. The same holds for the other Beneficiary and Benificiary fields and joblist.
     */
    var beneficiaryToEnableDisable: Beneficiary = Beneficiary()
    var stredtSupportOther: String? = null
    var isNewExisting: Int? = null
    var domainId: Int? = null
    var isCategoryAdded: Boolean? = null

    var beneficiaryToSend: Beneficiary = Beneficiary()
    var beneficiaryListEdit: List<Benificiary?> = ArrayList()
    var beneficiaryListEditToSend: List<Benificiary?> = ArrayList()
    var beneficiaryEdit: Benificiary = Benificiary()
    var beneficiaryEditToSend: Benificiary = Benificiary()
    var typeOfSupportId: Int? = null
    var categoryOfSupportId: Int? = null
    var strCategoryOfSupport: String? = null
    var strActivityTypeId: String? = null
    var strTypeOfSupport: String? = null
    var strTypeOfSupportId: Int? = null
    var strActivity: String? = null
    var itemDataShg: Shglist? = null
    var itemDataMember: Members? = null

    var activityAdapter: ActivityAdapter? = null
    var membersAdapter: ShgIndividualCropAdapter? = null
    var supportAdapter: SupportAdapter? = null
    var dialogAdapter: ActivitySupportAdapter? = null
    var activitiesAdapter: ShgCategoryOfSupportAdapterOld? = null
    var alertDialogMember: Dialog? = null

    var txtTitle: TextView? = null

    var spinnerActivity: Spinner? = null
    var spinnerCategoryOfSupport: Spinner? = null
    var spinnerTypeOfSupport: Spinner? = null
    var spinAgricultureCategory: Spinner? = null
    var spinSeason: Spinner? = null
    var spinArea: Spinner? = null
    var txtSeason: TextView? = null
    var edt_area_for_crop: EditText? = null
    var txtCrop: TextView? = null
    var txtActivitiesCount: TextView? = null
    var txtAreaUnit: TextView? = null
    var edtSupportOther: EditText? = null
    var recycler_farm: RecyclerView? = null
    var btnSave: Button? = null
    var btn_add_activity: Button? = null
    var btn_add: TextView? = null
    var recycler_activities: RecyclerView? = null
    var txt_scheme_title: TextView? = null
    var btn_add_crop: Button? = null
    var btn_previous: Button? = null

    var joblist: JobCardList = JobCardList()
    /**
     * These are typed as read-only List even though they start as ArrayList. Through this type
     * they are replaced by assigning a new list, not changed in place.
     */
    var docList: List<DocChecklist?> = ArrayList()
    var docListEdit: List<DocChecklist?> = ArrayList()
    /**
     * Both the reference and the elements are nullable. Callers have to handle a null list as well
     * as null entries.
     */
    var cropsList: List<String?>? = ArrayList()
    var cropNameList: List<String?>? = ArrayList()
    var activitiesList: List<ActivitySTCheckList?>? = ArrayList()
    var activityIds: List<String?>? = ArrayList()
    var activityTypeIds: List<String?>? = ArrayList()


    /**
     * These flags are nullable, so null means "not set yet" and is a separate state from false.
     * Checks must tell the two apart rather than treating null as false.
     */
    var isAvailKharif: Boolean? = null
    var isAvailZaid: Boolean? = null
    var isAvailRabi: Boolean? = null
    var isAvailRTYear: Boolean? = null

    /**
     * These lists start as null, not empty, so callers must null-check or assign a list before
     * adding items. An empty list and "never loaded" are two separate states here.
     */
    var activityPlanningList: MutableList<LhPlanningActivity>? = null
    /**
     * This is a separate reference from activityPlanningList. It only holds independent contents
     * if a new list is assigned to it, not the same instance.
     */
    var copyactivityPlanningList: MutableList<LhPlanningActivity>? = null
    var activitySupportReqList: MutableList<ActivitySupportRequired>? = null


    var supportPlanningList: MutableList<LhPlanningSupport>? = null


}
