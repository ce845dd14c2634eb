/*
 * Shows an offline summary for one SHG and lets the user submit or export it. onCreateView reads
 * the entitlement plans through EntitlementDao and keeps only those of type "entitlement". It sums
 * their applCount into totalRequest, counts their status-2 applications into existing, and fills
 * the member list from SummaryDao. The companion field from, set by newInstance before the
 * fragment is built, decides which buttons appear and whether the totals are shown. Download hides
 * its own button, checks or requests storage permission, and then loadView renders
 * summary_ent_base to a bitmap and writes it as a one-page PDF. Submit confirms first and then
 * updates the SHG's status through EntitlementApplicationRankingDao.
 */
package com.brarevia.vprp.ui.shglevel.fragments

import android.Manifest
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
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.Spinner
import android.widget.TextView
import android.widget.Toast
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.widget.AppCompatButton
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.brarevia.vprp.R
import com.brarevia.vprp.base.BaseFragment
import com.brarevia.vprp.interfaces.OnListItemSelectListener
import com.brarevia.vprp.models.profile.UserDetails
import com.brarevia.vprp.offline.dao.EntitlementApplicationDao
import com.brarevia.vprp.offline.dao.EntitlementApplicationRankingDao
import com.brarevia.vprp.offline.dao.EntitlementDao
import com.brarevia.vprp.offline.dao.SummaryDao
import com.brarevia.vprp.offline.models.EntSubmissionSummary
import com.brarevia.vprp.offline.models.EntitlementApplication
import com.brarevia.vprp.offline.response.Entitlements
import com.brarevia.vprp.offline.response.MasterList
import com.brarevia.vprp.ui.shglevel.adapters.SHGSummaryMembersAdapter
import com.brarevia.vprp.utils.getUserDetails
import com.brarevia.vprp.utils.getShgId
import com.brarevia.vprp.utils.saveToGallery
import java.io.File
import java.io.FileOutputStream
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import unnamed.FragmentInteractionListener
import unnamed.VprpPreference

/**
 * Entitlement summary of one SHG ("summaryEnt", or "submitEnt" before submitting to the VO): the
 * member list, new-request and change-request totals, and an export of the visible summary as a PNG
 * and a PDF. The VO counterpart is VOSummaryFragment.
 */
class SHGSummaryFragment : BaseFragment(), OnListItemSelectListener,
    View.OnClickListener {
    /**
     * Set from getShgId in onCreateView. Every DAO call parses it with toIntOrNull and skips the
     * query when the value is not numeric.
     */
    lateinit var shgId: String
    /**
     * requestPermission sets both flags before any launch, and the launcher callback updates them.
     * Capture proceeds only when both are true.
     */
    private var isReadPermissionGranted = false
    private var isWritePermissionGranted = false
    /**
     * Written only by the spinner listener, for positions above 0. Until then the reason is an
     * empty string and its id is null.
     */
    var strSpinnerReason: String? = ""
    var strReasonId: String? = null
    /**
     * Used as the prefix of the exported PDF name. While it is empty, the file name starts with
     * "-".
     */
    var shgName: String = ""
    var strEditOther: String = ""
    /**
     * View fields are nullable and looked up in onCreateView. Every access goes through ?., so a
     * view that was not found only skips that update.
     */
    var recycler_entitlements: RecyclerView? = null
    lateinit var userDetails: UserDetails
    var txt_date: TextView? = null
    var txt_name: TextView? = null
    var txt_voName: TextView? = null
    var txt_voId: TextView? = null
    var spinnerSubReason: Spinner? = null
    var txt_mem_count: TextView? = null
    var edtOther: EditText? = null
    var txt_total_new_req: TextView? = null
    var txt_total_change_req: TextView? = null
    var txtchange_Req_VPRP: TextView? = null
    var txt_gpId: TextView? = null
    var btn_submit: AppCompatButton? = null
    var btn_download: LinearLayout? = null
    var btn_submit_offline: AppCompatButton? = null
    var sub_reason_base: LinearLayout? = null
    var txtNew_Req_Plan: TextView? = null
    lateinit var mListener: FIListener
    /**
     * Read only in the spinner's placeholder branch, and only for the "submitLH" origin, to decide
     * whether submit is allowed.
     */
    var newPlan: Int = 0
    /**
     * Number of status-2 applications across the entitlement plans. It is built in onCreateView
     * and shown as the change-request total.
     */
    var existing: Int = 0
    /**
     * Sum of applCount over entList. It is shown as the new-request total and also gates submit
     * for "submitEnt".
     */
    var totalRequest: Int = 0
    /**
     * Holds only the plans whose planType is exactly "entitlement". onCreateView appends to it,
     * and the totals loop then reads it.
     */
    var entList: MutableList<Entitlements> = mutableListOf()
    /**
     * Replaced on every setAdapter call. The fragment registers itself as the adapter's item
     * listener.
     */
    var membersAdapter: SHGSummaryMembersAdapter?=null

    /**
     * Keys that were not part of the request are missing from the result map, so the elvis keeps
     * the earlier value for them. Only the permissions still lacking are ever requested.
     */
    private val permissionLauncher: ActivityResultLauncher<Array<String>> = registerForActivityResult(
        ActivityResultContracts.RequestMultiplePermissions()
    ) { permission ->
        isReadPermissionGranted =
            permission[Manifest.permission.READ_EXTERNAL_STORAGE] ?: isReadPermissionGranted
        isWritePermissionGranted =
            permission[Manifest.permission.WRITE_EXTERNAL_STORAGE] ?: isWritePermissionGranted

        // Both flags must be true before capturing. In that case the summary section is rendered
        // to a PDF, the same as when the permissions were already held.
        if (isReadPermissionGranted && isWritePermissionGranted) {
            // summary_ent_base is the section that gets captured. The lookup goes through root,
            // which is set in onCreateView.
            root?.let { loadView(it.findViewById(R.id.summary_ent_base)) }
        } else {
            btn_download?.visibility = View.VISIBLE
            showToast("Permission denied. You can't download the PDF.")
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The host must implement FIListener, because onStart calls mListener without a check. Any
        // other host fails here with a RuntimeException.
        if (isAdded) {
            if (context is FIListener) {
                mListener = context
            } else {
                throw RuntimeException(requireContext().toString() + " must implement FIListener")
            }
        }
    }

    /**
     * Runs on every start, so the toolbar state is reapplied each time the fragment becomes
     * visible again.
     */
    override fun onStart() {
        super.onStart()
        mListener.setToolbarVisibility(true)
        mListener.showToolbarBack(true)
        mListener.showLangDropDown(false)
        mListener.showHome(true, 1)
        val sToolbarTitle = resources.getString(R.string.lbl_shg_summary)
        mListener.setToolbarTitle(sToolbarTitle)
    }

    lateinit var mlayoutManager: LinearLayoutManager
    /**
     * Kept so the permission callback and requestPermission can find the capture section later. It
     * is null until onCreateView runs.
     */
    var root: View? = null
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        root = inflater.inflate(R.layout.fragment_summary, container, false)
        // userDetails and shgId are read here, before any DAO query, because every query below
        // needs both.
        userDetails = getUserDetails(this)
        shgId = getShgId(this)
        txt_name = root?.findViewById(R.id.txt_name)
        txt_voName = root?.findViewById(R.id.txt_voName)
        txt_voId = root?.findViewById(R.id.txt_voId)
        txt_gpId = root?.findViewById(R.id.txt_gpId)
        txt_date = root?.findViewById(R.id.txt_date)
        txt_mem_count = root?.findViewById(R.id.txt_mem_count)
        txt_total_new_req = root?.findViewById(R.id.txt_total_new_req)
        txt_total_change_req = root?.findViewById(R.id.txt_total_change_req)
        recycler_entitlements = root?.findViewById(R.id.recycler_members)

        // The list is vertical with the default animator. Its adapter is attached later, by
        // getMembersList.
        mlayoutManager = LinearLayoutManager(requireActivity())
        recycler_entitlements?.hasFixedSize()
        recycler_entitlements?.layoutManager = mlayoutManager
        recycler_entitlements?.itemAnimator = DefaultItemAnimator()

        btn_download = root?.findViewById(R.id.btn_download)
        btn_download?.setOnClickListener(this)
        btn_submit = root?.findViewById(R.id.btn_submit)
        btn_submit?.setOnClickListener(this)
        // Only the submit flow offers Submit; the summary view shows the totals alone
        btn_submit?.visibility = if (from.equals("submitEnt", false)) View.VISIBLE else View.GONE
        // When shgId does not parse as an Int, no DAO query runs. entList stays empty, and existing
        // and totalRequest both stay 0.
        val entListNull = shgId.toIntOrNull()?.let {
            EntitlementDao().getEntitlementsList(
                requireActivity(),
                userDetails,
                it
            )
        }
        if (entListNull != null) {
            for (i in 0 until entListNull.size) {
                // The second argument is ignoreCase = false, so only the exact lowercase
                // "entitlement" plan type is counted.
                if (entListNull[i].planType.equals("entitlement", false)) {
                    entList.add(entListNull[i])
                    // An id such as "12" becomes 12 and is queried. An id such as "A1" gives null,
                    // so that plan still counts in entList and totalRequest but adds nothing to
                    // existing.
                    val id: Int? = entListNull[i].id?.toIntOrNull()
                    if (entListNull[i].id != null && id != null) {
                        // Applications with status 2 for this entitlement are added to `existing`.
                        // A null result, for example when the fragment is not added, counts as 0.
                        val existingList: List<EntitlementApplication>? = getEntAppl(id, 2)
                        existing += existingList?.size ?: 0
                    }
                }
            }
        }
        var total = 0
        // This sums applCount over the entitlement plans, with null counted as 0. For
        // example, counts 3, null and 5 give a total of 8.
        for (i in 0 until entList.size) {
            total += entList[i].applCount ?: 0
        }
        totalRequest = total
        // `from` lives in the companion object and is set by newInstance. Every instance reads the
        // value from the most recent newInstance call, not a value tied to this fragment.
        if(from.equals("submitEnt",false) || from.equals("submitLH",false)) {
            // Export is offered only outside the two submit flows. "submitEnt" and "submitLH" hide
            // the download button, while any other value, including null, shows it.
            btn_download?.visibility = View.GONE
        }else{
            btn_download?.visibility = View.VISIBLE
        }
        // The counts are shown only for the two entitlement origins. The list query always passes
        // "submitEnt", whatever `from` holds.
        if (from.equals("submitEnt",false) || from.equals(
                "summaryEnt",
                false
            )
        ) {
            getMembersList("submitEnt")
            // With a non-numeric shgId both fields read 0, because the counters keep their initial
            // values.
            txt_total_new_req?.text = "$totalRequest"
            txt_total_change_req?.text = "$existing"
        }

        return root
    }

    /**
     * Sets the look and the enabled state together, so a disabled button also appears greyed out.
     */
    private fun enableDisableSubmitButton(enableStatus: Boolean) {
        if (enableStatus) {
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
     * With an empty list the spinner gets no adapter and no listener.
     */
    private fun setActivitySpinnerAdapter(masterDataList: MutableList<MasterList>) {
        if (masterDataList.isNotEmpty()) {
            // Entries appear in list order, so a spinner position is also the index into
            // masterDataList that the listener reads back.
            val spinnerArrayAdapter = ArrayAdapter(
                requireActivity(),
                R.layout.simple_spinner_dropdown_item_text,
                masterDataList.map { contact:MasterList ->
                    contact.mstName
                }.toMutableList()
            )
            spinnerArrayAdapter.setDropDownViewResource(R.layout.simple_spinner_dropdown_item_text)
            spinnerSubReason?.adapter = spinnerArrayAdapter
            spinnerSubReason?.onItemSelectedListener =
                object : AdapterView.OnItemSelectedListener {
                    override fun onItemSelected(
                        parent: AdapterView<*>,
                        view: View?,
                        position: Int,
                        id: Long
                    ) {
                        // Position 0 is treated as the placeholder and is never stored as a
                        // reason. Selecting it re-evaluates the submit button from the counts
                        // instead.
                        if (position > 0) {
                            strSpinnerReason = masterDataList[position].mstName
                            strReasonId = masterDataList[position].id
                            enableDisableSubmitButton(true)
                            // The last entry is the free-text "other" reason
                            if (position == masterDataList.size - 1) {
                                edtOther?.visibility = View.VISIBLE
                            } else {
                                edtOther?.visibility = View.GONE
                                // Leaving the last entry also clears the typed text, so returning
                                // to "other" later starts with an empty field.
                                edtOther?.text?.clear()
                            }
                        } else {
                            // For "submitLH", submit is allowed only when newPlan is non-zero. For
                            // "submitEnt", it is allowed when either total is non-zero. Any other
                            // origin leaves the button as it was.
                            if(from.equals("submitLH",false)) {
                                if (newPlan != 0) {
                                    enableDisableSubmitButton(true)
                                } else {
                                    enableDisableSubmitButton(false)
                                }
                            }else if(from.equals("submitEnt",false)){
                                // For example, totalRequest 0 with existing 2 enables the button,
                                // while 0 with 0 disables it.
                                if(totalRequest == 0 && existing ==0){enableDisableSubmitButton(false)}else{enableDisableSubmitButton(true)}
                            }
                        }
                    }

                    override fun onNothingSelected(parent: AdapterView<*>) {
                    }
                }
        }
    }
    /**
     * A null list, caused by a non-numeric shgId, leaves the previous adapter in place.
     */
    private fun getMembersList(from:String) {
        // toMutableList yields a new list that is handed to the adapter. The from parameter, not
        // the companion field, is sent to getSummaryList.
        val summaryList: MutableList<EntSubmissionSummary>? = shgId.toIntOrNull()?.let {
            SummaryDao().getSummaryList(
                requireActivity(),
                userDetails, it,from
            ).toMutableList()
        }
        if(summaryList !=null)
            setAdapter(summaryList)
        // When summaryList is null, the string template writes the text null into the member
        // count.
        txt_mem_count?.text = "${summaryList?.size}"
    }
    /**
     * Returns null when the fragment is detached, because requireContext would throw.
     */
    private fun getEntAppl(entId: Int,status:Int): List<EntitlementApplication>? {
        if(!isAdded){
            return null
        }else {
            // entId, the parsed shgId, the fixed 0 and status are passed to the DAO as they are.
            // onCreateView calls this with status 2.
            return shgId.toIntOrNull()?.let {
                EntitlementApplicationDao().getEntitlementApplicationFromMember(
                    requireContext(),
                    userDetails,
                    entId,
                    it
                    ,0
                    ,status
                )
            }
        }
    }
    /**
     * A new adapter is built on every call, replacing the previous one and its listener.
     */
    private fun setAdapter(summaryList:MutableList<EntSubmissionSummary>) {
        membersAdapter = SHGSummaryMembersAdapter(requireActivity(), summaryList)
                membersAdapter?.setListener(this)
                recycler_entitlements?.adapter = membersAdapter
                membersAdapter?.notifyDataSetChanged()
    }

    override fun onClick(v: View?) {
        // Any other id, or a null view, matches no branch and does nothing.
        when (v?.id) {
            R.id.btn_submit -> submitAlert()
            R.id.btn_submit_offline -> {
            }
            R.id.btn_download -> {
                // Hide the button so it does not appear in the captured summary
                btn_download?.visibility=View.GONE
                root?.isDrawingCacheEnabled = true
                // Capture then runs either right away inside requestPermission or later from the
                // launcher callback.
                requestPermission()
            }
        }
    }

    /**
     * After the confirmation the SHG and its applications are marked submitted to the VO, and the
     * screen goes back. The SHG list then shows the SHG's upload icon, which sends the data.
     */
    private fun submitAlert() {
        // Guard needed because requireActivity and getString throw once the fragment is detached.
        if (!isAdded) return
        val builder = AlertDialog.Builder(requireActivity())
        builder.setMessage(getString(R.string.msg_submit_warning))
        builder.setPositiveButton(getString(R.string.lbl_yes)) { _, _ ->
            shgId.toIntOrNull()?.let {
                val dao = EntitlementApplicationRankingDao()
                // The status update runs first and submitToVo second. Both are keyed by the same
                // user and the same parsed SHG id.
                dao.setShgDataStatus(requireActivity(), userDetails, it, "submitted_to_vo")
                dao.submitToVo(requireActivity(), userDetails, it)
            }
            // The key "data_status" is a single fixed key, so the value applies to the whole
            // preference store rather than to one SHG.
            VprpPreference.getInstance()?.putString(context, "data_status", "submitted")
            // navigationManager is nullable. When it is null, the dialog closes but the screen
            // stays where it is.
            navigationManager?.navigateBack()
        }
        builder.setNegativeButton(getString(R.string.lbl_no)) { dialog, _ ->
            dialog.dismiss()
        }
        builder.create().show()
    }

    companion object {
        /**
         * One static slot shared by every instance. After a process restart it is null again, so
         * none of the origin checks match.
         */
        var from:String? = null
        /**
         * This stores the origin before the fragment is built. A fragment created without this
         * call sees whatever `from` was left over from earlier.
         */
        fun newInstance(fromWhere: String): SHGSummaryFragment {
            from = fromWhere
            return SHGSummaryFragment()
        }
    }
    /**
     * Below Android 10 the runtime permission is checked. From Android 10 on, both flags are
     * forced true and the capture goes ahead directly.
     */
    private fun requestPermission() {
        if(isAdded) {
            // From Android 10 on no storage permission is requested
                val isScoped = Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q

            // Below Android 10, each flag reflects the current grant as reported by
            // ContextCompat.checkSelfPermission.
            val hasReadPermission = isScoped || ContextCompat.checkSelfPermission(
                requireContext(),
                Manifest.permission.READ_EXTERNAL_STORAGE
            ) == PackageManager.PERMISSION_GRANTED

            val hasWritePermission = isScoped || ContextCompat.checkSelfPermission(
                requireContext(),
                Manifest.permission.WRITE_EXTERNAL_STORAGE
            ) == PackageManager.PERMISSION_GRANTED

            isReadPermissionGranted = hasReadPermission
            isWritePermissionGranted = hasWritePermission

            // The launcher result arrives asynchronously, so loadView then runs from the callback
            // rather than here.
            if (!isWritePermissionGranted || !isReadPermissionGranted) {
                // Example: if read is held and write is missing, only WRITE_EXTERNAL_STORAGE is
                // requested. The callback's elvis then keeps the read flag true.
                val permissionToRequest = mutableListOf<String>()
                if (!isWritePermissionGranted) {
                    permissionToRequest.add(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                }
                if (!isReadPermissionGranted) {
                    permissionToRequest.add(Manifest.permission.READ_EXTERNAL_STORAGE)
                }
                permissionLauncher.launch(permissionToRequest.toTypedArray())
            }else{
                root?.let { loadView(it.findViewById(R.id.summary_ent_base)) }
            }
        }


    }

    /**
     * Toasts need a context, so nothing is shown while the fragment is detached.
     */
    private fun showToast(message:String){
        if (!isAdded) return
        Toast.makeText(requireContext(), message, Toast.LENGTH_SHORT).show()
    }

    /**
     * Renders the view into a one-page PDF in the public Downloads folder. On Android 11 and later
     * it also saves the image to the gallery.
     */
    fun loadView(view: View) {
        if(!isAdded) return
        // The capture uses the view's current laid-out size, so the PDF mirrors what is on screen,
        // including content scrolled out of view only if the layout measures it.
        val bitmap = getBitmapFromView(view)
        // The target size equals the source size, so the scaled bitmap has the same pixels as the
        // captured one.
        val scaleBitmap = Bitmap.createScaledBitmap(bitmap, view.width, view.height, true)
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            context?.saveToGallery(scaleBitmap)
        }
        val paint = Paint()
        if(isAdded) {
            paint.setColor(ContextCompat.getColor(requireContext(), R.color.purple_200))
        }
        val document = PdfDocument()
        // The page is sized in view pixels, so the PDF page matches the captured bitmap one to
        // one. It is page number 1 of 1.
        val pageInfo = PdfDocument.PageInfo.Builder(view.width, view.height, 1).create()
        val page = document.startPage(pageInfo)
        val canvas: Canvas = page.canvas
        canvas.drawBitmap(scaleBitmap, 0f, 0f, null)
        document.finishPage(page)

        // If the Downloads folder cannot be created, the problem surfaces later as the write
        // exception caught below.
        val downloadsDir =
            Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS)
        if (!downloadsDir.exists()) {
            downloadsDir.mkdirs()
        }
        // The timestamp runs down to seconds, giving names like "<shgName>-ddMMyyyy_HHmmss.pdf".
        // Two exports within the same second use the same file name.
        val dateFormat = SimpleDateFormat("ddMMyyyy_HHmmss", Locale.getDefault())
        val currentDateAndTime = dateFormat.format(Date())
        val targetPdf = "$shgName" + "-$currentDateAndTime" + ".pdf"
        val filePath = File(downloadsDir, targetPdf)
        // On a write failure the exception is only logged and reported by toast. The document is
        // still closed, and the button is still restored below.
        try {
            // writeTo streams the whole finished document to the file. Any exception it throws
            // lands in the catch below.
            document.writeTo(FileOutputStream(filePath))
            Toast.makeText(context, "PDF file generated..", Toast.LENGTH_SHORT).show()
        } catch (e: Exception) {
            e.printStackTrace()
            Toast.makeText(context, "Fail to generate PDF file..", Toast.LENGTH_SHORT).show()
        }
        // Closing releases the native resources held by the PdfDocument, whether or not the write
        // succeeded.
        document.close()
        // This restores the button hidden by onClick. When permission is denied this method is not
        // reached; the permission callback shows the button again instead.
        btn_download?.visibility=View.VISIBLE
    }

    /**
     * The bitmap uses ARGB_8888, which is four bytes per pixel. For example, a 1080 by 3000 view
     * needs 1080 × 3000 × 4 = 12,960,000 bytes, about 13 MB.
     */
    fun getBitmapFromView(view: View): Bitmap {
        // createBitmap throws when the width or height is 0, so the view must already be laid out.
        val bitmap = Bitmap.createBitmap(view.width, view.height, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap)
        val background = view.background
        // The background is painted first so that transparent areas of the view come out filled,
        // white when there is no background.
        if (background != null) {
            background.draw(canvas)
        } else {
            canvas.drawColor(Color.WHITE)
        }
        // view.draw then renders the view and all its children on top of the filled canvas.
        view.draw(canvas)
        return bitmap
    }

    /**
     * Opens <external storage>/<shgName>.pdf in a viewer, and only when that file exists. This
     * path has no timestamp and is not the Downloads path that loadView writes.
     */
    private fun openPdf() {
        if(!isAdded) return
        val file = File("${Environment.getExternalStorageDirectory()}/$shgName.pdf")
        if (file.exists()) {
            val path = Uri.parse(file.path)
            val intent = Intent(Intent.ACTION_VIEW)
            intent.setDataAndType(path, "application/pdf")
            intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
            Toast.makeText(context, "Exists..", Toast.LENGTH_SHORT).show()
            // If no app can handle the intent, the exception is only logged, so the screen stays
            // open.
            try {
                startActivity(intent)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    /**
     * Item callbacks from SHGSummaryMembersAdapter, which setAdapter registers. Long clicks are
     * ignored.
     */
    override fun onListItemLongCLickListner(itemId: Int, data: Any) {

    }

    /**
     * Taps on member rows are received here and ignored as well.
     */
    override fun onListItemSelected(itemId: Int, data: Any) {

    }

    /**
     * The host activity must implement this to receive the toolbar calls made in onStart. It adds
     * no members beyond FragmentInteractionListener.
     */
    interface FIListener : FragmentInteractionListener {

    }
}
