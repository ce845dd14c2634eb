/*
 * Shows one SHG's livelihood summary and exports it as a PDF. onCreateView reads the user details
 * and SHG id, counts entitlement requests through EntitlementDao, then getMembersList sums the
 * per-member new and change request counts from LHSummaryDao into the header and the member list.
 * Clicks go through onClick. Download hides its button and goes through requestPermission or the
 * permission launcher to loadView, which draws summary_base into a bitmap and writes a one-page
 * PDF. Submit asks for confirmation, marks the SHG submitted to the VO and navigates back. The
 * companion's from value must be set by newInstance before the view is created, because it decides
 * which buttons show and whether members load.
 */
package com.brarevia.vprp.ui.shglevel.fragments

import android.app.AlertDialog
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.pdf.PdfDocument
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Environment
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.Spinner
import android.widget.TextView
import android.widget.Toast

import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.widget.AppCompatButton
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.google.gson.Gson
import com.brarevia.vprp.R
import com.brarevia.vprp.base.BaseFragment
import com.brarevia.vprp.models.profile.UserDetails
import com.brarevia.vprp.offline.dao.EntitlementApplicationDao
import com.brarevia.vprp.offline.dao.EntitlementApplicationRankingDao
import com.brarevia.vprp.offline.dao.LHPlanningRankingDao
import com.brarevia.vprp.offline.dao.EntitlementDao
import com.brarevia.vprp.offline.dao.ShgDao
import com.brarevia.vprp.offline.dao.LHSummaryDao
import com.brarevia.vprp.offline.models.EntitlementApplication
import com.brarevia.vprp.offline.models.LHSubmissionSummary
import com.brarevia.vprp.offline.response.Entitlements
import com.brarevia.vprp.offline.response.Members
import com.brarevia.vprp.offline.shgupload.livelihoodplans.ShgLhUploadRequest
import com.brarevia.vprp.ui.shglevel.adapters.OnListItemSelectListenerAdapter
import com.brarevia.vprp.ui.shglevel.adapters.SHGLHSummaryMembersAdapter
import com.brarevia.vprp.utils.getUserDetails
import com.brarevia.vprp.utils.getShgId
import com.brarevia.vprp.utils.saveDataToFile
import com.brarevia.vprp.utils.saveToGallery

import java.io.File
import java.io.FileOutputStream
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

import unnamed.FragmentInteractionListener
import unnamed.VprpPreference

/**
 * Livelihood summary of one SHG ("summaryLH", or "submitLH" before submitting to the VO): totals of
 * entitlement requests and livelihood-plan request counts, the member list, and an export of the
 * visible layout as a single-page PDF in Downloads. The VO counterpart is VOLHSummaryFragment.
 */
class SHGLHSummaryFragment : BaseFragment(), OnListItemSelectListenerAdapter, View.OnClickListener {

    /**
     * Holds the inflated layout. The permission callback and requestPermission look up
     * summary_base through it, so they do nothing when it is null.
     */
    var root: View? = null
    lateinit var mListener: FIListener
    lateinit var mlayoutManager: LinearLayoutManager
    var recycler_entitlements: RecyclerView? = null

    var membersAdapter: SHGLHSummaryMembersAdapter? = null
    var txt_name: TextView? = null
    var txt_date: TextView? = null
    var btn_lh_download: LinearLayout? = null

    var txt_voId: TextView? = null
    var txt_voName: TextView? = null
    var txt_gpId: TextView? = null
    var txt_mem_count: TextView? = null
    var txt_total_new_req: TextView? = null
    var txt_total_change_req: TextView? = null

    var txtchange_Req_VPRP: TextView? = null
    var txtNew_Req_Plan: TextView? = null
    lateinit var userDetails: UserDetails
    /**
     * Adds up status-2 application counts over the entitlement items. Nothing in onCreateView
     * clears it, so each pass through onCreateView adds to its current value.
     */
    var existing = 0
    /**
     * Set once per onCreateView to the sum of applCount over entList.
     */
    var totalRequest: Int = 0

    var shgName: String = ""
    lateinit var shgId: String
    /**
     * Receives every item whose planType is "entitlement". Like existing, it is appended to and
     * not cleared in onCreateView.
     */
    var entList = emptyList<Entitlements>().toMutableList()
    /**
     * Kept as a field but zeroed at the start of getMembersList, so it always holds the total of
     * the latest call.
     */
    var newPlan: Int = 0
    /**
     * requestPermission overwrites both flags with the current grant state before any request, and
     * the launcher callback uses them as the fallback for permissions it did not ask about.
     */
    private var isReadPermissionGranted = false
    private var isWritePermissionGranted = false

    var btn_submit: AppCompatButton? = null
    var btn_submit_offline: AppCompatButton? = null

    var spinnerSubReason: Spinner? = null
    var strSpinnerReason: String? = ""
    var strReasonId: String? = null
    var edtOther: EditText? = null
    /**
     * Holds the free-text reason, or "Other" when that text is empty, before the offline upload
     * data is built from it.
     */
    var strEditOther: String = ""

    /**
     * Each result falls back to the earlier flag when a permission was not in the request map, so
     * a permission granted before the request still counts as granted.
     */
    private val permissionLauncher =
        registerForActivityResult(
            ActivityResultContracts.RequestMultiplePermissions()
        ) { isGranted ->
            isReadPermissionGranted =
                isGranted[android.Manifest.permission.READ_EXTERNAL_STORAGE] ?: isReadPermissionGranted
            isWritePermissionGranted =
                isGranted[android.Manifest.permission.WRITE_EXTERNAL_STORAGE] ?: isWritePermissionGranted
            if (isReadPermissionGranted && isWritePermissionGranted) {
                // The export runs only once both flags are true. Any denial shows the download
                // button again so the export can be retried.
                root?.let { loadView(it.findViewById(R.id.summary_base)) }
            } else {
                btn_lh_download?.visibility = View.VISIBLE
                showToast("Permission denied. You can't download the PDF.")
            }

        }

    /**
     * Declares no members of its own. onAttach checks the host against this type before the
     * toolbar calls in onStart use it.
     */
    interface FIListener : FragmentInteractionListener {



    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The listener is assigned only when the fragment is already added. Otherwise mListener
        // stays uninitialized and onStart throws when it reads it.
        if (isAdded) {
            // The host activity passed as context must implement FIListener, otherwise attaching
            // fails with a RuntimeException that names the context.
            if (context !is FIListener) {
                throw RuntimeException(
                    "${requireContext()} must implement FIListener"
                )
            }
            mListener = context
        }
    }

    override fun onStart() {
        super.onStart()
        // The toolbar state is set again on every start, not only at creation, so the title, back
        // and home settings are applied each time the fragment becomes visible.
        mListener.setToolbarVisibility(true)
        mListener.showToolbarBack(true)
        mListener.showLangDropDown(false)
        mListener.showHome(true, 1)
        mListener.setToolbarTitle(getString(R.string.lbl_shg_summary))
    }

    companion object {

        /**
         * Held in the companion, not in arguments, so every instance shares it and a later
         * newInstance call overwrites it for any fragment still alive. It is not restored after
         * process death.
         */
        var from: String? = null
        /**
         * A fragment created without this call, for example one rebuilt by the framework, sees
         * whichever value was set last, or null.
         */
        fun newInstance(fromWhere: String): SHGLHSummaryFragment {
            from = fromWhere
            return SHGLHSummaryFragment()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        root = inflater.inflate(R.layout.fragment_lh_summary, container, false)
        // Both values are read before any DAO call because every query below needs them. A
        // non-numeric SHG id leaves all the lists empty and the totals at zero.
        userDetails = getUserDetails()
        shgId = getShgId()
        txt_name = root?.findViewById(R.id.txt_name)
        txt_voName = root?.findViewById(R.id.txt_voName)
        txt_voId = root?.findViewById(R.id.txt_voId)
        txt_gpId = root?.findViewById(R.id.txt_gpId)
        txt_date = root?.findViewById(R.id.txt_date)
        txt_mem_count = root?.findViewById(R.id.txt_mem_count)
        txt_total_new_req = root?.findViewById(R.id.txt_total_new_req)
        txt_total_change_req = root?.findViewById(R.id.txt_total_change_req)

        recycler_entitlements = root?.findViewById(R.id.recycler_members)
        mlayoutManager = LinearLayoutManager(requireActivity())
        recycler_entitlements?.hasFixedSize()
        recycler_entitlements?.layoutManager = mlayoutManager
        recycler_entitlements?.itemAnimator = DefaultItemAnimator()

        btn_lh_download = root?.findViewById(R.id.btn_lh_download)
        btn_lh_download?.setOnClickListener(this)
        btn_submit = root?.findViewById(R.id.btn_submit)
        btn_submit?.setOnClickListener(this)
        // Only the submit flow offers Submit; the summary view shows the totals alone
        btn_submit?.visibility = if (from.equals("submitLH")) View.VISIBLE else View.GONE

        val entitlementDao = EntitlementDao()

        // An SHG id that is not numeric yields a null list, and every total stays zero.
        val entitlementList = shgId.toIntOrNull()?.let {
            entitlementDao.getEntitlementsList(
                requireActivity(), userDetails, it
            )
        }
        if (entitlementList != null) {
            for (j in entitlementList.indices) {
                // Only items with planType "entitlement" are counted. Applications with status 2
                // add to existing, and applCount, with null counted as 0, adds to
                // totalRequest.
                if (entitlementList[j].planType.equals("entitlement")) {
                    entList.add(entitlementList[j])
                    val strId = entitlementList[j].id
                    var entAppl: List<EntitlementApplication>? = null
                    // An id that is null or not an integer contributes no applications rather than
                    // failing.
                    if (strId != null && strId.toIntOrNull() != null)
                        // The entitlement id and the fixed status 2 are passed to getEntAppl,
                        // which returns null when the fragment is detached.
                        entAppl = getEntAppl(strId.toInt(), 2)
                    // For example, an entitlement with three matching applications adds 3, and a
                    // null result adds 0.
                    existing += (entAppl?.size ?: 0)
                }
            }
        }
        var newEntitlements = 0
        // For example, applCount values of 2, null and 5 give totalRequest 7.
        for (k in entList.indices) {
            newEntitlements += entList[k].applCount ?: 0
        }
        totalRequest = newEntitlements

        // The download button is hidden for both submit flows and shown otherwise, including when
        // from is null.
        if (from.equals("submitEnt") || from.equals("submitLH"))
            btn_lh_download?.visibility = View.GONE
        else
            btn_lh_download?.visibility = View.VISIBLE

        // Both LH entry points query with "submitLH", so summaryLH shows the same summary list as
        // a submit.
        if (from.equals("submitLH") || from.equals("summaryLH"))
            getMembersList("submitLH")
        return root
    }

    /**
     * The parameter from shadows the companion's from, so the checks inside use the value that was
     * passed in. For example, two members with detail rows of (new 1, change 0) and (new 2, change
     * 3) display 3 new, 3 change and a member count of 2.
     */
    private fun getMembersList(from: String) {

        var changeReq = 0
        newPlan = 0
        // The result is null when shgId is not numeric, and then no adapter is set.
        val summaryList = shgId.toIntOrNull()?.let {
            LHSummaryDao().getSummaryList(
                requireActivity(), userDetails, it, from
            )
        }
        // The check is always true for the value passed from onCreateView. It guards against other
        // callers.
        if (from == "submitLH" || from == "summaryLH") {
            if (summaryList != null) {
                for (i in summaryList.indices) {
                    for (j in 0..< summaryList[i].summaryDetailsList.size) {
                        // newPlan is a field reset at the start of each call, and changeReq is
                        // local, so both start at zero each time.
                        newPlan += summaryList[i].summaryDetailsList[j].newReqCount ?: 0
                        changeReq += summaryList[i].summaryDetailsList[j].existingReqCount ?: 0
                    }
                }
            }
            txt_total_new_req?.text = newPlan.toString()
            txt_total_change_req?.text = changeReq.toString()
        }
        // With a null list the adapter is left unchanged, while the totals above still show 0.
        summaryList?.let { setAdapter(it) }
        // A null list shows the text "null", not "0", because the safe call on size gives null.
        txt_mem_count?.text = summaryList?.size.toString()
    }

    /**
     * Returns the applications in this SHG for one entitlement id with the given status. The other
     * arguments are passed through unchanged to the DAO.
     */
    private fun getEntAppl(entId: Int, status: Int): List<EntitlementApplication>? {

        // Returns null when the fragment is detached, so requireContext cannot throw here.
        if (!isAdded) return null

        // A non-numeric SHG id returns null instead of querying.
        return shgId.toIntOrNull()?.let {
            EntitlementApplicationDao().getEntitlementApplicationFromMember(
                requireContext(), userDetails, entId, it, 0, status
            )
        }
    }

    override fun onListItemSelectedAdapter(itemId: Int, data: List<Members>) {
        TODO("Not yet implemented")
    }

    /**
     * Builds a new adapter on every call instead of updating the current one. The fragment is
     * passed in as the item listener, and the two trailing arguments are null.
     */
    private fun setAdapter(summaryList: List<LHSubmissionSummary>) {
        membersAdapter = SHGLHSummaryMembersAdapter(
            requireActivity(),
            summaryList,
            this,
            null,
            null
        )
        recycler_entitlements?.adapter = membersAdapter

        membersAdapter?.notifyDataSetChanged()
    }

    override fun onListItemLongCLickListner(itemId: Int, data: Any) {

    }

    override fun onClick(v: View?) {
        when (v?.id) {

            R.id.btn_lh_download -> {
                // The button is hidden before the capture so it does not appear in the exported
                // image. loadView shows it again when it finishes.
                btn_lh_download?.visibility = View.GONE
                root?.isDrawingCacheEnabled = true
                // The export continues either right away, when both permissions are already held,
                // or later in the launcher callback. Both paths end in loadView.
                requestPermission()
            }
            R.id.btn_submit -> submitAlert()
            R.id.btn_submit_offline -> {

                // Builds the upload request with a reason. The free-text reason is used when
                // edtOther is visible, otherwise the spinner reason.
                val shgDao = ShgDao()
                val shgLivelihoodsUploadData: ShgLhUploadRequest?

                if (edtOther != null && edtOther!!.visibility == View.VISIBLE) {
                    if (!edtOther!!.text.toString().equals("")) {
                        strEditOther = edtOther!!.text.toString()
                    } else {
                        // An empty free-text reason is sent as the literal "Other".
                        strEditOther = "Other"
                    }
                    shgLivelihoodsUploadData = shgDao.getShgLivelihoodsUploadData(
                        requireActivity(),
                        userDetails, strEditOther
                    )
                } else {
                    // With no spinner reason, null is serialized and written to the file.
                    if (strSpinnerReason != null)
                        shgLivelihoodsUploadData = shgDao.getShgLivelihoodsUploadData(
                            requireActivity(),
                            userDetails, strSpinnerReason!!
                        )
                    else
                        shgLivelihoodsUploadData = null
                }
                // The number and name are read from preferences. The local shgName shadows the
                // field, so this file name comes from preferences while the PDF name uses the
                // field.
                val shgNo = VprpPreference.getInstance()?.getString(requireActivity(), "shg_num")
                val shgName = VprpPreference.getInstance()?.getString(requireActivity(), "shg_name")

                // The file is written only when the SHG name, SHG number and current role are all
                // present. Otherwise nothing is saved and no message is shown.
                if (shgName != null) {
                    if (shgNo != null) {
                        userDetails.currentRole?.let {
                            // The request is serialized to JSON with Gson and saved under the SHG
                            // name, SHG number and current role.
                            saveDataToFile(
                                requireActivity(), Gson().toJson(shgLivelihoodsUploadData),
                                shgName, shgNo, it
                            )
                        }
                    }
                }
            }
        }
    }

    /**
     * After the confirmation the SHG and its livelihood plans are marked submitted to the VO, and
     * the screen goes back. The SHG list then shows the SHG's upload icon, which sends the data.
     */
    private fun submitAlert() {
        // Returns early when detached, because the builder and the strings below need an attached
        // activity.
        if (!isAdded) return
        val builder = AlertDialog.Builder(requireActivity())
        builder.setMessage(getString(R.string.msg_submit_warning))
        builder.setPositiveButton(getString(R.string.lbl_yes)) { _, _ ->
            shgId.toIntOrNull()?.let {
                // Both status updates need a numeric SHG id. With a non-numeric id nothing is
                // marked, yet data_status is still set to "submitted" and the screen still
                // navigates back.
                LHPlanningRankingDao().submitToVo(requireActivity(), userDetails, it)
                EntitlementApplicationRankingDao().setShgDataStatus(requireActivity(), userDetails, it, "submitted_to_vo")
            }
            VprpPreference.getInstance()?.putString(context, "data_status", "submitted")
            // The safe call means a null navigationManager leaves the screen where it is after the
            // dialog closes.
            navigationManager?.navigateBack()
        }
        builder.setNegativeButton(getString(R.string.lbl_no)) { dialog, _ ->
            dialog.dismiss()
        }
        builder.create().show()
    }

    /**
     * Precondition: the fragment must be added, because the permission check and the launcher both
     * need its context.
     */
    private fun requestPermission() {

        if (!isAdded) {
            return
        }

        // On API 29 and later both storage permissions are treated as granted, so no request
        // dialog is shown.
        val hasReadPermission = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            true
        } else {
            ContextCompat.checkSelfPermission(
                requireContext(), android.Manifest.permission.READ_EXTERNAL_STORAGE
            ) == PackageManager.PERMISSION_GRANTED
        }

        val hasWritePermission = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            true
        } else {
            ContextCompat.checkSelfPermission(
                requireContext(), android.Manifest.permission.WRITE_EXTERNAL_STORAGE
            ) == PackageManager.PERMISSION_GRANTED
        }

        // Refreshing the flags here means the launcher callback falls back to the current state
        // instead of the result of an earlier request.
        isReadPermissionGranted = hasReadPermission
        isWritePermissionGranted = hasWritePermission

        when {
            isWritePermissionGranted && isReadPermissionGranted -> {
                root?.let { loadView(it.findViewById(R.id.summary_base)) }
            }

            else -> {
                // Only the missing permissions are requested. The launcher callback decides
                // whether to export.
                val permissionRequest = mutableListOf<String>()
                // For example, on API 28 with read already granted and write denied, only
                // WRITE_EXTERNAL_STORAGE is requested. The callback then keeps read as true
                // through its fallback.
                if (!isWritePermissionGranted) {
                    permissionRequest.add(android.Manifest.permission.WRITE_EXTERNAL_STORAGE)
                }
                if (!isReadPermissionGranted) {
                    permissionRequest.add(android.Manifest.permission.READ_EXTERNAL_STORAGE)
                }
                permissionLauncher.launch(permissionRequest.toTypedArray())
            }
        }

    }

    /**
     * The toast is skipped when detached, so a permission result that arrives late cannot throw
     * from requireContext.
     */
    private fun showToast(message: String) {
        if (isAdded) {
            Toast.makeText(requireContext(), message, Toast.LENGTH_SHORT).show()
        }
    }

    /**
     * Draws the view into a bitmap, optionally copies it to the gallery, places it on a single PDF
     * page and writes the PDF to Downloads. It always ends by showing the download button again.
     */
    fun loadView(view: View) {
        if (!isAdded) {
            return
        }
        // The view must already be laid out. This is true when it is reached from a click on a
        // visible screen.
        val bitmap = getBitmapFromView(view)
        // The scale target is the view's own size, so the result has the same dimensions as the
        // capture.
        val scaledBitmap = Bitmap.createScaledBitmap(bitmap, view.width, view.height, true)

        // The gallery copy is made only on API 30 and later. The PDF is written on every version.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            context?.let { it1 -> saveToGallery(it1, scaledBitmap) }
        }

        val paint = Paint()
        if (isAdded) {
            paint.color = ContextCompat.getColor(requireContext(), R.color.purple_200)
        }

        //Create a new PdfDocument instance
        val document = PdfDocument()

        // Obtain the width and height of the view
        val viewWidth = view.getWidth()
        // The page is sized to the view in pixels, one page at page number 1. Content taller than
        // the view is not paginated.
        val viewHeight = view.getHeight()

        // Create a page description
        val pageInfo = PdfDocument.PageInfo.Builder(viewWidth, viewHeight, 1).create()

        // Start a new page
        val page = document.startPage(pageInfo)

        // The bitmap is drawn at the top-left corner without scaling. The page has the same width
        // and height as the bitmap, so the image fills the page exactly.
        val canvas = page.canvas
        canvas.drawBitmap(scaledBitmap, 0f, 0f, null)
        // Finish the page
        document.finishPage(page)

        // The PDF is saved to the public Downloads directory
        val downloadsDirectory =
            Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS);
        // If the directory still cannot be created, the write below fails and ends up in the
        // catch.
        if (!downloadsDirectory.exists()) {
            downloadsDirectory.mkdirs()
        }

        // The timestamp keeps repeated exports from overwriting each other. shgName is never
        // assigned here, so names start with "-", for example "-05032024_141530.pdf".
        val timeStamp = SimpleDateFormat("ddMMyyyy_HHmmss", Locale.getDefault()).format(Date())
        // The name is built from the shgName field and the local time down to the second, so two
        // exports within the same second get the same name.
        val pdfName = "$shgName-$timeStamp.pdf"
        val pdfFile = File(downloadsDirectory, pdfName)


        // Write the PDF document to the file
        try {
            // Write failures are only logged. The document is still closed and the button shown
            // again, and the user gets no message.
            document.writeTo(FileOutputStream(pdfFile))
        } catch (e: Exception) {
            // A failed write leaves any partly written file in place, and the document is still
            // closed below.
            e.printStackTrace()
        }

        // Close the document
        document.close()
        // Runs after both a successful and a failed write, undoing the hide done in onClick.
        btn_lh_download?.visibility = View.VISIBLE

    }

    /**
     * Needs a view that has been laid out. A width or height of 0 makes createBitmap throw.
     */
    fun getBitmapFromView(view: View): Bitmap {
        //Define a bitmap with the same size as the view
        val returnedBitmap =
            Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888)
        //Bind a canvas to it
        val canvas = Canvas(returnedBitmap)
        //Get the view's background
        val bgDrawable = view.getBackground()
        // Without a background drawable the capture gets a white fill, so the PDF is not
        // transparent.
        if (bgDrawable != null)
        //has background drawable, then draw it on the canvas
            bgDrawable.draw(canvas)
        else
        //does not have background drawable, then draw white background on the canvas
            canvas.drawColor(Color.WHITE)
        // draw the view on the canvas
        view.draw(canvas)
        //return the bitmap
        return returnedBitmap
    }

    private fun openPdf() {

        // This looks for "<shgName>.pdf" in the storage root. loadView writes timestamped names in
        // Downloads, so this path does not match the exported files.
        val file: File = File(Environment.getExternalStorageDirectory()
            .toString() + "/" + shgName + ".pdf");
        // When the file is missing, nothing happens and no message is shown.
        if (file.exists()) {
            // The Uri is a bare file path with no scheme or content provider.
            val uri = Uri.parse(file.path)
            val intento = Intent(Intent.ACTION_VIEW)
            intento.setDataAndType(uri, "application/pdf")
            // The intent carries only FLAG_ACTIVITY_CLEAR_TOP. No read-permission flag is granted
            // for the data.
            intento.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
            Toast.makeText(context, "Exists..", Toast.LENGTH_SHORT).show()
            try {
                // If no app can handle the intent, for example when no PDF viewer is installed,
                // the exception is only printed.
                startActivity(intento)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

    }

}
