/*
 * Drives the entitlement screens of SHG 30002 under Robolectric against stub servers, checking
 * toasts, the screens shown and the rows stored in the user's database. toEntitlements signs in
 * with the entitlement role and syncs. It can first fill the basic profile of the named members,
 * with an optional hook on the schemes step, and then opens the entitlement list. Screens are
 * driven through tap and listRows, which lay out each RecyclerView so rows can be found by their
 * texts. page picks the Allocated Members or Priority Ranking child of the shown
 * RankingTabFragment, and rows runs raw SQL on the user database. One test calls the ranking and
 * application DAOs directly, as the screens do.
 */
package com.brarevia.vprp.jobs

import android.app.AlertDialog
import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.RadioButton
import android.widget.Spinner
import android.widget.TextView

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView

import com.brarevia.vprp.R
import com.brarevia.vprp.RankingTabFragment
import com.brarevia.vprp.host.AppHost
import com.brarevia.vprp.host.SignInHost
import com.brarevia.vprp.offline.dao.EntitlementApplicationDao
import com.brarevia.vprp.offline.dao.EntitlementApplicationRankingDao
import com.brarevia.vprp.offline.utils.DbUtil
import com.brarevia.vprp.ui.shglevel.fragments.SHGMembersFragment
import com.brarevia.vprp.ui.shglevel.fragments.entitlementrankings.SHGAOSRankingFragment
import com.brarevia.vprp.ui.shglevel.fragments.entitlementrankings.SHGMNJCRankingFragment
import com.brarevia.vprp.ui.shglevel.fragments.entitlementrankings.SHGOPRankingFragment
import com.brarevia.vprp.ui.shglevel.fragments.entitlementrankings.SHGPMRankingFragment
import com.brarevia.vprp.ui.shglevel.fragments.entitlements.SHGEntitlementAOSFragment
import com.brarevia.vprp.ui.shglevel.fragments.entitlements.SHGEntitlementDPFragment
import com.brarevia.vprp.ui.shglevel.fragments.entitlements.SHGEntitlementMGJCFragment
import com.brarevia.vprp.ui.shglevel.fragments.entitlements.SHGEntitlementSBMFragment
import com.brarevia.vprp.ui.shglevel.fragments.entitlements.SHGEntitlementSaubhagyaFragment
import com.brarevia.vprp.ui.shglevel.fragments.entitlements.SHGEntitlementUJJWALAFragment
import com.brarevia.vprp.ui.shglevel.models.addbeneficiary.request.AddBeneficiaryRequest
import com.brarevia.vprp.ui.shglevel.models.addbeneficiary.request.BasicDetails
import com.brarevia.vprp.ui.shglevel.models.addbeneficiary.request.Beneficiary
import com.brarevia.vprp.ui.shglevel.models.addbeneficiary.request.OtherDetails
import com.brarevia.vprp.ui.shglevel.models.addbeneficiary.request.Request
import com.brarevia.vprp.utils.getUserDetails

import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

import stubs.StubServers

/**
 * In Durga SHG the CRP fills members' entitlement applications and ranks them.
 */
@RunWith(RobolectricTestRunner::class)
class ShgEntitlementsTest {

    /**
     * Each read of stubs calls StubServers.start(). The tests read it only in freshStandIns, to
     * reach reset().
     */
    private val stubs get() = StubServers.start()

    /**
     * The stub servers are reset before every test and stopped after it, so each test starts from
     * a fresh sync.
     */
    @Before
    fun freshStandIns() = stubs.reset()

    @After
    fun stopStandIns() = StubServers.stop()

    @Test
    fun toiletApplicationsAreAddedEditedAndDeletedAndAnEmptyFieldSavesNothing() {
        // The three members get a basic profile first, so they are listed on the members page for
        // the schemes.
        val main = toEntitlements("Anita Kumari", "Rekha Munda", "Savitri Mahato")
        // Searching from the decor view covers every list in the window, so the scheme row is
        // found wherever its list sits.
        tap(main.window.decorView, TOILET, R.id.img_add)
        addToilet(main, "Anita Kumari", "Bhagat tola", R.id.radio_repair)
        addToilet(main, "Rekha Munda", "Munda tola", R.id.radio_new)

        // Priority Ranking rows carry the edit and delete buttons. Tapping edit opens the scheme's
        // form in update mode.
        tap(page(main, SHGMNJCRankingFragment::class.java), "Anita Kumari", R.id.layout_edit)
        val edit = (shown(main) as SHGEntitlementSBMFragment).requireView()
        assertEquals("Bhagat tola", edit.findViewById<EditText>(R.id.edt_name).text.toString())
        // single() fails unless the checklist has exactly one row.
        val seen = listRows(edit.findViewById(R.id.recycler_dialog_docChecklist)).single()
        // The yes answer saved with the application is restored on the edit form.
        assertTrue(seen.findViewById<RadioButton>(R.id.radio_yes_rc).isChecked)
        edit.findViewById<EditText>(R.id.edt_name).setText("Oraon tola")
        edit.findViewById<View>(R.id.btn_update).performClick()
        AppHost.idle()
        assertEquals(main.getString(R.string.msg_beneficiary_updated), ShadowToast.getTextOfLatestToast())

        tap(page(main, SHGMNJCRankingFragment::class.java), "Rekha Munda", R.id.layout_delete)
        // The delete asks for confirmation, which is a platform AlertDialog.
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        AppHost.idle()
        assertEquals(main.getString(R.string.msg_deleted), ShadowToast.getTextOfLatestToast())
        // rowsOf keeps only the wanted texts, so a single inner list shows the deleted member is
        // gone from the ranking page.
        assertEquals(listOf(listOf("Anita Kumari")), rowsOf(page(main, SHGMNJCRankingFragment::class.java), "Anita Kumari", "Rekha Munda"))

        // A subquery for the toilet applications of the SHG, reused by the checks below.
        val appl = "SELECT id FROM entitlement_application WHERE org_id = $DURGA AND ent_id = 2"
        // The test expects a single application for ANITA, with the stored status, ranking status
        // and plan flag shown.
        assertEquals(listOf(listOf("$ANITA", "1", "2", "1")), rows(main, "SELECT mem_id, status, ent_appl_status, fromPlan FROM entitlement_application WHERE org_id = $DURGA"))
        assertEquals(listOf(listOf("$ANITA", "Anita Kumari", "Oraon tola")), rows(main, "SELECT mem_id, bfy_name, bfy_ward_name FROM application_beneficiary WHERE appl_id IN ($appl)"))
        // Choosing radio_repair stores one metadata entry, with the text "Repair Old" under key 3.
        assertEquals(listOf(listOf("3", "Repair Old")), rows(main, "SELECT appl_md_key_id, appl_md_value FROM application_metadata WHERE appl_id IN ($appl)"))
        // The Aadhaar check answered yes is stored as status 1.
        assertEquals(listOf(listOf("3", "1")), rows(main, "SELECT ck_id, ck_check_status FROM ent_appl_doc_checklist WHERE appl_id IN ($appl)"))

        // The other state scheme's form needs the SHG member's name
        main.onBackPressed()
        AppHost.idle()
        tap(main.window.decorView, OTHER_SCHEME, R.id.img_add)
        tap(page(main, SHGMembersFragment::class.java), "Savitri Mahato", R.id.layout)
        val form = (shown(main) as SHGEntitlementAOSFragment).requireView()
        // The form fills the member's name in edt_nameOfShg. Clearing it is the mistake this test
        // checks.
        form.findViewById<EditText>(R.id.edt_nameOfShg).setText("")
        form.findViewById<View>(R.id.btn_save).performClick()
        AppHost.idle()
        assertEquals(main.getString(R.string.msg_enter_nameOfShgMem), ShadowToast.getTextOfLatestToast())
        // No application is stored under ent_id 13 after the rejected save. The other tests read
        // the other state scheme under that id.
        assertEquals(listOf(listOf("0")), rows(main, "SELECT COUNT(*) FROM entitlement_application WHERE ent_id = 13"))
    }

    /** An electricity connection opened from the ranking page and updated keeps its checklist. */
    @Test
    fun anUpdatedElectricityConnectionKeepsItsChecklist() {
        val main = toEntitlements("Anita Kumari")
        tap(main.window.decorView, ELECTRICITY, R.id.img_add)
        tap(page(main, SHGMembersFragment::class.java), "Anita Kumari", R.id.layout)
        val form = (shown(main) as SHGEntitlementSaubhagyaFragment).requireView()
        // Answers yes to the Aadhaar card in the form's checklist before saving.
        tap(form.findViewById(R.id.recycler_dialog_docChecklist), "Aadhaar card", R.id.radio_yes_rc)
        form.findViewById<View>(R.id.btn_save).performClick()
        AppHost.idle()
        tap(page(main, SHGMNJCRankingFragment::class.java), "Anita Kumari", R.id.layout_edit)
        val edit = (shown(main) as SHGEntitlementSaubhagyaFragment).requireView()
        edit.findViewById<EditText>(R.id.edt_name).setText("Oraon tola")
        edit.findViewById<View>(R.id.btn_update).performClick()
        AppHost.idle()
        // Only this test's electricity application has ent_id 6, so status 1 selects the one
        // updated row.
        val appl = "SELECT id FROM entitlement_application WHERE status = 1 AND ent_id = 6"
        assertEquals(listOf(listOf("Oraon tola")), rows(main, "SELECT bfy_ward_name FROM application_beneficiary WHERE appl_id IN ($appl)"))
        // The update keeps the checklist row and its yes answer.
        assertEquals(listOf(listOf("10", "1")), rows(main, "SELECT ck_id, ck_check_status FROM ent_appl_doc_checklist WHERE appl_id IN ($appl)"))
    }

    /** A checklist answer changed on the edit form stays when its row is bound again. */
    @Test
    fun aChecklistAnswerChangedOnTheEditFormIsKeptWhenItsRowIsBoundAgain() {
        val main = toEntitlements("Anita Kumari")
        tap(main.window.decorView, TOILET, R.id.img_add)
        addToilet(main, "Anita Kumari", "Bhagat tola", R.id.radio_repair)
        tap(page(main, SHGMNJCRankingFragment::class.java), "Anita Kumari", R.id.layout_edit)
        val checklist = (shown(main) as SHGEntitlementSBMFragment).requireView().findViewById<RecyclerView>(R.id.recycler_dialog_docChecklist)
        // Changes the saved yes answer to no on the edit form.
        tap(checklist, "Aadhaar card", R.id.radio_no_rc)
        // The row scrolls away and back
        checklist.adapter!!.notifyDataSetChanged()
        assertTrue(listRows(checklist).single().findViewById<RadioButton>(R.id.radio_no_rc).isChecked)
        update(main, "Bhagat tola")
        val appl = "SELECT id FROM entitlement_application WHERE org_id = $DURGA AND ent_id = 2"
        // The no answer is stored as status 0 after Update.
        assertEquals(listOf(listOf("3", "0")), rows(main, "SELECT ck_id, ck_check_status FROM ent_appl_doc_checklist WHERE appl_id IN ($appl)"))
    }

    @Test
    fun gasConnectionApplicationsAreRankedAndValidated() {
        val main = toEntitlements("Anita Kumari", "Rekha Munda")
        tap(main.window.decorView, GAS, R.id.img_add)
        for (member in listOf("Anita Kumari", "Rekha Munda")) {
            tap(page(main, SHGMembersFragment::class.java), member, R.id.layout)
            (shown(main) as SHGEntitlementUJJWALAFragment).requireView().findViewById<View>(R.id.btn_save).performClick()
            AppHost.idle()
        }
        // Rank 3 with only two applications is refused. The refusal shows two toasts: the first is
        // checked with showedToast and the second is the latest one.
        rank(main, "Rekha Munda", "3")
        assertTrue(ShadowToast.showedToast(main.getString(R.string.msg_rank_should_not_greater)))
        assertEquals(main.getString(R.string.msg_rank_not_updated), ShadowToast.getTextOfLatestToast())
        rank(main, "Rekha Munda", "1")
        assertEquals(main.getString(R.string.msg_rank_updated), ShadowToast.getTextOfLatestToast())
        rank(main, "Anita Kumari", "2")

        val ranking = page(main, SHGMNJCRankingFragment::class.java)
        // Rows without a tv_rank view are skipped, and each remaining row gives its member name
        // paired with its rank.
        val shown = listRows(ranking).mapNotNull { row -> row.findViewById<TextView>(R.id.tv_rank)?.let { row.findViewById<TextView>(R.id.tv_username).text.toString() to it.text.toString() } }
        assertEquals(listOf("Rekha Munda" to "1", "Anita Kumari" to "2"), shown)
        // Submitting validates the ranking. On success the button's text changes to the validated
        // label.
        ranking.findViewById<View>(R.id.btn_submit).performClick()
        AppHost.idle()
        assertEquals(main.getString(R.string.msg_ranking_valid_success), ShadowToast.getTextOfLatestToast())
        assertEquals(main.getString(R.string.lblSuccessfullyValidated), ranking.findViewById<TextView>(R.id.btn_submit).text.toString())
        // Ordered by mem_id. Both applications keep their ranks, and the test expects ranking
        // status 3 after validation.
        assertEquals(listOf(listOf("$ANITA", "2", "3"), listOf("$REKHA", "1", "3")),
            rows(main, "SELECT mem_id, ent_appl_rank, ent_appl_status FROM entitlement_application WHERE org_id = $DURGA ORDER BY mem_id"))
    }

    /** An edit keeps the member's name and what was typed, and Update returns to the ranking page. */
    @Test
    fun editedGasAndJobCardApplicationsKeepTheirMemberAndWhatWasTyped() {
        val main = toEntitlements("Anita Kumari", "Rekha Munda")
        tap(main.window.decorView, GAS, R.id.img_add)
        tap(page(main, SHGMembersFragment::class.java), "Rekha Munda", R.id.layout)
        (shown(main) as SHGEntitlementUJJWALAFragment).requireView().findViewById<View>(R.id.btn_save).performClick()
        AppHost.idle()
        tap(page(main, SHGMNJCRankingFragment::class.java), "Rekha Munda", R.id.layout_edit)
        // update sets the ward name, taps Update and checks that the screen returns to the ranking
        // page.
        update(main, "Munda tola")
        main.onBackPressed()
        AppHost.idle()

        tap(main.window.decorView, JOB_CARD, R.id.img_add)
        tap(page(main, SHGMembersFragment::class.java), "Anita Kumari", R.id.layout)
        // The job card asks for new or existing first. radio_new and btn_newOkay lead on to the
        // form.
        shown(main)!!.requireView().findViewById<View>(R.id.radio_new).performClick()
        shown(main)!!.requireView().findViewById<View>(R.id.btn_newOkay).performClick()
        AppHost.idle()
        val form = (shown(main) as SHGEntitlementMGJCFragment).requireView()
        mapOf(R.id.edt_head to "Mohan Prasad", R.id.edt_number to "4", R.id.edt_name to "Bhagat tola", R.id.edt_age to "41")
            .forEach { (id, text) -> form.findViewById<EditText>(id).setText(text) }
        form.findViewById<View>(R.id.btn_save).performClick()
        AppHost.idle()
        // Job card applications are listed on the SHGPMRankingFragment page, not on
        // SHGMNJCRankingFragment.
        tap(page(main, SHGPMRankingFragment::class.java), "Anita Kumari", R.id.layout_edit)
        update(main, "Oraon tola")

        // Joins each stored beneficiary to its application. The scheme's ent_id is appended below.
        val kept = "SELECT b.bfy_name, b.bfy_hh_head, b.bfy_ward_no, b.bfy_ward_name, b.bfy_age FROM application_beneficiary b " +
            "JOIN entitlement_application e ON e.id = b.appl_id WHERE e.status = 1 AND e.ent_id = "
        // The job card application, read under ent_id 1, keeps its member, household head, ward
        // number and age, with the ward name updated.
        assertEquals(listOf(listOf("Anita Kumari", "Mohan Prasad", "4", "Oraon tola", "41")), rows(main, kept + 1))
        // Indexes 0 and 3 are the name and the ward name in the gas application read under ent_id
        // 4.
        assertEquals(listOf("Rekha Munda", "Munda tola"), rows(main, kept + 4).single().slice(listOf(0, 3)))
    }

    /**
     * Each pension's form saves as many applications as the member's profile counts
     * household members eligible and not yet accessed, with the ward name typed; a pension
     * cancelled in the profile has none.
     */
    @Test
    fun pensionFormsSaveUpToTheEligibleMembersOfTheProfile() {
        // In the schemes hook, ANITA ticks all three pensions and confirms the eligibility dialog.
        // REKHA ticks only the widow pension and cancels it.
        val main = toEntitlements("Anita Kumari", "Rekha Munda") { member, schemes ->
            for (pension in if (member == "Anita Kumari") PENSIONS else listOf(WIDOW_PENSION)) {
                tap(schemes, pension, R.id.chkScheme)
                val dialog = ShadowDialog.getLatestDialog()
                // Both dialog spinners are set to position 2 before the dialog is closed.
                dialog.findViewById<Spinner>(R.id.spinnerEligible).setSelection(2)
                dialog.findViewById<Spinner>(R.id.spinnerSelf).setSelection(2)
                dialog.findViewById<View>(if (member == "Anita Kumari") R.id.btn_done_finance else R.id.btn_cancel).performClick()
            }
        }
        // Three saves are tried for each pension. The third is refused with the "Can't add more
        // member" toast, so two are stored per pension.
        for (pension in PENSIONS) {
            tap(main.window.decorView, pension, R.id.img_add)
            for (name in listOf("Budhni Kumari", "Mangal Oraon", "Sukra Kumar")) {
                tap(page(main, SHGMembersFragment::class.java), "Anita Kumari", R.id.layout)
                val form = shown(main)!!.requireView()
                form.findViewById<EditText>(R.id.edt_beneficiary).setText(name)
                form.findViewById<EditText>(R.id.edt_name).setText("Bhagat tola")
                form.findViewById<View>(R.id.btn_save).performClick()
                AppHost.idle()
            }
            assertEquals("Can't add more member", ShadowToast.getTextOfLatestToast())
            // Two back presses leave the form and the ranking page, returning to the list of
            // schemes.
            repeat(2) { main.onBackPressed(); AppHost.idle() }
        }
        // Grouped by scheme. The ent_id > 0 filter limits the count to the pension rows the test
        // expects.
        assertEquals(listOf(listOf("972", "2"), listOf("973", "2"), listOf("974", "2")),
            rows(main, "SELECT ent_id, COUNT(*) FROM entitlement_application WHERE mem_id = $ANITA AND ent_id > 0 GROUP BY ent_id"))
        // DISTINCT shows that every stored pension application kept the ward name typed.
        assertEquals(listOf(listOf("Bhagat tola")), rows(main, "SELECT DISTINCT b.bfy_ward_name FROM application_beneficiary b " +
            "JOIN entitlement_application e ON e.id = b.appl_id WHERE e.mem_id = $ANITA AND e.ent_id > 0"))

        tap(main.window.decorView, WIDOW_PENSION, R.id.img_add)
        tap(page(main, SHGMembersFragment::class.java), "Rekha Munda", R.id.layout)
        shown(main)!!.requireView().findViewById<EditText>(R.id.edt_beneficiary).setText("Somari Munda")
        shown(main)!!.requireView().findViewById<View>(R.id.btn_save).performClick()
        AppHost.idle()
        // A pension cancelled in the profile counts no eligible members, so the save is refused.
        assertEquals("Please add total eligible in profile", ShadowToast.getTextOfLatestToast())
    }

    /** A pension saved for a member, then opened from the ranking page, shows what was saved. */
    @Test
    fun aPensionOpenedFromTheRankingPageShowsWhatWasSaved() {
        val main = toEntitlements("Anita Kumari") { _, schemes ->
            tap(schemes, PENSIONS.last(), R.id.chkScheme)
            val dialog = ShadowDialog.getLatestDialog()
            dialog.findViewById<Spinner>(R.id.spinnerEligible).setSelection(2)
            dialog.findViewById<Spinner>(R.id.spinnerSelf).setSelection(2)
            dialog.findViewById<View>(R.id.btn_done_finance).performClick()
        }
        tap(main.window.decorView, PENSIONS.last(), R.id.img_add)
        tap(page(main, SHGMembersFragment::class.java), "Anita Kumari", R.id.layout)
        val form = shown(main)!!.requireView()
        form.findViewById<EditText>(R.id.edt_beneficiary).setText("Budhni Kumari")
        form.findViewById<EditText>(R.id.edt_name).setText("Bhagat tola")
        form.findViewById<View>(R.id.btn_save).performClick()
        AppHost.idle()
        // The pension's ranking page is SHGOPRankingFragment, and it lists the row by the
        // beneficiary typed, not by the member.
        tap(page(main, SHGOPRankingFragment::class.java), "Budhni Kumari", R.id.layout_edit)
        // The edit form of this pension is an SHGEntitlementDPFragment.
        val edit = (shown(main) as SHGEntitlementDPFragment).requireView()
        assertEquals(listOf("Budhni Kumari", "Bhagat tola"), listOf(R.id.edt_beneficiary, R.id.edt_name).map { edit.findViewById<EditText>(it).text.toString() })
    }

    /** The rules EntitlementApplicationRankingDao holds, called as the ranking and form screens call it. */
    @Test
    fun rankingRulesOfTheShg() {
        // With no members given, toEntitlements skips the basic profiles and opens the
        // entitlements directly.
        val main = toEntitlements()
        val user = main.getUserDetails()
        val dao = EntitlementApplicationRankingDao()
        // Stores a minimal application, with one beneficiary and no documents or details, for the
        // member, then submits it for ranking. The !! calls fail the test if nothing was stored.
        fun apply(entId: Int, memId: Int): Int {
            val request = Request().apply {
                beneficiaries = listOf(Beneficiary().apply { this.memId = memId; bfyName = "m$memId" })
                basicDetails = BasicDetails().apply { voRequest = false }
                docCheckList = emptyList()
                otherDetails = emptyList()
            }
            val id = EntitlementApplicationDao().addEntitlementRequest(main, user, AddBeneficiaryRequest().apply { this.request = request }, entId, DURGA, memId)!!.id!!
            dao.submitForRanking(main, id, user)
            return id
        }
        // Returns whether the DAO accepted the rank. On refusal it also shows the message toast.
        fun rank(id: Int, rank: Int) = dao.updateApplicationShgRanking(main, user, id, rank, "")
        fun validate(entId: Int) = dao.validateRanking(main, user, entId, DURGA, "shg")
        // Ordered by id, so values appear in the order the applications were made.
        fun column(entId: Int, name: String) = rows(main, "SELECT $name FROM entitlement_application WHERE ent_id = $entId ORDER BY id").map { it[0] }

        // Toilets are ranked per member: Anita's two applications share her rank
        val anita = apply(2, ANITA)
        apply(2, ANITA)
        // ANITA has two toilet applications and REKHA has one.
        val rekha = apply(2, REKHA)
        assertFalse("an unranked application", validate(2))
        assertEquals(listOf("2", "2", "2"), column(2, "ent_appl_status"))
        // Two members can hold ranks 1 and 2 only, so rank 3 is refused.
        assertFalse("rank 3 of two members", rank(rekha, 3))
        assertEquals(main.getString(R.string.msg_rank_should_not_greater), ShadowToast.getTextOfLatestToast())
        assertTrue(rank(anita, 2))
        // Ranking one of ANITA's applications ranks both of them, and REKHA's stays at 0.
        assertEquals(listOf("2", "2", "0"), column(2, "ent_appl_rank"))
        assertTrue(rank(rekha, 2))
        // Two members sharing rank 2 fails validation, and the statuses stay at 2.
        assertFalse("two members on rank 2", validate(2))
        assertEquals(listOf("2", "2", "2"), column(2, "ent_appl_status"))
        assertTrue(rank(rekha, 1))
        assertTrue(validate(2))
        // A valid ranking moves every application of the scheme to status 3.
        assertEquals(listOf("3", "3", "3"), column(2, "ent_appl_status"))
        // An edit or a delete sends them back for ranking; a delete closes the gap in the ranks
        dao.validateRankingAfterEditAndDelete(main, user, 2, DURGA, "shg")
        assertEquals(listOf("2", "2", "2"), column(2, "ent_appl_status"))
        EntitlementApplicationDao().deleteEntitlementApplication(main, user, rekha)
        // With REKHA deleted, ANITA's rank 2 becomes 1, so the ranks start again at 1.
        assertEquals(listOf("1", "1"), column(2, "ent_appl_rank"))

        // The other state scheme is ranked per application: one rank each, none shared
        val first = apply(13, ANITA)
        val second = apply(13, ANITA)
        assertTrue(rank(first, 2))
        // Only the ranked application changes, so ranks here belong to applications rather than
        // members.
        assertEquals(listOf("2", "0"), column(13, "ent_appl_rank"))
        assertTrue(rank(second, 2))
        // Two applications on one rank fail validation even though they belong to the same member.
        assertFalse("one member's two applications on rank 2", validate(13))
        assertTrue(rank(second, 1))
        assertTrue(validate(13))
        // Without ranking every application is validated, ranked or not
        apply(13, REKHA)
        // The new application from REKHA is unranked, yet all three are set to status 3.
        assertTrue(dao.validateWithoutRanking(main, user, 13, DURGA, "shg"))
        assertEquals(listOf("3", "3", "3"), column(13, "ent_appl_status"))
        // An application that can't be stored (with no earlier one it has no values) stores no details
        val details = Request().apply { otherDetails = listOf(OtherDetails().apply { applMdKeyId = 1; applMdValue = "x" }) }
        // A request that carries only details is passed with a null argument, and afterwards no
        // metadata row with that value exists.
        EntitlementApplicationDao().addAllEntitlementRequest(main, user, arrayListOf(AddBeneficiaryRequest().apply { request = details }), null)
        assertEquals(emptyList<List<String?>>(), rows(main, "SELECT appl_id FROM application_metadata WHERE appl_md_value = 'x'"))
    }

    /**
     * A second Save of the other state scheme's form corrects its one application and
     * leaves the request last opened from the ranking page; Update still replaces its own.
     */
    @Test
    fun aCorrectedOtherSchemeRequestKeepsTheOneOpenedFromTheRankingPage() {
        val main = toEntitlements("Savitri Mahato", "Anita Kumari")
        tap(main.window.decorView, OTHER_SCHEME, R.id.img_add)
        tap(page(main, SHGMembersFragment::class.java), "Savitri Mahato", R.id.layout)
        val form = (shown(main) as SHGEntitlementAOSFragment).requireView()
        // The first Save stores the member's own application. btn_addRequest then starts a second
        // request on the same form, for another beneficiary.
        form.findViewById<View>(R.id.btn_save).performClick()
        form.findViewById<View>(R.id.btn_addRequest).performClick()
        form.findViewById<EditText>(R.id.edt_beneficiary).setText("Dilip Mahato")
        form.findViewById<View>(R.id.btn_save).performClick()
        form.findViewById<View>(R.id.btn_submit).performClick()
        AppHost.idle()
        // Opening the second request's edit form and backing out leaves it as the request last
        // opened from the ranking page.
        tap(page(main, SHGAOSRankingFragment::class.java), "Dilip Mahato", R.id.layout_edit)
        main.onBackPressed()
        AppHost.idle()
        tap(page(main, SHGMembersFragment::class.java), "Anita Kumari", R.id.layout)
        val anita = (shown(main) as SHGEntitlementAOSFragment).requireView()
        // Two saves with different ward names. The second must correct the first application
        // rather than add a new one.
        for (ward in listOf("Bhagat tola", "Oraon tola")) {
            anita.findViewById<EditText>(R.id.edt_name).setText(ward)
            anita.findViewById<View>(R.id.btn_save).performClick()
            AppHost.idle()
            assertEquals(main.getString(R.string.msg_beneficiary_saved), ShadowToast.getTextOfLatestToast())
        }
        val stored = "SELECT b.bfy_name, b.bfy_ward_name FROM application_beneficiary b JOIN entitlement_application e ON e.id = b.appl_id " +
            "WHERE e.status = 1 AND e.ent_id = 13 ORDER BY b.bfy_name"
        // One row each: ANITA's with the second ward, and the two requests of SAVITRI without a
        // ward. Rows are sorted by name.
        assertEquals(listOf(listOf("Anita Kumari", "Oraon tola"), listOf("Dilip Mahato", ""), listOf("Savitri Mahato", "")), rows(main, stored))

        main.onBackPressed()
        AppHost.idle()
        tap(page(main, SHGAOSRankingFragment::class.java), "Dilip Mahato", R.id.layout_edit)
        // Update on the opened request changes only its own ward name.
        update(main, "Mahato para")
        assertEquals(listOf("Dilip Mahato", "Mahato para"), rows(main, stored)[1])
        // SAVITRI still has exactly two applications after all the saves and the update.
        assertEquals(listOf(listOf("2")), rows(main, "SELECT COUNT(*) FROM entitlement_application WHERE mem_id = $SAVITRI"))
    }

    /**
     * Update on a PMAY-G or ration card form opened from the ranking page returns to that page, and
     * the ward number typed when it was saved is kept.
     */
    @Test
    fun housingAndRationCardUpdatesReturnToTheRankingPage() {
        val main = toEntitlements("Anita Kumari")
        // Each triple gives a scheme, the choice that opens its form, and the ranking page that
        // lists it.
        for ((scheme, choice, ranking) in listOf(Triple("Pradhan Mantri Awas Yojana - Gramin", R.id.radio_new, SHGMNJCRankingFragment::class.java),
                Triple("Ration card", R.id.radio_requestNew, SHGPMRankingFragment::class.java))) {
            tap(main.window.decorView, scheme, R.id.img_add)
            tap(page(main, SHGMembersFragment::class.java), "Anita Kumari", R.id.layout)
            shown(main)!!.requireView().findViewById<View>(choice).performClick()
            // The new-or-existing choice is confirmed with btn_okay before the form is shown.
            shown(main)!!.requireView().findViewById<View>(R.id.btn_okay).performClick()
            AppHost.idle()
            shown(main)!!.requireView().findViewById<EditText>(R.id.edt_number).setText("4")
            shown(main)!!.requireView().findViewById<View>(R.id.btn_save).performClick()
            AppHost.idle()
            tap(page(main, ranking), "Anita Kumari", R.id.layout_edit)
            shown(main)!!.requireView().findViewById<View>(R.id.btn_update).performClick()
            AppHost.idle()
            // The scheme name is the failure message, so a failure shows which form did not
            // return.
            assertTrue(scheme, shown(main) is RankingTabFragment)
            main.onBackPressed()
            AppHost.idle()
        }
        // Both applications with status 1 kept the ward number "4" typed before saving.
        assertEquals(listOf(listOf("4"), listOf("4")), rows(main, "SELECT b.bfy_ward_no FROM application_beneficiary b " +
            "JOIN entitlement_application e ON e.id = b.appl_id WHERE e.status = 1"))
    }

    /** Fills the toilet form of member: ward name, new or repair, the Aadhaar card seen; saves. */
    private fun addToilet(main: FragmentActivity, member: String, ward: String, kind: Int) {
        // The member is picked from the members page, which opens the toilet form for that member.
        tap(page(main, SHGMembersFragment::class.java), member, R.id.layout)
        val form = (shown(main) as SHGEntitlementSBMFragment).requireView()
        form.findViewById<EditText>(R.id.edt_name).setText(ward)
        form.findViewById<View>(kind).performClick()
        tap(form.findViewById(R.id.recycler_dialog_docChecklist), "Aadhaar card", R.id.radio_yes_rc)
        form.findViewById<View>(R.id.btn_save).performClick()
        AppHost.idle()
        // A saved toilet is submitted for ranking at once, and the screen moves back to the
        // ranking tabs.
        assertEquals(main.getString(R.string.msg_submitted_for_ranking), ShadowToast.getTextOfLatestToast())
        assertTrue(shown(main) is RankingTabFragment)
    }

    /** Sets the ward name on the shown edit form and taps Update, which returns to the ranking page. */
    private fun update(main: FragmentActivity, ward: String) {
        val form = shown(main)!!.requireView()
        form.findViewById<EditText>(R.id.edt_name).setText(ward)
        form.findViewById<View>(R.id.btn_update).performClick()
        AppHost.idle()
        // Every Update checks both the updated toast and the return to RankingTabFragment.
        assertEquals(main.getString(R.string.msg_beneficiary_updated), ShadowToast.getTextOfLatestToast())
        assertTrue(shown(main) is RankingTabFragment)
    }

    /** Gives member's application the rank in the Priority Ranking page's rank sheet. */
    private fun rank(main: FragmentActivity, member: String, rank: String) {
        // Tapping the row's rank opens the rank sheet as the latest dialog.
        tap(page(main, SHGMNJCRankingFragment::class.java), member, R.id.tv_rank)
        val sheet = ShadowDialog.getLatestDialog()
        sheet.findViewById<EditText>(R.id.tv_choose_rank).setText(rank)
        // The rank is confirmed from the sheet, and the DAO's toast follows.
        sheet.findViewById<View>(R.id.tv_confirm_ranking).performClick()
        AppHost.idle()
    }

    /**
     * From the start to SHGEntitlementsFragment of Durga SHG, after filling the basic profile
     * (self head of household, ward; then schemes does its ticks) of each of members as the CRP does first.
     */
    private fun toEntitlements(vararg members: String, schemes: (String, View) -> Unit = { _, _ -> }): FragmentActivity {
        val main = SignInHost.signInToMain("shgcrp")
        // The entitlement role card sits in the dialog shown after sign-in.
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.SHG_Card_Ent).performClick()
        AppHost.idle()
        main.findViewById<View>(R.id.imgSyncShgEnt).performClick()
        // The sync waits on SignInHost.settle instead of a single idle.
        SignInHost.settle()
        openDurga(main)
        if (members.isNotEmpty()) {
            main.findViewById<View>(R.id.card_basic_profile).performClick()
            AppHost.idle()
            for (member in members) {
                tap(main.window.decorView, member, R.id.layout)
                val profile = shown(main)!!.requireView()
                // Each profile is filled as self head of household, ward number 2, a ward name and
                // SC position 1. Then Next leads to the schemes step.
                profile.findViewById<View>(R.id.radio_self).performClick()
                profile.findViewById<EditText>(R.id.edt_number).setText("2")
                profile.findViewById<EditText>(R.id.edt_ward_name).setText("Amrapur ward 2")
                profile.findViewById<Spinner>(R.id.spinnerSC).setSelection(1)
                profile.findViewById<View>(R.id.btnNext).performClick()
                AppHost.idle()
                // The hook gets the member's name and the schemes screen's view before Submit.
                schemes(member, shown(main)!!.requireView())
                shown(main)!!.requireView().findViewById<View>(R.id.btnSubmit).performClick()
                AppHost.idle()
                // The profile is saved only after the confirmation dialog's positive button.
                ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick()
                AppHost.idle()
            }
            // Home, then the SHG again, so that the entitlement card is reached from the SHG
            // screen after the profiles.
            main.findViewById<View>(R.id.txt_home).performClick()
            AppHost.idle()
            openDurga(main)
        }
        main.findViewById<View>(R.id.card_entitlement).performClick()
        AppHost.idle()
        return main
    }

    private fun openDurga(main: FragmentActivity) {
        // Opens the SHG-level list and taps the SHG's row.
        main.findViewById<View>(R.id.card_shg_ent_level).performClick()
        AppHost.idle()
        tap(main.window.decorView, "Durga SHG", R.id.layout)
    }

    /**
     * Null when the container holds no fragment. Callers cast the result or use !! on it.
     */
    private fun shown(main: FragmentActivity): Fragment? = main.supportFragmentManager.findFragmentById(R.id.layout_cons)

    /** The view of the Allocated Members or Priority Ranking page of the shown RankingTabFragment. */
    private fun page(main: FragmentActivity, cls: Class<out Fragment>): View =
        (shown(main) as RankingTabFragment).childFragmentManager.fragments.first { cls.isInstance(it) }.requireView()

    /** Taps the view viewId (or the row itself) of the list row under root whose texts include text. */
    private fun tap(root: View, text: String, viewId: Int) {
        // A text matches when it equals the wanted text or ends with a space and the text, so a
        // prefixed label also matches.
        val row = listRows(root).firstOrNull { row -> texts(row).any { it == text || it.endsWith(" $text") } }
            ?: error("no row \"$text\" in ${listRows(root).map { texts(it) }}")
        (row.findViewById<View>(viewId) ?: row).performClick()
        AppHost.idle()
    }

    /** Of each list row under root, the texts that are among wanted. */
    private fun rowsOf(root: View, vararg wanted: String) =
        listRows(root).map { row -> texts(row).filter { it in wanted } }.filter { it.isNotEmpty() }

    /** The rows of the lists under root, each laid out as the list shows it. */
    private fun listRows(root: View): List<View> {
        // Hidden views, such as another tab's page, contribute no rows.
        if (!root.isShown) return emptyList()
        if (root is RecyclerView) {
            // Lists without an adapter count as empty.
            val count = root.adapter?.itemCount ?: 0
            return (0 until count).mapNotNull { i ->
                root.scrollToPosition(i)
                root.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY))
                root.layout(root.left, root.top, root.left + 720, root.top + 4000)
                root.findViewHolderForAdapterPosition(i)?.itemView
            }
        }
        // Any other container is searched child by child, depth-first.
        return if (root is ViewGroup) (0 until root.childCount).flatMap { listRows(root.getChildAt(it)) } else emptyList()
    }

    private fun texts(view: View): List<String> = when {
        // Only visible views count, so hidden labels never match in tap or rowsOf.
        view.visibility != View.VISIBLE -> emptyList()
        view is TextView -> listOf(view.text.toString())
        view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    /** The rows sql reads from the signed-in user's data. */
    private fun rows(context: Context, sql: String): List<List<String?>> {
        // Opens the database named by DbUtil for the signed-in user. It is closed in finally, even
        // when the query fails.
        val db = context.openOrCreateDatabase(DbUtil().getDatabaseName("userData", context.getUserDetails()), Context.MODE_PRIVATE, null)
        try {
            // Reads c.count rows, moving the cursor once before each one. Every column is read as
            // a string, and NULL stays null.
            return db.rawQuery(sql, null).use { c -> List(c.count) { c.moveToNext(); List(c.columnCount) { c.getString(it) } } }
        } finally {
            db.close()
        }
    }


    /**
     * Ids of the SHG and its members as stored in the tables, and the scheme labels used to find
     * list rows by their text.
     */
    private companion object {
        const val DURGA = 30002
        const val ANITA = 400004
        const val REKHA = 400005
        const val SAVITRI = 400006
        const val TOILET = "Swachh Bharat Mission toilet"
        const val GAS = "Ujjwala gas connection"
        const val ELECTRICITY = "Saubhagya electricity connection"
        const val JOB_CARD = "MGNREGA job card"
        const val OTHER_SCHEME = "Other state scheme"
        const val WIDOW_PENSION = "Widow pension"
        val PENSIONS = listOf("National old age pension", WIDOW_PENSION, "Disability pension")
    }
}
