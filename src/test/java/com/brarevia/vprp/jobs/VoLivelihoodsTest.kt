/*
 * Drives the VO livelihood screens for Ujala VO through the MainActivity held in main.
 * toUjalaVoHome sets main and every helper reads it, so it must run first in each test. The tests
 * rank the SHGs' plans, read the summary, submit to the GP, add a plan, and fill and upload a
 * village profile. Results are checked through toasts, dialogs, the userData and hierarchyData
 * databases and the bodies the stub backend recorded. Helpers find views by id inside the fragment
 * shown in layout_cons and advance the main looper with frame after each action.
 */
package com.brarevia.vprp.jobs

import android.app.AlertDialog
import android.app.ProgressDialog
import android.content.DialogInterface
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.Spinner
import android.widget.TextView

import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView

import com.brarevia.vprp.R
import com.brarevia.vprp.activities.MainActivity
import com.brarevia.vprp.host.AppHost
import com.brarevia.vprp.host.SignInHost
import com.brarevia.vprp.offline.utils.DbUtil
import com.brarevia.vprp.ui.volevel.fragments.TabFragmentVoSummary
import com.brarevia.vprp.ui.volevel.fragments.VOHomeFragment
import com.brarevia.vprp.ui.volevel.fragments.VOLHSummaryFragment
import com.brarevia.vprp.ui.volevel.fragments.VillageListFragment
import com.brarevia.vprp.ui.volevel.fragments.livelihoodprofile.VOLivelihoodLandResourceFragment
import com.brarevia.vprp.ui.volevel.fragments.livelihoodprofile.VOVillageAreaFragment
import com.brarevia.vprp.ui.volevel.fragments.livelihoodrankings.VOLHPlansFragment
import com.brarevia.vprp.utils.getUserDetails

import java.time.Duration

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

/**
 * The VO livelihood role's own work on Ujala VO (its SHGs' plans submitted in the
 * stand-in): ranking the SHGs' livelihood plans, the livelihood summary, the submission of the
 * ranked plans to the GP, and the village livelihood profile with its upload.
 */
@RunWith(RobolectricTestRunner::class)
class VoLivelihoodsTest {

    private val stubs get() = StubServers.start()
    /**
     * lateinit, so any helper called before toUjalaVoHome throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var main: MainActivity

    @Before
    fun freshStandIns() = stubs.reset()

    @After
    fun stopStandIns() = StubServers.stop()

    @Test
    fun theVoRanksItsShgsPlansSeesThemSummedAndSubmitsThemToTheGp() {
        toUjalaVoHome()
        click(R.id.card_livelihood)
        // contains matches whole texts, so the row must show 1 as a text of its own.
        assertTrue(texts(rowWith("Individual animal husbandry")).contains("1"))
        back()
        // Submitting to the GP is refused while the plans are not validated
        option(R.id.tv_Submit)
        // shadowOf gives back the message the AlertDialog was built with.
        assertEquals(main.getString(R.string.plans_not_validated), shadowOf(ShadowDialog.getLatestDialog() as AlertDialog).message)
        ShadowDialog.getLatestDialog().dismiss()
        click(R.id.card_ranking)
        // A rank above the number of plans is refused, a duplicate fails validation
        rankOf("Kavita Devi", "3")
        assertEquals(main.getString(R.string.msg_rank_should_not_greater), ShadowToast.getTextOfLatestToast())
        rankOf("Kavita Devi", "1")
        rankOf("Somari Kachhap", "1")
        click(R.id.btn_submit)
        assertEquals(main.getString(R.string.msg_ranking_valid_duplicate), ShadowToast.getTextOfLatestToast())
        rankOf("Somari Kachhap", "2")
        assertEquals(main.getString(R.string.msg_rank_updated), ShadowToast.getTextOfLatestToast())
        click(R.id.btn_submit)
        assertEquals(main.getString(R.string.msg_ranking_valid_success), ShadowToast.getTextOfLatestToast())
        // On success the submit button's text becomes lblSuccessfullyValidated, and
        // mem_lh_planning holds each member's rank.
        assertEquals(main.getString(R.string.lblSuccessfullyValidated), (view(R.id.btn_submit) as TextView).text)
        assertEquals(listOf(listOf("400007", "1"), listOf("400010", "2")),
            query("userData", "SELECT member_id, vo_rank FROM mem_lh_planning ORDER BY member_id"))
        back()

        // The livelihood summary lists the members whose plans were ranked
        option(R.id.tv_view)
        assertTrue(shown() is TabFragmentVoSummary)
        // single() also requires the summary host to hold exactly one child fragment.
        val summary = shown()!!.childFragmentManager.fragments.single() as VOLHSummaryFragment
        // Only the two ranked names are picked from each row's texts, so other texts do not
        // matter, but the order of the rows does.
        val members = AppHost.listTexts(main).mapNotNull { row -> row.firstOrNull { it == "Kavita Devi" || it == "Somari Kachhap" } }
        assertEquals(listOf("Kavita Devi", "Somari Kachhap"), members)
        assertEquals("2", summary.requireView().findViewById<TextView>(R.id.txt_total_new_req).text)
        back()

        // Once validated, the ranked plans go to the GP and the VO shows as submitted
        option(R.id.tv_Submit)
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        // The positive button is pressed without frame, so waitFor polls until the success toast
        // shows.
        SignInHost.waitFor("the submission") { ShadowToast.getTextOfLatestToast() == main.getString(R.string.msg_submitted_to_gp) }
        val body = stubs.backend().uploads("VO CRP Livelihood/voupload").single().asJsonObject
        assertEquals(2002, body["voId"].asInt)
        // The livelihood upload is a single JSON object, and voLhPlanning carries the same member
        // and rank pairs as the database.
        assertEquals(setOf(400007 to 1, 400010 to 2), body["voLhPlanning"].asJsonArray.map { it.asJsonObject }.map { it["memberId"].asInt to it["voRank"].asInt }.toSet())
        // Index 1 is checked here, while the entitlement submission test checks index 0.
        assertEquals(1, stubs.backend().surveyStatus(2002)[1])
        back()
        assertEquals(View.VISIBLE, rowWith("Ujala VO").findViewById<View>(R.id.img_complete).visibility)
    }

    @Test
    fun aNonMembersAnimalHusbandryPlanKeepsOneMemberForItsActivitiesAndSupports() {
        toUjalaVoHome()
        click(R.id.card_livelihood)
        rowWith("Individual animal husbandry").findViewById<View>(R.id.layout).performClick()
        frame()
        // The non-member applicant's name, household head and household size are typed into the
        // plan form opened from the scheme row.
        for ((id, text) in listOf(R.id.edt_member to "Sunita Oraon", R.id.edt_head to "Ram Oraon", R.id.edt_number to "4"))
            (view(id) as EditText).setText(text)
        select(R.id.spinnerActivity, "Cow rearing")
        // radio_new and a count of 2 make the activity that btn_add adds, stored as Cow rearing -
        // 2; a support category and type follow with btn_add_activity.
        click(R.id.radio_new)
        (view(R.id.edtCount) as EditText).setText("2")
        click(R.id.btn_add)
        select(R.id.spinnerCategoryOfSupport, "Training")
        select(R.id.spinnerTypeOfSupport, "Skill training")
        click(R.id.btn_add_activity)
        // rowWith matches whole texts, so the support row is named with the two trailing spaces
        // its list shows. Expanding it and tapping btn_done happen before btnSave.
        val support = rowWith("Training - Skill training  ")
        support.findViewById<View>(R.id.img_expand).performClick()
        support.findViewById<View>(R.id.btn_done).performClick()
        click(R.id.btnSave)
        assertEquals(main.getString(R.string.msg_beneficiary_saved), ShadowToast.getTextOfLatestToast())
        // The plan, its activity and its support carry the one member
        val plan = "SELECT lh_planning_id FROM mem_lh_activity_planning WHERE activity = 'Cow rearing - 2'"
        val members = listOf("mem_lh_planning WHERE rowid", "mem_lh_activity_planning WHERE lh_planning_id", "mem_lh_support_planning WHERE mem_planning_id")
            .map { query("userData", "SELECT member_id FROM $it IN ($plan)") }
        // One member id is on the plan, and the same single id is on its activity and support
        // rows.
        assertEquals(1, members[0].size)
        assertEquals(List(3) { members[0] }, members)
    }

    @Test
    fun submittingToTheGpMarksEveryPlanOfTheVoSubmitted() {
        toUjalaVoHome()
        click(R.id.card_ranking)
        rankOf("Kavita Devi", "1")
        rankOf("Somari Kachhap", "2")
        click(R.id.btn_submit)
        back()
        option(R.id.tv_Submit)
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        SignInHost.waitFor("the submission") { ShadowToast.getTextOfLatestToast() == main.getString(R.string.msg_submitted_to_gp) }
        // After the submission, both members' plans read appl_status 6.
        assertEquals(listOf(listOf("400007", "6"), listOf("400010", "6")),
            query("userData", "SELECT member_id, appl_status FROM mem_lh_planning ORDER BY member_id"))
    }

    @Test
    fun aFilledVillageProfileIsSavedAndUploadedOnceTheUploadSucceeds() {
        toUjalaVoHome()
        click(R.id.card_livelihood_profile)
        assertTrue(shown() is VillageListFragment)
        // No profile yet: nothing to upload
        assertFalse(rowWith("Sonpur").findViewById<View>(R.id.img_upload).hasOnClickListeners())
        rowWith("Sonpur").findViewById<View>(R.id.layout).performClick()
        frame()
        // Three checkboxes are ticked; the upload later shows these as 1, with cleaning and water
        // as 0.
        for (id in listOf(R.id.chk_Storage_facility, R.id.chk_Weekly_market, R.id.chk_land)) view(id).performClick()
        click(R.id.btnNext)

        // The land figures need their units before the profile goes on
        assertTrue(shown() is VOLivelihoodLandResourceFragment)
        (view(R.id.edt_total_irrigated_land) as EditText).setText("12.5")
        // A land figure without its unit keeps the land screen on btn_next; setting every unit
        // spinner to position 1 lets it move on.
        click(R.id.btn_next)
        assertTrue(shown() is VOLivelihoodLandResourceFragment)
        for (id in listOf(R.id.spinner_areaUnit_irrigatedLand, R.id.spinner_areaUnit_unIrrigatedLand, R.id.spinner_areaUnit_wasteLand,
                R.id.spinner_areaUnit_govtLand)) (view(id) as Spinner).setSelection(1)
        click(R.id.btn_next)

        assertTrue(shown() is VOVillageAreaFragment)
        (view(R.id.edt_total_area) as EditText).setText("")
        // An empty total area is refused with msg_enter_total_area; 40 with a converter value of
        // 16 saves, and the app returns to the village list.
        click(R.id.btnFinalSave)
        assertEquals(main.getString(R.string.msg_enter_total_area), ShadowToast.getTextOfLatestToast())
        (view(R.id.edt_total_area) as EditText).setText("40")
        (view(R.id.edt_area_converter) as EditText).setText("16")
        click(R.id.btnFinalSave)
        assertEquals(main.getString(R.string.lbl_profile_saved), ShadowToast.getTextOfLatestToast())
        assertTrue(shown() is VillageListFragment)

        // A failed upload offers to keep the data; the village stays to be uploaded
        stubs.failNext("villageProfile", 500, "Upload failed")
        // One failure of villageProfile is armed; the wait ends once the error alert is showing
        // and no progress dialog is up.
        upload()
        SignInHost.waitFor("the error alert") { (ShadowDialog.getLatestDialog() as? AlertDialog)?.isShowing == true && !progressShowing() }
        val failed = ShadowDialog.getLatestDialog() as AlertDialog
        assertEquals(main.getString(R.string.msg_internal_error), shadowOf(failed).message)
        failed.getButton(DialogInterface.BUTTON_NEGATIVE).performClick()
        // After the negative answer, the village's data_status is still 0.
        assertEquals(listOf(listOf("0")), query("hierarchyData", "SELECT data_status FROM village_list WHERE village_id = 7002"))

        upload()
        SignInHost.waitFor("the upload") { ShadowToast.getTextOfLatestToast() == main.getString(R.string.msg_submitted_successfully) }
        // last() takes the most recently recorded body of the second, successful upload.
        val body = stubs.backend().uploads("offline/villageProfile").last().asJsonObject
        assertEquals(7002, body.get("villageId").asInt)
        assertEquals(2002, body.get("voId").asInt)
        val profile = body.getAsJsonObject("voLhVillageProfile")
        assertEquals(listOf(1, 0, 1, 1, 0), listOf("storageFacility", "cleaning", "weeklyMarket", "land", "water").map { profile.get(it).asInt })
        assertEquals(40.0, profile.get("totalArea").asDouble, 0.0)
        assertEquals(16.0, profile.get("conversionArea").asDouble, 0.0)
        assertEquals(1, stubs.backend().surveyStatus(7002)[1])
        // data_status reaches 2 only after the upload, so it is polled.
        SignInHost.waitFor("the village marked uploaded") {
            query("hierarchyData", "SELECT data_status FROM village_list WHERE village_id = 7002") == listOf(listOf("2"))
        }
    }

    @Test
    fun aLivelihoodPlansRankIconIsShownAndOpensItsRanking() {
        toUjalaVoHome()
        click(R.id.card_livelihood)
        val rank = rowWith("Individual animal husbandry").findViewById<View>(R.id.img_preview)
        assertEquals(View.VISIBLE, rank.visibility)
        rank.performClick()
        frame()
        assertTrue(shown() is VOLHPlansFragment)
    }

    /** Taps the upload icon of the village and confirms. */
    private fun upload() {
        rowWith("Sonpur").findViewById<View>(R.id.img_upload).performClick()
        val confirm = ShadowDialog.getLatestDialog() as AlertDialog
        // The confirmation uses the same msg_submit_warning_vo text as the VO submission.
        assertEquals(main.getString(R.string.msg_submit_warning_vo), shadowOf(confirm).message)
        confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        frame()
    }

    /** From the start to the home screen of Ujala VO for the VO livelihood role. */
    private fun toUjalaVoHome() {
        // Signs in as vocrp and answers the dialog with SHG_Card. The livelihood sync then runs
        // and settle waits for it. card_vo_lh_level opens the VO list, and the wait ends when
        // VOHomeFragment is shown.
        main = SignInHost.signInToMain("vocrp")
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.SHG_Card).performClick()
        AppHost.idle()
        main.findViewById<View>(R.id.imgSyncVoLh).performClick()
        SignInHost.settle()
        main.findViewById<View>(R.id.card_vo_lh_level).performClick()
        frame()
        rowWith("Ujala VO").findViewById<View>(R.id.layout).performClick()
        SignInHost.waitFor("the VO home") { shown() is VOHomeFragment }
    }

    /** Taps an option of the VO home's options sheet. */
    private fun option(id: Int) {
        // click runs frame after btn_options, so the sheet is up before its item is tapped.
        click(R.id.btn_options)
        ShadowDialog.getLatestDialog().findViewById<View>(id).performClick()
        frame()
    }

    /** Gives rank to the member's plans in the ranking list's sheet. */
    private fun rankOf(member: String, rank: String) {
        // The rank is passed as text, so out-of-range values reach the sheet exactly as typed.
        rowWith(member).findViewById<View>(R.id.txtVoRank).performClick()
        frame()
        val sheet = ShadowDialog.getLatestDialog()
        sheet.findViewById<EditText>(R.id.edt_rank).setText(rank)
        sheet.findViewById<View>(R.id.btn_update).performClick()
        frame()
    }

    private fun shown(): Fragment? = main.supportFragmentManager.findFragmentById(R.id.layout_cons)

    /**
     * Looks ids up only inside the shown fragment's view; an empty container or a missing id
     * throws, since the return type is a non-null View.
     */
    private fun view(id: Int): View = shown()!!.requireView().findViewById(id)

    private fun click(id: Int) {
        view(id).performClick()
        frame()
    }

    private fun select(id: Int, item: String) {
        val spinner = view(id) as Spinner
        // Picks the first adapter item whose toString equals item exactly; first throws if none
        // does.
        spinner.setSelection((0 until spinner.adapter.count).first { spinner.adapter.getItem(it).toString() == item })
        frame()
    }

    private fun back() {
        main.onBackPressed()
        frame()
    }

    /** Runs the looper over a few frames, so lists and pagers lay out and spinners report. */
    private fun frame() = repeat(3) { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50)) }

    /**
     * Opens the database that DbUtil names for type and the signed-in user, and returns every row
     * as column strings, with null for SQL NULL; finally closes it even if the query throws.
     */
    private fun query(type: String, sql: String): List<List<String?>> {
        val db = main.openOrCreateDatabase(DbUtil().getDatabaseName(type, main.getUserDetails()), 0, null)
        try {
            return db.rawQuery(sql, null).use { c ->
                generateSequence { if (c.moveToNext()) (0 until c.columnCount).map { c.getString(it) } else null }.toList()
            }
        } finally {
            db.close()
        }
    }

    /**
     * Keeps blank texts as well and visits every TextView in the tree.
     */
    private fun texts(v: View): List<String> = when (v) {
        is TextView -> listOf(v.text.toString())
        is ViewGroup -> (0 until v.childCount).flatMap { texts(v.getChildAt(it)) }
        else -> emptyList()
    }

    /** A row, as its list binds it, of the lists on the screen (nested lists included) that shows text. */
    private fun rowWith(text: String): View {
        // Inside each bound holder it searches with shownOnly false, since fresh holders are not
        // attached and so not shown. A holder with nested lists adds their rows; otherwise it adds
        // itself.
        fun rows(v: View, shownOnly: Boolean): List<View> {
            if (shownOnly && !v.isShown) return emptyList()
            if (v is RecyclerView) {
                @Suppress("UNCHECKED_CAST")
                val adapter = v.adapter as RecyclerView.Adapter<RecyclerView.ViewHolder>? ?: return emptyList()
                return (0 until adapter.itemCount).flatMap { i ->
                    val holder = adapter.createViewHolder(v, adapter.getItemViewType(i))
                    adapter.bindViewHolder(holder, i)
                    rows(holder.itemView, false).ifEmpty { listOf(holder.itemView) }
                }
            }
            return if (v is ViewGroup) (0 until v.childCount).flatMap { rows(v.getChildAt(it), shownOnly) } else emptyList()
        }
        val all = rows(main.window.decorView, true)
        // Rows come depth-first across all lists, so the first row holding the exact text is
        // returned.
        return all.firstOrNull { row -> texts(row).contains(text) } ?: error("no row with $text in ${all.map { texts(it) }}")
    }

    /**
     * True while any shown ProgressDialog is up, so the error alert is read only after the
     * upload's progress dialog is gone.
     */
    private fun progressShowing() = ShadowDialog.getShownDialogs().any { it is ProgressDialog && it.isShowing }
}
