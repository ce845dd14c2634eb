/*
 * Drives the GP CRP screens end to end under Robolectric. Each test uses openGp to sign in, pick a
 * role from the dialog, sync against the stub servers and open Belpahari's GP screen. It then
 * clicks through fragments, picks list rows by their visible text, and checks toasts, the local
 * SQLite tables and the uploads the stub backend recorded. The click and back helpers let the
 * looper settle after every action, so the next fragment or dialog exists before it is looked up.
 * Stub state is reset before each test and stopped after it.
 */
package com.brarevia.vprp.jobs

import android.content.DialogInterface
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView

import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView

import com.google.gson.JsonParser
import com.brarevia.vprp.R
import com.brarevia.vprp.host.AppHost
import com.brarevia.vprp.host.SignInHost
import com.brarevia.vprp.offline.models.ApplicationMetadata
import com.brarevia.vprp.offline.models.EntitlementApplication
import com.brarevia.vprp.offline.newModel.MetadataKey
import com.brarevia.vprp.ui.gplevel.adapters.GPCWRankingAdapter

import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

import stubs.StubServers

/**
 * A GP CRP consolidates and ranks the entitlement applications, livelihood plans and
 * public-goods and social-development plans that the VOs of a GP submitted, and submits them to
 * the MC. The seed has VOs 2003 and 2004 of GP 502 (Belpahari) submitted.
 */
@RunWith(RobolectricTestRunner::class)
class GpLevelTest {

    /**
     * A getter, not a stored value, so every use of stubs calls StubServers.start() again and uses
     * whatever that returns.
     */
    private val stubs get() = StubServers.start()

    /**
     * Runs before every test; the upload checks below call single(), so they expect exactly one
     * recorded upload per path within a test.
     */
    @Before
    fun freshStandIns() = stubs.reset()

    @After
    fun stopStandIns() = StubServers.stop()

    @Test
    fun entitlementApplicationsOfTheVosAreRankedAtTheGp() {
        // The role card, sync icon and level card used for the entitlement flow; openGp returns
        // with Belpahari's GP screen shown.
        val main = openGp(R.id.SHG_Card_Ent, R.id.imgSyncGpEnt, R.id.card_gp_ent_level)
        click(main, R.id.card_entitlement)
        // Two applications of each scheme came from the VOs
        assertTrue(texts(row(main, "Old age pension")).contains("2 Requests"))
        // contains compares whole TextView texts, so "2 Requests" must be one view's full text,
        // not part of one.
        assertTrue(texts(row(main, "MGNREGA job card")).contains("2 Requests"))

        // The click goes to the row's R.id.layout child rather than the row view itself.
        click(row(main, "Old age pension").findViewById(R.id.layout))
        // Giving the second application rank 2 before the first gets rank 1 means the display
        // order checked below cannot come from input order alone.
        rank(main, "Champa Devi", R.id.txt_gpRank, "2")
        rank(main, "Jitni Minz", R.id.txt_gpRank, "1")
        click(main, R.id.btn_submit)
        assertEquals(main.getString(R.string.msg_ranking_valid_success), ShadowToast.getTextOfLatestToast())
        // After a valid submit the submit button's own label changes to the validated text.
        assertEquals(main.getString(R.string.lblSuccessfullyValidated), main.findViewById<TextView>(R.id.btn_submit).text)
        // Filtering keeps the on-screen order, so this checks that the rows are sorted by GP rank,
        // with rank 1 first.
        val shown = rows(main).flatMap { texts(it) }.filter { it == "Jitni Minz" || it == "Champa Devi" }
        assertEquals(listOf("Jitni Minz", "Champa Devi"), shown)
        // GP ranks, GP_VALIDATED
        assertEquals(listOf(listOf("400018", "1", "7"), listOf("400015", "2", "7")),
            query("GP User CRP", "SELECT mem_id, ent_appl_gp_rank, ent_appl_status FROM entitlement_application WHERE ent_id = 10 ORDER BY ent_appl_gp_rank"))

        // The ranks can be corrected
        rank(main, "Champa Devi", R.id.txt_gpRank, "1")
        // Swapping the ranks must update the same two rows: the query below still returns exactly
        // two rows, with the ranks exchanged.
        rank(main, "Jitni Minz", R.id.txt_gpRank, "2")
        click(main, R.id.btn_submit)
        assertEquals(main.getString(R.string.msg_ranking_valid_success), ShadowToast.getTextOfLatestToast())
        assertEquals(listOf(listOf("400015", "1"), listOf("400018", "2")),
            query("GP User CRP", "SELECT mem_id, ent_appl_gp_rank FROM entitlement_application WHERE ent_id = 10 ORDER BY ent_appl_gp_rank"))
        // Each pension's edit icon opens its own form, showing that application
        back(main)
        // The third element is a suffix for the expected fragment class name, for example "OP"
        // expects GPEntitlementOPFragment.
        for ((scheme, who, form) in listOf(Triple("Old age pension", "Jitni Minz", "OP"), Triple("Widow pension", "Meena Devi", "WP"), Triple("Disability pension", "Sarita Kujur", "DP"))) {
            click(row(main, scheme).findViewById(R.id.layout))
            click(row(main, who).findViewById(R.id.img_edit))
            // R.id.layout_cons is the container of the fragment now on screen; the !! fails the
            // test if it holds none.
            val shown = main.supportFragmentManager.findFragmentById(R.id.layout_cons)!!
            assertEquals("GPEntitlement${form}Fragment", shown.javaClass.simpleName)
            assertEquals(who, shown.requireView().findViewById<EditText>(R.id.edt_member).text.toString())
            // Two backs leave the form and then the scheme's list, so the next pass starts from
            // the list of schemes.
            back(main, 2)
        }
        // A community work's row shows the work asked for
        val work = ApplicationMetadata().apply { metadataKey = MetadataKey(mdKeyName = "workName"); applMdValue = "Farm pond" }
        val works = GPCWRankingAdapter(main, listOf(EntitlementApplication().apply { metadata = listOf(work) }))
        // Calls the adapter's create and bind methods directly, with layout_cons as parent and
        // view type 0, so no RecyclerView is needed.
        val workRow = works.onCreateViewHolder(main.findViewById(R.id.layout_cons), 0).also { works.onBindViewHolder(it, 0) }
        // If txt_demand is null, ?.text.toString() yields "null" and the assertion fails instead
        // of throwing.
        assertEquals("Farm pond", workRow.txt_demand?.text.toString())
    }

    @Test
    fun aVoWithAOneLetterNameShowsInTheRanking() {
        val main = openGp(R.id.SHG_Card_Ent, R.id.imgSyncGpEnt, R.id.card_gp_ent_level)
        // Sakhi VO, whose SHGs sent the old age pensions, goes by a one-letter name
        val db = RuntimeEnvironment.getApplication().openOrCreateDatabase("hierarchydata_GP User CRP_GPCRP", 0, null)
        // Requiring exactly one updated row makes the test fail if the seed no longer has that VO
        // name.
        assertEquals(1, db.compileStatement("UPDATE gp_vo_list SET vo_name = 'S' WHERE vo_name = 'Sakhi VO'").executeUpdateDelete())
        // Closed before the UI reads the same database.
        db.close()
        click(main, R.id.card_entitlement)
        click(row(main, "Old age pension").findViewById(R.id.layout))
        // texts drops only blank strings, so a one-character name like "S" is still found.
        assertTrue(texts(row(main, "Jitni Minz")).contains("S"))
    }

    @Test
    fun livelihoodPlansOfTheVosAreRankedAndSubmittedToMc() {
        val main = openGp(R.id.SHG_Card, R.id.imgSyncGpLh, R.id.card_gp_lh_level)
        click(main, R.id.card_livelihood)
        // One plan from each VO
        assertTrue(texts(row(main, "Individual animal husbandry")).contains("2"))
        back(main)

        click(main, R.id.card_ranking)
        // A member's row opens the supports that the plan needs from a department
        click(row(main, "Sukhmani Hansda").findViewById(R.id.layout))
        val shown = rows(main).flatMap { texts(it) }
        // The list of shown texts is the failure message, so a missing support can be read from
        // the test output.
        assertTrue(shown.toString(), shown.containsAll(listOf("Individual animal husbandry", "Cow rearing", "Bank loan")))
        back(main)
        // Livelihood rows use R.id.gpRank for the rank control, not the txt_gpRank used by the
        // entitlement rows.
        rank(main, "Sukhmani Hansda", R.id.gpRank, "2")
        rank(main, "Radha Kumari", R.id.gpRank, "1")
        click(main, R.id.btn_submit)
        assertEquals(main.getString(R.string.msg_ranking_valid_success), ShadowToast.getTextOfLatestToast())
        back(main)

        click(main, R.id.btn_optionslh)
        // Accepts the submit confirmation through the latest alert dialog's positive button.
        confirm()
        assertEquals(main.getString(R.string.msg_submitted_successfully), ShadowToast.getTextOfLatestToast())
        // single() fails when the backend recorded no upload or more than one at this path.
        val sent = stubs.backend().uploads("GP CRP Livelihood/gpupload").single().asJsonObject
        assertEquals(502, sent["gpId"].asInt)
        // Maps each memberId to [gpRank, entApplStatus], for example 400017 to [1, 8]; if a
        // memberId repeated, only its last entry would be kept.
        assertEquals(mapOf(400017 to listOf(1, 8), 400012 to listOf(2, 8)),
            sent["gpPlanning"].asJsonArray.associate { it.asJsonObject.let { p -> p["memberId"].asInt to listOf(p["gpRank"].asInt, p["entApplStatus"].asInt) } })
        // Each plan goes with its activity
        assertEquals(mapOf(400017 to listOf("Goat rearing"), 400012 to listOf("Cow rearing")),
            sent["gpPlanning"].asJsonArray.associate { it.asJsonObject.let { p -> p["memberId"].asInt to p["lhPlanningActivity"].asJsonArray.map { a -> a.asJsonObject["activity"].asString } } })
        // The livelihood submit sets index 1 of GP 502's survey status, while the entitlement
        // submit below sets index 0.
        assertEquals(1, stubs.backend().surveyStatus(502)[1])
    }

    @Test
    fun theGpIsSubmittedToMcOnceAllItsPlansAreValidated() {
        val main = openGp(R.id.SHG_Card_Ent, R.id.imgSyncGpEnt, R.id.card_gp_ent_level)
        click(main, R.id.btn_options)
        // Submitting before any plan is validated shows this dialog rather than uploading.
        assertEquals(main.getString(R.string.plans_not_validated), shadowOf(ShadowAlertDialog.getLatestAlertDialog()).message)
        // Dismissed so the dialog does not stay open over the screens used next.
        ShadowAlertDialog.getLatestAlertDialog().dismiss()

        // A VO's public-goods plan is ranked, a VO's social-development plan validated
        click(main, R.id.card_public)
        click(row(main, "Public services").findViewById(R.id.layout))
        rank(main, "Pragati VO", R.id.txt_gpRank, "1")
        click(main, R.id.btn_submit)
        back(main, 2)
        click(main, R.id.card_social)
        click(row(main, "Social development plan").findViewById(R.id.layout))
        // single() also checks that the social-development list has exactly one row.
        assertTrue(texts(rows(main).single()).toString(), "Sakhi VO" in texts(rows(main).single()))
        // This plan is submitted with no rank given.
        click(main, R.id.btn_submit)
        back(main, 2)
        // The pension ranks are copied from the VO ranks, the job cards need no rank
        click(main, R.id.card_entitlement)
        for (pension in listOf("Old age pension", "Widow pension", "Disability pension")) {
            click(row(main, pension).findViewById(R.id.layout))
            // Copies the VO ranks into the GP ranks; confirm accepts the prompt before submit.
            click(main, R.id.btnCopy)
            confirm()
            click(main, R.id.btn_submit)
            back(main)
        }
        click(row(main, "MGNREGA job card").findViewById(R.id.layout))
        // The job-card list is submitted without ranking.
        click(main, R.id.btn_submit)
        back(main, 2)

        click(main, R.id.btn_options)
        confirm()
        assertEquals(main.getString(R.string.msg_submitted_successfully), ShadowToast.getTextOfLatestToast())
        // The body is an array holding one object, whose jsonString field carries the applications
        // as a second, encoded JSON document.
        val sent = stubs.backend().uploads("gp_vprp_crp/upload").single().asJsonArray.single().asJsonObject
        assertEquals(502, sent["gpId"].asInt)
        val appls = JsonParser.parseString(sent["jsonString"].asString).asJsonArray.map { it.asJsonObject }
        // Maps memId to entApplGpRank; several applications carry 0 while the pensions carry their
        // copied or corrected ranks.
        assertEquals(mapOf(400011 to 0, 400014 to 0, 400101 to 1, 400015 to 1, 400018 to 2, 400102 to 0, 400013 to 1, 400016 to 1),
            appls.associate { it["memId"].asInt to it["entApplGpRank"].asInt })
        assertTrue(appls.all { it["entApplStatus"].asInt == 8 })
        assertEquals(1, stubs.backend().surveyStatus(502)[0])

        back(main)
        // After the GP is submitted, its row in the GP list shows img_complete.
        assertEquals(View.VISIBLE, row(main, "Belpahari").findViewById<View>(R.id.img_complete).visibility)
    }

    /** From the start: sign in, choose the role, sync, open the GP list and then Belpahari. */
    private fun openGp(role: Int, sync: Int, card: Int): FragmentActivity {
        val main = SignInHost.signInToMain("gpcrp")
        // The role is chosen from the dialog shown after sign-in.
        ShadowDialog.getLatestDialog().findViewById<View>(role).performClick()
        AppHost.idle()
        main.findViewById<View>(sync).performClick()
        // A longer settle than the 700 used elsewhere gives the sync time to finish.
        SignInHost.settle(1500)
        click(main, card)
        click(row(main, "Belpahari").findViewById(R.id.layout))
        return main
    }

    private fun rank(main: FragmentActivity, who: String, rankView: Int, rank: String) {
        // Clicking the row's rank control opens a sheet; idle lets it appear before it is looked
        // up.
        row(main, who).findViewById<View>(rankView).performClick()
        AppHost.idle()
        val sheet = ShadowDialog.getLatestDialog()
        sheet.findViewById<EditText>(R.id.edt_rank).setText(rank)
        click(sheet.findViewById(R.id.btn_update))
        // Every successful rank update must show this toast, so a failed update stops the test
        // here.
        assertEquals(main.getString(R.string.msg_rank_updated), ShadowToast.getTextOfLatestToast())
    }

    private fun confirm() = click(ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE))

    /**
     * Settles after each back press so the previous fragment is restored before the next press or
     * lookup.
     */
    private fun back(main: FragmentActivity, times: Int = 1) = repeat(times) {
        main.onBackPressed()
        SignInHost.settle(700)
    }

    private fun click(main: FragmentActivity, id: Int) = click(main.findViewById(id))

    private fun click(view: View) {
        view.performClick()
        // Each click lets the looper run for 700 before the caller looks at the screen.
        SignInHost.settle(700)
    }

    /** The rows of the lists of the shown screen, each laid out as the list lays it out. */
    private fun rows(main: FragmentActivity): List<View> {
        val lists = mutableListOf<RecyclerView>()
        fun walk(v: View) {
            // The walk stops at a RecyclerView and does not descend into it, so only the outer
            // lists of the shown fragment are collected.
            if (v is RecyclerView) lists += v else if (v is ViewGroup) for (i in 0 until v.childCount) walk(v.getChildAt(i))
        }
        walk(main.supportFragmentManager.findFragmentById(R.id.layout_cons)!!.requireView())
        return lists.flatMap { list ->
            list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(8000, View.MeasureSpec.EXACTLY))
            list.layout(0, 0, 1080, 8000)
            (0 until list.childCount).map { list.getChildAt(it) }
        }
    }

    /**
     * first throws NoSuchElementException when no row shows the text, failing the test at that
     * step.
     */
    private fun row(main: FragmentActivity, text: String): View = rows(main).first { text in texts(it) }

    /**
     * Subtrees that are not VISIBLE are skipped, and blank texts are dropped.
     */
    private fun texts(view: View): List<String> =
        if (view.visibility != View.VISIBLE) emptyList()
        else if (view is ViewGroup) (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else listOfNotNull((view as? TextView)?.text?.toString()?.takeIf { it.isNotBlank() })

    private fun query(role: String, sql: String): List<List<String?>> {
        // The user-data database is named from the role, for example GPCRP_GP User CRP_userData.
        val db = RuntimeEnvironment.getApplication().openOrCreateDatabase("GPCRP_${role}_userData", 0, null)
        val rows = db.rawQuery(sql, null).use { c ->
            generateSequence { if (c.moveToNext()) (0 until c.columnCount).map { c.getString(it) } else null }.toList()
        }
        // Closed after the cursor so the app's later opens of the same database see no leftover
        // handle.
        db.close()
        return rows
    }
}
