/*
 * Drives the app under Robolectric as an SHG CRP and checks what the stub backend records when an
 * SHG is submitted and uploaded, when resubmission is requested, and when an upload fails. Every
 * test starts at toShgList. It then builds local data through the DAOs or the profile screens,
 * submits from the SHG's home and summary, and uploads from the SHG list. The helpers tap views,
 * find RecyclerView rows, and read or answer the latest AlertDialog. Each helper calls
 * AppHost.idle after acting, so queued main-thread work has run before the next assertion. Network
 * results are awaited with SignInHost.waitFor on a condition, usually the latest toast or the
 * absence of a ProgressDialog.
 */
package com.brarevia.vprp.jobs

import android.app.AlertDialog
import android.app.ProgressDialog
import android.content.Intent
import android.net.Uri
import android.os.Environment
import android.view.View
import android.widget.EditText
import android.widget.Spinner
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.brarevia.vprp.R
import com.brarevia.vprp.activities.MainActivity
import com.brarevia.vprp.host.AppHost
import com.brarevia.vprp.host.SignInHost
import com.brarevia.vprp.offline.dao.EntitlementApplicationDao
import com.brarevia.vprp.offline.dao.EntitlementApplicationRankingDao
import com.brarevia.vprp.ui.basicprofile.fragments.BasicProfileFragment
import com.brarevia.vprp.ui.shglevel.fragments.SHGHomeFragment
import com.brarevia.vprp.ui.shglevel.fragments.SHGLHSummaryFragment
import com.brarevia.vprp.ui.shglevel.fragments.SHGListFragment
import com.brarevia.vprp.ui.shglevel.fragments.SHGSummaryFragment
import com.brarevia.vprp.ui.shglevel.models.addbeneficiary.request.AddBeneficiaryRequest
import com.brarevia.vprp.ui.shglevel.models.addbeneficiary.request.BasicDetails
import com.brarevia.vprp.ui.shglevel.models.addbeneficiary.request.Beneficiary
import com.brarevia.vprp.ui.shglevel.models.addbeneficiary.request.Request
import com.brarevia.vprp.utils.getUserDetails

import com.google.gson.JsonParser

import java.io.File

import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

import stubs.StubServers

/** An SHG's work goes to the VO and can be reopened; a failed upload is kept offline. */
@RunWith(RobolectricTestRunner::class)
class ShgSubmissionTest {

    /**
     * This is a getter, not a stored value, so StubServers.start() runs on every use of stubs,
     * including the reset before each test.
     */
    private val stubs get() = StubServers.start()

    /**
     * The assertions use single() and none() on recorded plans, calls and requests, so each test
     * needs the backend's records cleared before it runs.
     */
    @Before
    fun freshStandIns() = stubs.reset()

    @After
    fun stopStandIns() = StubServers.stop()

    @Test
    fun anShgIsSubmittedOnlyWhenRankedAndThenHoldsItsApplicationsAtTheVo() {
        val main = toShgList()
        // Applications as the entitlement forms and the ranking screen save them (their DAO calls):
        // two job cards ranked and validated, one pension still waiting for its ranking.
        val jobCards = listOf(apply(main, 1, 400001, 1), apply(main, 1, 400002, 2))
        // Only entitlement 1's ranking is validated here. The pension under entitlement 10 is
        // ranked but not validated, so the first submit below is refused.
        validate(main, 1)
        val pension = apply(main, 10, 400003, 1)

        openShg(main, "Lakshmi SHG")
        // The refusal leaves the CRP on the SHG's home screen rather than moving to the summary.
        tap(main, R.id.btn_submit)
        assertEquals(main.getString(R.string.plans_not_validated), answer(true))
        assertTrue(shown(main) is SHGHomeFragment)

        validate(main, 10)
        // Going back to the list and reopening the SHG makes the home screen pick up the
        // validation just saved.
        main.onBackPressed()
        AppHost.idle()
        openShg(main, "Lakshmi SHG")
        submitFromHome(main)
        // A second submit after a successful one is refused as already submitted. Up to this point
        // nothing has gone to the upload endpoint, so submitting only changes local state.
        tap(main, R.id.btn_submit)
        assertEquals(main.getString(R.string.shg_already_submitted), answer(true))
        assertTrue(stubs.calls().none { it.contains("uploads") })

        main.onBackPressed()
        AppHost.idle()
        // The upload icon on the list row is what marks the SHG as submitted but not yet sent to
        // the VO.
        assertEquals(View.VISIBLE, row(main, "Lakshmi SHG").findViewById<View>(R.id.img_upload).visibility)
        upload(main, "Lakshmi SHG")
        SignInHost.waitFor("the upload") { ShadowToast.getTextOfLatestToast() == main.getString(R.string.msg_submitted_to_vo) }

        val held = stubs.backend().plans(SHG)!!.getAsJsonArray("entitlementPlans").map { it.asJsonObject }
        // The backend must hold exactly the three local application ids, no more and no fewer,
        // compared in sorted order.
        assertEquals((jobCards + pension).map { it.id!! }.sorted(), held.map { it.get("id").asInt }.sorted())
        assertEquals(setOf(1 to 400001, 1 to 400002, 10 to 400003), held.map { it.get("entId").asInt to it.get("memId").asInt }.toSet())
        // Every uploaded plan must carry the same entApplStatus value.
        assertTrue(held.all { it.get("entApplStatus").asInt == 4 })
        assertEquals(1, stubs.backend().surveyStatus(SHG)[0])
        assertEquals(View.VISIBLE, row(main, "Lakshmi SHG").findViewById<View>(R.id.img_complete).visibility)

        // Its forms refuse edits: a member's basic profile opens with its inputs locked
        openShg(main, "Lakshmi SHG")
        tap(main, R.id.card_basic_profile)
        rowOf(main, R.id.recycler_members) { it.findViewById<View>(R.id.txt_member) != null }.findViewById<View>(R.id.layout).performClick()
        AppHost.idle()
        // The profile opens only after the active-plan alert is answered, and its inputs stay
        // disabled.
        assertEquals(main.getString(R.string.msg_active_plan), answer(true))
        assertTrue(shown(main) is BasicProfileFragment)
        assertFalse(main.findViewById<View>(R.id.radio_self).isEnabled)
    }

    @Test
    fun aResubmissionRequestOnceApprovedMakesTheShgEditableAgain() {
        val main = toShgList()
        openShg(main, "Durga SHG")
        // Anita Kumari's basic profile, her categories with it, goes up with the SHG
        tap(main, R.id.card_basic_profile)
        rowOf(main, R.id.recycler_members) { it.findViewById<TextView>(R.id.txt_member)?.text?.endsWith("Anita Kumari") == true }
            .findViewById<View>(R.id.layout).performClick()
        AppHost.idle()
        // Only the ward number, ward name and spinnerOC are changed. The social and tribal
        // categories asserted later come from the member's existing data.
        main.findViewById<EditText>(R.id.edt_number).setText("4")
        main.findViewById<EditText>(R.id.edt_ward_name).setText("Bero Tola")
        main.findViewById<Spinner>(R.id.spinnerOC).setSelection(3)
        AppHost.idle()
        tap(main, R.id.btnNext)
        tap(main, R.id.btnSubmit)
        answer(true)
        // Each back press runs only while the home screen isn't shown, so at most four presses are
        // used and any extra ones are skipped.
        repeat(4) { if (shown(main) !is SHGHomeFragment) main.onBackPressed().also { AppHost.idle() } }
        submitFromHome(main)
        main.onBackPressed()
        AppHost.idle()
        upload(main, "Durga SHG")
        SignInHost.waitFor("the upload") { ShadowToast.getTextOfLatestToast() == main.getString(R.string.msg_submitted_to_vo) }
        // single() fails if member 400004 is missing from the uploaded profiles or appears twice.
        val anita = stubs.backend().plans(DURGA)!!.getAsJsonArray("shgMemberProfile").map { it.asJsonObject }.single { it.get("memberId").asInt == 400004 }
        // otherCategory "3" follows the spinnerOC selection at position 3.
        assertEquals(listOf("Bero Tola", "2", "0", "3"), listOf("wardName", "socialCategory", "tribalCategory", "otherCategory").map { anita.get(it).asString })

        openShg(main, "Durga SHG")
        val spinner = main.findViewById<Spinner>(R.id.spinner_reason)
        // The request's crpRemark must be the text of the reason chosen here at position 1.
        spinner.setSelection(1)
        AppHost.idle()
        tap(main, R.id.requestForResubmitBtn)
        // Waiting for the progress dialog to close as well keeps the next tap from landing while
        // the request is still running.
        SignInHost.waitFor("the request") { stubs.backend().resubmitRequests().isNotEmpty() && !progressShowing() }
        val request = stubs.backend().resubmitRequests().single()
        assertEquals(DURGA, request.get("shgId").asInt)
        assertEquals(spinner.getItemAtPosition(1).toString(), request.get("crpRemark").asString)

        tap(main, R.id.syncApprovalStatus)
        SignInHost.waitFor("the pending status") { main.findViewById<TextView>(R.id.statusTxt).text == "Pending" }
        // While approval is pending, the SHG still counts as submitted.
        tap(main, R.id.btn_submit)
        assertEquals(main.getString(R.string.shg_already_submitted), answer(true))

        // The backend now answers DURGA's request, so the next status sync reports Approved.
        stubs.backend().answerResubmit(DURGA, 2)
        tap(main, R.id.syncApprovalStatus)
        SignInHost.waitFor("the approval") { main.findViewById<TextView>(R.id.statusTxt).text == "Approved" }
        val user = main.getUserDetails()
        // Approval leads to a refresh that sets the local status in the background. The test waits
        // for the DAO to read "resubmitted" and for its progress dialog to close.
        SignInHost.waitFor("the reopened status") {
            EntitlementApplicationRankingDao().getShgDataStatusById(main, user, DURGA) == "resubmitted" && !progressShowing()
        }

        main.onBackPressed()
        AppHost.idle()
        val row = row(main, "Durga SHG")
        assertEquals(View.GONE, row.findViewById<View>(R.id.img_complete).visibility)
        openShg(main, "Durga SHG")
        tap(main, R.id.btn_submit)
        assertTrue(shown(main) is SHGSummaryFragment)
    }

    /** The login refresh after an approval fails; its progress dialog goes and the screen is usable. */
    @Test
    fun aFailedRefreshAfterAnApprovalLeavesNoProgressDialog() {
        // These are the livelihood role's sync button and card. Its home submits through
        // btn_lh_submit into SHGLHSummaryFragment.
        val main = toShgList(R.id.SHG_Card, R.id.imgSyncShgLiv, R.id.card_shg_liv_level)
        openShg(main, "Durga SHG")
        submitFromHome(main, R.id.btn_lh_submit, SHGLHSummaryFragment::class.java)
        main.onBackPressed()
        AppHost.idle()
        upload(main, "Durga SHG")
        SignInHost.waitFor("the upload") { ShadowToast.getTextOfLatestToast() == main.getString(R.string.msg_submitted_to_vo) }
        openShg(main, "Durga SHG")
        main.findViewById<Spinner>(R.id.spinner_reason).setSelection(1)
        AppHost.idle()
        tap(main, R.id.requestForResubmitBtn)
        SignInHost.waitFor("the request") { stubs.backend().resubmitRequests().isNotEmpty() && !progressShowing() }

        stubs.backend().answerResubmit(DURGA, 2)
        // Only the next basic-details call fails. The approval sync itself succeeds, and the
        // refresh that follows it gets the 500.
        stubs.failNext("basic-details", 500, "Service unavailable")
        tap(main, R.id.syncApprovalStatus)
        SignInHost.waitFor("the approval") { main.findViewById<TextView>(R.id.statusTxt).text == "Approved" }
        SignInHost.waitFor("the refresh to fail") { ShadowToast.getTextOfLatestToast() == "Error" }
        // The last argument, 5, is a limit passed to waitFor for this condition.
        SignInHost.waitFor("the progress dialog to go", 5) { !progressShowing() }
    }

    @Test
    fun aProfileWithoutSchemesGoesUpWithoutTheSchemesOfTheMemberBeforeIt() {
        val main = toShgList()
        openShg(main, "Durga SHG")
        tap(main, R.id.card_basic_profile)
        // Anita Kumari's profile with a scheme ticked; Rekha Munda's basic step only
        for (member in listOf("Anita Kumari", "Rekha Munda")) {
            rowOf(main, R.id.recycler_members) { it.findViewById<TextView>(R.id.txt_member)?.text?.endsWith(member) == true }
                .findViewById<View>(R.id.layout).performClick()
            AppHost.idle()
            main.findViewById<EditText>(R.id.edt_number).setText("4")
            main.findViewById<EditText>(R.id.edt_ward_name).setText("Bero Tola")
            AppHost.idle()
            tap(main, R.id.btnNext)
            // The second member stops after the basic step, so no scheme is ticked and no submit
            // is made for her.
            if (member == "Rekha Munda") break
            rowOf(main, R.id.recyclerView) { it.findViewById<TextView>(R.id.txtScheme)?.text == "Old age pension" }
                .findViewById<View>(R.id.chkScheme).performClick()
            tap(main, R.id.btnSubmit)
            answer(true)
        }
        // Up to eight guarded back presses are used because two profiles have been opened before
        // returning home.
        repeat(8) { if (shown(main) !is SHGHomeFragment) main.onBackPressed().also { AppHost.idle() } }
        submitFromHome(main)
        main.onBackPressed()
        AppHost.idle()
        upload(main, "Durga SHG")
        SignInHost.waitFor("the upload") { ShadowToast.getTextOfLatestToast() == main.getString(R.string.msg_submitted_to_vo) }
        val profiles = stubs.backend().plans(DURGA)!!.getAsJsonArray("shgMemberProfile").map { it.asJsonObject }
        // The first member keeps her one ticked scheme, and the member after her must have an
        // empty entMap.
        assertEquals(1, profiles.single { it.get("memberId").asInt == 400004 }.getAsJsonArray("entMap").size())
        assertEquals(0, profiles.single { it.get("memberId").asInt == 400005 }.getAsJsonArray("entMap").size())
    }

    @Test
    fun aFailedUploadIsWrittenToAFileAndOfferedByEmail() {
        // The livelihood role's way: its summary submits, the list uploads the livelihood plans
        val main = toShgList(R.id.SHG_Card, R.id.imgSyncShgLiv, R.id.card_shg_liv_level)
        openShg(main, "Durga SHG")
        submitFromHome(main, R.id.btn_lh_submit, SHGLHSummaryFragment::class.java)
        main.onBackPressed()
        AppHost.idle()

        // Only the next livelihood upload gets a 500. The retry below reaches the backend
        // normally.
        stubs.failNext("shg_lh_vprp_crp/lhuploads", 500, "Upload not possible now")
        upload(main, "Durga SHG")
        SignInHost.waitFor("the failure alert") { message() == main.getString(R.string.msg_internal_error) }
        // Answering Yes on the internal-error alert is what starts the share chooser checked
        // below.
        answer(true)

        // nextStartedActivity takes the most recent intent the activity started and removes it
        // from the shadow's queue.
        val chooser = shadowOf(main).nextStartedActivity
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        // The untyped getParcelableExtra is deprecated on newer API levels but still returns the
        // extra.
        @Suppress("DEPRECATION")
        val send = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals(Intent.ACTION_SEND, send.action)
        @Suppress("DEPRECATION")
        val uri = send.getParcelableExtra<Uri>(Intent.EXTRA_STREAM)!!
        assertEquals("com.brarevia.vprp.provider", uri.authority)
        // The provider names the file the app wrote
        val name = main.contentResolver.query(uri, null, null, null, null)!!.use { it.moveToFirst(); it.getString(0) }
        // The file is read from the app's external Documents directory under the name the content
        // URI reports.
        val saved = File(main.getExternalFilesDir(Environment.DIRECTORY_DOCUMENTS), name).readText()

        // The SHG stays waiting for its upload; once the backend answers, it receives what the file holds
        upload(main, "Durga SHG")
        SignInHost.waitFor("the upload") { ShadowToast.getTextOfLatestToast() == main.getString(R.string.msg_submitted_to_vo) }
        // Both sides are compared as parsed JSON, so formatting differences in the saved file
        // don't matter.
        assertEquals(stubs.backend().uploads("shg_lh_vprp_crp/lhuploads").single(), JsonParser.parseString(saved))
    }

    /** Signs in as the SHG CRP, picks the role (entitlement unless said), syncs and opens the SHG list. */
    private fun toShgList(role: Int = R.id.SHG_Card_Ent, sync: Int = R.id.imgSyncShgEnt, card: Int = R.id.card_shg_ent_level): MainActivity {
        // After sign-in, the latest dialog is the role picker, and the chosen role's card is
        // clicked on it. Syncing then loads the SHG data before the list card is opened.
        val main = SignInHost.signInToMain("shgcrp")
        ShadowDialog.getLatestDialog().findViewById<View>(role).performClick()
        AppHost.idle()
        main.findViewById<View>(sync).performClick()
        SignInHost.settle()
        tap(main, card)
        assertTrue(shown(main) is SHGListFragment)
        return main
    }

    /** Saves an application of member memId for entitlement entId and ranks it, as the form and ranking screen do. */
    private fun apply(main: MainActivity, entId: Int, memId: Int, rank: Int) = run {
        val user = main.getUserDetails()
        val request = AddBeneficiaryRequest().apply {
            request = Request().apply {
                basicDetails = BasicDetails().apply { isVoRequest = false }
                beneficiaries = listOf(Beneficiary().apply { this.memId = memId; bfyName = "member $memId" })
            }
        }
        // The application is stored under the SHG constant with the member as its only
        // beneficiary. The !! fails the test if the DAO returns null.
        val application = EntitlementApplicationDao().addEntitlementRequest(main, user, request, entId, SHG, memId)!!
        // The application goes for ranking before its rank is set, the same order the screens use.
        EntitlementApplicationRankingDao().submitForRanking(main, application.id!!, user)
        assertTrue(EntitlementApplicationRankingDao().updateApplicationShgRanking(main, user, application.id!!, rank, ""))
        application
    }

    private fun validate(main: MainActivity, entId: Int) {
        val user = main.getUserDetails()
        // Validates the SHG-level ranking of one entitlement. submitFromHome is refused until
        // every entitlement with applications has been validated.
        assertTrue(EntitlementApplicationRankingDao().validateRanking(main, user, entId, SHG, "shg"))
    }

    /** On the SHG's home: Submit, the summary's Submit, and Yes. */
    private fun submitFromHome(main: MainActivity, submit: Int = R.id.btn_submit, summary: Class<*> = SHGSummaryFragment::class.java) {
        // The first submit moves to the summary given as the parameter, and the summary's own
        // btn_submit raises the warning alert.
        tap(main, submit)
        assertTrue(summary.isInstance(shown(main)))
        tap(main, R.id.btn_submit)
        assertEquals(main.getString(R.string.msg_submit_warning), answer(true))
        assertTrue(shown(main) is SHGHomeFragment)
    }

    /** On the SHG list: the SHG's upload icon and Yes. */
    private fun upload(main: MainActivity, shg: String) {
        // Uploading asks for the same submit warning as submitting, and answer checks its text
        // before pressing Yes.
        row(main, shg).findViewById<View>(R.id.img_upload).performClick()
        AppHost.idle()
        assertEquals(main.getString(R.string.msg_submit_warning), answer(true))
    }

    private fun openShg(main: MainActivity, shg: String) {
        row(main, shg).findViewById<View>(R.id.layout).performClick()
        AppHost.idle()
        assertTrue(shown(main) is SHGHomeFragment)
    }

    private fun row(main: MainActivity, shg: String) =
        rowOf(main, R.id.recycler_shg) { it.findViewById<TextView>(R.id.txt_shg)?.text?.endsWith(shg) == true }

    /** The first row of the list that matches, scrolled into view. */
    private fun rowOf(main: MainActivity, listId: Int, match: (View) -> Boolean): View {
        val list = main.findViewById<RecyclerView>(listId)
        // RecyclerView creates views only for positions it has laid out, so each position is
        // scrolled to and laid out at the list's current size before its view holder is looked up.
        for (i in 0 until list.adapter!!.itemCount) {
            list.scrollToPosition(i)
            list.measure(View.MeasureSpec.makeMeasureSpec(list.width, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(list.height, View.MeasureSpec.EXACTLY))
            list.layout(list.left, list.top, list.right, list.bottom)
            // Positions that still have no bound view holder are skipped instead of failing.
            val view = list.findViewHolderForAdapterPosition(i)?.itemView ?: continue
            if (match(view)) return view
        }
        // This throws IllegalStateException when no row matches.
        error("no such row")
    }

    private fun tap(main: MainActivity, id: Int) {
        main.findViewById<View>(id).performClick()
        AppHost.idle()
    }

    private fun shown(main: MainActivity) = main.supportFragmentManager.findFragmentById(R.id.layout_cons)

    /**
     * Returns null when the latest dialog isn't an AlertDialog or isn't showing, which makes it
     * usable as a waitFor condition.
     */
    private fun message(): String? = (ShadowDialog.getLatestDialog() as? AlertDialog)?.takeIf { it.isShowing }
        ?.findViewById<TextView>(android.R.id.message)?.text?.toString()

    /** Answers the alert on screen (Yes/OK or No) and returns its message. */
    private fun answer(yes: Boolean): String? {
        // The message is read before the button is clicked, because the click closes the dialog.
        val text = message()
        (ShadowDialog.getLatestDialog() as AlertDialog)
            .getButton(if (yes) AlertDialog.BUTTON_POSITIVE else AlertDialog.BUTTON_NEGATIVE).performClick()
        AppHost.idle()
        return text
    }

    /**
     * This checks every shown dialog, not only the latest, since a toast or alert may appear while
     * a progress dialog is still open.
     */
    private fun progressShowing() = ShadowDialog.getShownDialogs().any { it is ProgressDialog && it.isShowing }

    private companion object {
        /**
         * These are the SHG ids used by the tests. SHG is the one whose applications are built
         * through the DAOs, and DURGA is the one edited through the screens.
         */
        const val SHG = 30001
        const val DURGA = 30002
    }
}
