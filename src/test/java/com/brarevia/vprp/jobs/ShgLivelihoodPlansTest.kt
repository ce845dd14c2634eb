/*
 * Drives the app's SHG livelihood-planning screens under Robolectric: signing in, syncing, filling
 * member profiles, adding individual and group plans, ranking them and uploading, with each step
 * checked against toasts, on-screen list rows, local database rows and the JSON the stub backend
 * received. Each test reaches an SHG's home through toShgHome or twoPlansNeedingSupport and then
 * chains the form helpers. Every helper that acts on a view ends with AppHost.idle so the next
 * lookup sees the settled screen. The stub servers are reset before each test and stopped after
 * it, and rows() reads the user-data tables directly, so stored values are checked without going
 * through the UI.
 */
package com.brarevia.vprp.jobs

import android.app.AlertDialog
import android.content.DialogInterface
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.EditText
import android.widget.Spinner
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.brarevia.vprp.R
import com.brarevia.vprp.activities.MainActivity
import com.brarevia.vprp.host.AppHost
import com.brarevia.vprp.host.SignInHost
import com.brarevia.vprp.offline.utils.DbUtil
import com.brarevia.vprp.ui.shglevel.adapters.ActivityAdapterForPlansList
import com.brarevia.vprp.utils.getUserDetails

import com.google.gson.JsonObject
import com.google.gson.JsonParser

import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

import stubs.StubServers

/**
 * An SHG CRP (livelihood role) fills members' livelihood profiles in Durga SHG, plans
 * their livelihoods, ranks the plans and views the summaries.
 */
@RunWith(RobolectricTestRunner::class)
class ShgLivelihoodPlansTest {

    /**
     * A getter, not a stored value: every use of stubs calls StubServers.start() again and works
     * on what that call returns.
     */
    private val stubs get() = StubServers.start()
    /**
     * Set by toShgHome or a test's own sign-in; any helper used before that throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var main: MainActivity

    /**
     * Runs before each test so that assignments and recorded uploads start from what reset leaves;
     * upload() depends on this when it expects exactly one upload.
     */
    @Before
    fun freshStandIns() = stubs.reset()

    /**
     * Stops the stub servers after each test, whether or not it passed.
     */
    @After
    fun stopStandIns() = StubServers.stop()

    @Test
    fun individualPlansAreAddedEditedAndDeleted() {
        toShgHome("Anita Kumari", "Rekha Munda")
        // With no plan of this kind yet, the add icon opens the plan form directly; a second add
        // on the same kind lists the existing plans instead.
        openKind("Anita Kumari", AHI)
        // A category before the livestock count: the screen asks for the count and keeps nothing
        select(R.id.spinnerActivity, "Add new")
        confirm()
        select(R.id.spinnerActivity, "Cow rearing")
        select(R.id.spinnerCategoryOfSupport, "Training")
        // The count field is still empty here, so choosing a support category is refused with the
        // livestock-count toast.
        assertEquals(main.getString(R.string.lbl_add_livestock_count), ShadowToast.getTextOfLatestToast())
        // Neither the "Add new" confirmation nor the refused category wrote an activity row.
        assertEquals(emptyList<String>(), rows("memLhActivityPlanning", "activity"))
        // Filling the count on the same form lets the save go through; the activity is stored with
        // the count appended, giving "Cow rearing - 2" below.
        addSupport("2", deptSupport = false)
        backTo("SHGHomeFragment")
        openKind("Rekha Munda", AHI)
        planActivity("Goat rearing")
        addSupport("3", deptSupport = false)
        backTo("SHGHomeFragment")

        // A second add opens the plans of that kind, where a plan is edited or deleted
        openKind("Anita Kumari", AHI)
        // Opens the row menu of Anita's Cow rearing plan; menu_edit reopens its form with the
        // saved support.
        clickRow("Cow rearing", R.id.menu)
        dialogClick(R.id.menu_edit)
        clickRow("Skill training", R.id.img_expand)
        // Matches the checklist row that holds the activity name, then ticks Yes and the first
        // option on it.
        tickDeptSupport("Cow rearing")
        clickRow("Skill training", R.id.btn_done)
        click(R.id.btnSave)
        assertEquals(main.getString(R.string.msg_beneficiary_updated), ShadowToast.getTextOfLatestToast())
        backTo("SHGHomeFragment")
        openKind("Rekha Munda", AHI)
        clickRow("Goat rearing", R.id.menu)
        dialogClick(R.id.menu_delete)
        confirm()
        assertEquals(main.getString(R.string.msg_deleted), ShadowToast.getTextOfLatestToast())
        // Rekha's only plan is gone, so the list of her plans is empty.
        assertEquals(emptyList<List<String>>(), AppHost.listTexts(main))

        // The edited plan keeps its type
        assertEquals(listOf("400004|105|1|1"), rows("memLhPlanning", "member_id, ent_id, vprp, hh_plan_type"))
        assertEquals(listOf("400004|Cow rearing - 2"), rows("memLhActivityPlanning", "member_id, activity"))
        val support = rows("memLhSupportPlanning", "member_id, category_type, trim(support_type), activity_support_required")
        assertEquals(1, support.size)
        // The edit is stored in the JSON of activity_support_required as departmentSupportNeeded
        // "1".
        assertTrue(support[0], support[0].startsWith("400004|Training|Skill training|") && "\"departmentSupportNeeded\":\"1\"" in support[0])
        // One application row of plan_type 2 survives, for Anita's kind 105.
        assertEquals(listOf("400004|105"), rows("entApplication", "mem_id, ent_id", "plan_type = 2"))
        // The member's list of kinds counts the plan, and the plans added show it
        backTo("SHGHomeFragment")
        click(R.id.card_livelihood)
        clickRow("Anita Kumari", R.id.layout)
        // The kinds list reads "1 Plans" on the animal-husbandry row after the add, edit and
        // delete above.
        assertTrue(AppHost.listTexts(main).any { AHI in it && "1 Plans" in it })
        click(R.id.img_editLayout)
        assertTrue(shownRows().toString(), shownRows().any { row -> AHI in row && "Cow rearing" in row && "Skill training" in row })
    }

    @Test
    fun aGroupPlanRefusedForADuplicateMemberKeepsItsActivity() {
        // Phulmani is the planning member, so she is first in the group list checked below.
        toShgHome("Phulmani Tudu", shg = LAKSHMI)
        openKind("Phulmani Tudu", "Group NTFP")
        click(R.id.btn_add)
        addMember("Sunita Devi", LAKSHMI)
        addMember("Geeta Oraon", LAKSHMI)
        planActivity("Mahua")
        addTraining(deptSupport = false)
        // Sunita picked a second time: Save is refused; with her extra row deleted the plan saves
        addMember("Sunita Devi", LAKSHMI)
        click(R.id.btnSave)
        assertEquals(main.getString(R.string.msg_duplicate_members), ShadowToast.getTextOfLatestToast())
        // clickRow takes the last matching row, so the menu opened is that of the later Sunita row
        // in list order.
        clickRow("Sunita Devi", R.id.three_dots)
        dialogClick(R.id.menu_delete)
        click(R.id.btnSave)
        assertEquals(main.getString(R.string.msg_submitted_for_ranking), ShadowToast.getTextOfLatestToast())
        assertEquals(listOf("Mahua"), rows("memLhActivityPlanning", "activity"))
        // The planning member comes first and the others follow in the order they were added:
        // 400003 Phulmani, 400001 Sunita, 400002 Geeta.
        assertEquals(listOf(400003, 400001, 400002), groupMembers(rows("memLhPlanning", "group_activity_planning").single()))
    }

    @Test
    fun aGroupMemberChangedFromTheRowMenuLeavesTheOtherRows() {
        toShgHome("Anita Kumari")
        openKind("Anita Kumari", AHG)
        click(R.id.btn_add)
        addMember("Sunita Devi", LAKSHMI)
        addMember("Geeta Oraon", LAKSHMI)
        clickRow("Sunita Devi", R.id.three_dots)
        dialogClick(R.id.menu_edit_member)
        // The member picked in the dialog takes Sunita's place: 400004, 400003, 400002 shows
        // Phulmani in the second slot and Geeta untouched.
        clickRow("Phulmani Tudu", R.id.layout_member, dialog())
        planActivity("Goat rearing")
        addSupport("5", deptSupport = false)
        assertEquals(listOf(400004, 400003, 400002), groupMembers(rows("memLhPlanning", "group_activity_planning").single()))
    }

    @Test
    fun groupPlanTakesThreeMembers() {
        toShgHome("Anita Kumari")
        openKind("Anita Kumari", AHG)
        click(R.id.btn_add)
        // The planning member alone: the activity is refused and nothing is kept
        select(R.id.spinnerActivity, "Add new")
        assertEquals(main.getString(R.string.msg_minimum_three_members), ShadowToast.getTextOfLatestToast())
        addMember("Rekha Munda")
        addMember("Savitri Mahato")
        // The refusal stored no plan row.
        assertEquals(emptyList<String>(), rows("memLhPlanning", "member_id"))
        planActivity("Goat rearing")
        addSupport("5", deptSupport = false)

        // Group plans are stored with hh_plan_type 2 under the planning member, here kind 106.
        assertEquals(listOf("400004|106|2"), rows("memLhPlanning", "member_id, ent_id, hh_plan_type"))
        assertEquals(MEMBERS, groupMembers(rows("memLhPlanning", "group_activity_planning").single()))
        // One beneficiary row per group member, three in all.
        assertEquals(listOf("400004", "400005", "400006"), rows("applBeneficiary", "mem_id").sorted())
        assertEquals(listOf("400004|Goat rearing - 5"), rows("memLhActivityPlanning", "member_id, activity"))
        assertEquals(listOf("400004|Training"), rows("memLhSupportPlanning", "member_id, category_type"))
        // A second add on the kind lists the group plan
        backTo("SHGHomeFragment")
        openKind("Anita Kumari", AHG)
        // The group plan's row names the planning member and counts the other two.
        assertTrue(shownRows().toString(), shownRows().any { row -> "Anita Kumari and 2 others" in row })

        // A group micro-enterprise plan over the same three keeps each of them once
        backTo("SHGHomeFragment")
        openKind("Anita Kumari", GME)
        click(R.id.btn_add)
        addMember("Rekha Munda")
        addMember("Savitri Mahato")
        planActivity("Grocery shop")
        // Unlike the Training path in addTraining, the Credit support here needs no
        // department-support choice before Done.
        select(R.id.spinnerCategoryOfSupport, "Credit")
        select(R.id.spinnerTypeOfSupport, "Bank loan")
        clickRow("Bank loan", R.id.img_expand)
        clickRow("Bank loan", R.id.btn_done)
        click(R.id.btnSave)
        assertEquals(main.getString(R.string.msg_submitted_for_ranking), ShadowToast.getTextOfLatestToast())
        // The filter on ent_id 110 separates this plan from the animal-husbandry one saved above.
        assertEquals(MEMBERS, groupMembers(rows("memLhPlanning", "group_activity_planning", "ent_id = 110").single()))
        // Two plans over the same three members give six beneficiary rows, each member twice, with
        // no member doubled within a plan.
        assertEquals(List(2) { listOf("400004", "400005", "400006") }.flatten().sorted(), rows("applBeneficiary", "mem_id").sorted())

        // Both plans reach the upload with their three members
        val plans = upload().getAsJsonArray("shgLhPlanning").map { it.asJsonObject }
        // Both kinds go up in one upload, each with its members in the stored order.
        assertEquals(setOf(106, 110), plans.map { it.get("entId").asInt }.toSet())
        plans.forEach { assertEquals(MEMBERS, groupMembers(it.getAsJsonArray("groupActivityPlanning").toString())) }
    }

    @Test
    fun eachPlanKeepsItsActivitiesAndSupports() {
        toShgHome("Anita Kumari", "Rekha Munda")
        // Rekha's plan with two activities, then Anita's next plan (their member and plan ids add up the same)
        openKind("Rekha Munda", AHI)
        planActivity("Cow rearing")
        // The count is typed straight into the field, and choosing Training keeps it on the first
        // activity before the second is added.
        main.findViewById<EditText>(R.id.edtCount).setText("2")
        select(R.id.spinnerCategoryOfSupport, "Training")
        planActivity("Goat rearing")
        addSupport("6", deptSupport = false)
        backTo("SHGHomeFragment")
        openKind("Anita Kumari", AHI)
        planActivity("Goat rearing")
        addSupport("3", deptSupport = false)

        // Sorted by member, then activity: Anita (400004) has one activity, Rekha (400005) two,
        // and each kept its own count.
        assertEquals(listOf("400004|Goat rearing - 3", "400005|Cow rearing - 2", "400005|Goat rearing - 6"),
            rows("memLhActivityPlanning", "member_id, activity", "1 ORDER BY member_id, activity"))
        // One Skill training support per plan, none moved to the other member's plan.
        assertEquals(listOf("400004|Skill training", "400005|Skill training"),
            rows("memLhSupportPlanning", "member_id, trim(support_type)", "1 ORDER BY member_id"))
        // Rekha's plans list both activities with the support
        backTo("SHGHomeFragment")
        click(R.id.card_livelihood)
        clickRow("Rekha Munda", R.id.layout)
        click(R.id.img_editLayout)
        listOf("Cow rearing", "Goat rearing").forEach { activity ->
            assertTrue(shownRows().toString(), shownRows().any { row -> AHI in row && row.any { activity in it } && "Skill training" in row })
        }
        // an activity's row bound again, as when it scrolls back into view, still shows
        val activities = lists(main.window.decorView).first { it.adapter is ActivityAdapterForPlansList }
        @Suppress("UNCHECKED_CAST") val adapter = activities.adapter as RecyclerView.Adapter<RecyclerView.ViewHolder>
        // A fresh holder bound at position 0 outside the list's own layout must still be filled
        // with Cow rearing.
        val again = adapter.createViewHolder(activities, adapter.getItemViewType(0)).also { adapter.bindViewHolder(it, 0) }
        assertTrue(texts(again.itemView).toString(), texts(again.itemView).any { "Cow rearing" in it })
        // and each plan goes up with its own activities and support
        val plans = upload().getAsJsonArray("shgLhPlanning").map { it.asJsonObject }
        // Maps memberId to (activity count, support count): Rekha's plan goes up with 2 activities
        // and 1 support, Anita's with 1 and 1.
        assertEquals(mapOf(400004 to (1 to 1), 400005 to (2 to 1)), plans.associate {
            it.get("memberId").asInt to (it.getAsJsonArray("lhPlanningActivity").size() to it.getAsJsonArray("lhPlanningSupport").size())
        })
    }

    @Test
    fun plansAreRankedAndSummarised() {
        // Leaves the screen on the ranking list of the two plans.
        twoPlansNeedingSupport()
        rank("Rekha Munda", "1")
        rank("Anita Kumari", "2")
        assertEquals(main.getString(R.string.msg_rank_updated), ShadowToast.getTextOfLatestToast())
        click(R.id.btn_submit)
        assertEquals(main.getString(R.string.msg_ranking_valid_success), ShadowToast.getTextOfLatestToast())
        // A valid submit stores each new rank and sets appl_status to 3; compare appl_status 2 for
        // the duplicate ranks in shgRankingRules.
        assertEquals(listOf("400004|2|3", "400005|1|3"), rows("memLhPlanning", "member_id, shg_new_rank, appl_status", "1 ORDER BY member_id"))
        // Keeps only the rows that name one of the two members, in their on-screen order.
        val ranked = shownRows().filter { row -> row.any { it.endsWith("Munda") || it.endsWith("Kumari") } }
        // Rekha, ranked 1, is listed before Anita, ranked 2.
        assertTrue(ranked.toString(), "Rekha Munda" in ranked[0] && "Anita Kumari" in ranked[1])

        // A member's row opens the plans ranked for them
        clickRow("Rekha Munda", R.id.layout_summary)
        assertTrue(shownRows().toString(), shownRows().any { row -> AHI in row && "Goat rearing" in row })
        backTo("SHGHomeFragment")
        // The livelihood summary shows each member with the plan; the entitlement summary has none
        click(R.id.btn_summary_lh)
        // Only summary rows with the text "Scheme" are counted, which drops headers and other
        // lists.
        val summary = shownRows().filter { "Scheme" in it }
        assertEquals(summary.toString(), 2, summary.size)
        assertTrue(summary.toString(), summary[0].containsAll(listOf("Anita Kumari", AHI)) && summary[1].containsAll(listOf("Rekha Munda", AHI)))
        backTo("SHGHomeFragment")
        click(R.id.btn_summary)
        assertEquals("SHGSummaryFragment", shownName())
        // No entitlement plan was made, so the entitlement summary lists no rows.
        assertEquals(emptyList<List<String>>(), shownRows())
    }

    @Test
    fun shgRankingRules() {
        twoPlansNeedingSupport()
        // No rank, rank 0, and a rank above the two members needing support are each refused
        rank("Anita Kumari", "")
        assertEquals(main.getString(R.string.msg_enter_rank), ShadowToast.getTextOfLatestToast())
        rank("Anita Kumari", "0")
        assertEquals(main.getString(R.string.msg_enter_valid_rank), ShadowToast.getTextOfLatestToast())
        rank("Anita Kumari", "3")
        // showedToast checks every toast shown so far, not just the latest.
        assertTrue(ShadowToast.showedToast(main.getString(R.string.msg_rank_should_not_greater)))
        // Refused ranks leave shg_new_rank and appl_status NULL, which rows() turns into empty
        // fields.
        assertEquals(listOf("400004||", "400005||"), rows("memLhPlanning", "member_id, shg_new_rank, appl_status", "1 ORDER BY member_id"))
        // Two members on one rank are kept but don't validate
        rank("Anita Kumari", "1")
        rank("Rekha Munda", "1")
        click(R.id.btn_submit)
        // Duplicate ranks are saved but fail validation on submit.
        assertEquals(main.getString(R.string.msg_ranking_valid_duplicate), ShadowToast.getTextOfLatestToast())
        // Both keep rank 1 and get appl_status 2, not the 3 of a valid submit.
        assertEquals(listOf("400004|1|2", "400005|1|2"), rows("memLhPlanning", "member_id, shg_new_rank, appl_status", "1 ORDER BY member_id"))
    }

    @Test
    fun aRemovedMemberLeavesTheGroupPlan() {
        toShgHome("Phulmani Tudu", shg = LAKSHMI)
        // Anita picked by mistake and deleted from the row menu
        openKind("Phulmani Tudu", "Group NTFP")
        click(R.id.btn_add)
        // Anita is a Durga SHG member, so the default SHG is taken for her.
        addMember("Anita Kumari")
        addMember("Geeta Oraon", LAKSHMI)
        clickRow("Anita Kumari", R.id.three_dots)
        dialogClick(R.id.menu_delete)
        addMember("Sunita Devi", LAKSHMI)
        planActivity("Mahua")
        saveWithTraining(deptSupport = false)
        // Anita, deleted, is absent; the order is Phulmani, then Geeta (400002) and Sunita
        // (400001) as they were added.
        assertEquals(GROUP, groupMembers(rows("memLhPlanning", "group_activity_planning").single()))

        // A Save refused for two members keeps the form; with the third back the plan saves
        backTo("SHGHomeFragment")
        openKind("Phulmani Tudu", "Group other farm")
        click(R.id.btn_add)
        addMember("Sunita Devi", LAKSHMI)
        addMember("Geeta Oraon", LAKSHMI)
        planActivity("Fish farming")
        addTraining(deptSupport = false)
        clickRow("Sunita Devi", R.id.three_dots)
        dialogClick(R.id.menu_delete)
        click(R.id.btnSave)
        // Two members left, so Save is refused with the minimum-members toast.
        assertEquals(main.getString(R.string.msg_minimum_three_members), ShadowToast.getTextOfLatestToast())
        assertEquals(listOf("108"), rows("memLhPlanning", "ent_id"))
        addMember("Sunita Devi", LAKSHMI)
        // The refused Save leaves Save enabled, so the same form can save once the third member is
        // back.
        assertTrue(main.findViewById<View>(R.id.btnSave).isEnabled)
        click(R.id.btnSave)
        assertEquals(main.getString(R.string.msg_submitted_for_ranking), ShadowToast.getTextOfLatestToast())
        assertEquals(listOf("Fish farming", "Mahua"), rows("memLhActivityPlanning", "activity", "1 ORDER BY activity"))
        val plans = upload(LAKSHMI).getAsJsonArray("shgLhPlanning").map { it.asJsonObject }
        // Both Lakshmi SHG group plans go up with the same member order.
        assertEquals(mapOf(104 to GROUP, 108 to GROUP), plans.associate { it.get("entId").asInt to groupMembers(it.getAsJsonArray("groupActivityPlanning").toString()) })
    }

    @Test
    fun farmAndNtfpPlansAreSavedAndUploaded() {
        toShgHome("Anita Kumari")
        openKind("Anita Kumari", "Individual farm")
        select(R.id.spinner_typeOfAgricultureCategory, "Cereals")
        select(R.id.spinner_typeOfSeason, "Kharif")
        planActivity("Maize")
        select(R.id.spinner_typeOfAreaUnit, "Acre")
        // The area is typed directly; the unit was chosen above.
        main.findViewById<EditText>(R.id.edtArea).setText("2")
        saveWithTraining(deptSupport = false)
        backTo("SHGHomeFragment")
        openKind("Anita Kumari", "Individual NTFP")
        planActivity("Mahua")
        saveWithTraining(deptSupport = false)
        backTo("SHGHomeFragment")

        // Submitted from the summary, the SHG's upload carries both plans
        click(R.id.btn_lh_submit)
        click(R.id.btn_submit)
        confirm()
        // One back press returns to the SHG list here, where upload() uses backTo instead.
        main.onBackPressed()
        AppHost.idle()
        clickRow("Durga SHG", R.id.img_upload)
        confirm()
        SignInHost.waitFor("the upload") { ShadowToast.getTextOfLatestToast() == main.getString(R.string.msg_submitted_to_vo) }
        val plans = stubs.backend().uploads("shg_lh_vprp_crp/lhuploads").single().asJsonObject["shgLhPlanning"].asJsonArray.map { it.asJsonObject }
        // A farm activity goes up prefixed with its season, "Kharif - Maize"; the NTFP one goes up
        // as the name alone.
        assertEquals(mapOf(101 to listOf("Kharif - Maize"), 107 to listOf("Mahua")),
            plans.associate { p -> p["entId"].asInt to p["lhPlanningActivity"].asJsonArray.map { it.asJsonObject["activity"].asString } })
    }

    @Test
    fun aDownloadedPlanWithoutSupportKeepsItsActivity() {
        // The seed's plan of SHG 30004 (Somari Kachhap) has one activity and no support
        stubs.backend().assign("shgcrp", "SHG User CRP-Livelihood", 30001, 30002, 30004)
        main = SignInHost.signInToMain("shgcrp")
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.SHG_Card).performClick()
        AppHost.idle()
        click(R.id.imgSyncShgLiv)
        SignInHost.settle()
        // The downloaded plan's one activity is stored even with no support attached.
        assertEquals(listOf("400010|Paddy"), rows("memLhActivityPlanning", "member_id, activity"))
    }

    @Test
    fun aRankSheetClosedWithBackLeavesNoReasonForTheNextMember() {
        twoPlansNeedingSupport()
        clickRow("Anita Kumari", R.id.txt_rank)
        // Ticks one reason in the rank sheet without confirming.
        clickRow("Poorest household", R.id.checkbox_reason, dialog())
        // Back closes the sheet with the reason ticked but never saved.
        ShadowDialog.getLatestDialog().onBackPressed()
        AppHost.idle()
        rank("Rekha Munda", "1")
        assertEquals(main.getString(R.string.msg_rank_updated), ShadowToast.getTextOfLatestToast())
        // Rekha's rank saves with an empty rank_reason, so Anita's unsaved tick did not carry
        // over.
        assertEquals(listOf("400005|1|"), rows("memLhPlanning", "member_id, shg_new_rank, rank_reason", "member_id = 400005"))
    }

    @Test
    fun anAvailedChoiceIsNotReusedForTheNextPlan() {
        toShgHome("Anita Kumari")
        openKind("Anita Kumari", AHI)
        planActivity("Cow rearing")
        addSupport("2", deptSupport = false)
        backTo("SHGHomeFragment")
        openKind("Anita Kumari", AHI)
        // The plans list's add-new-plan button opens a second plan of the same kind.
        click(R.id.add_new_plan)
        planActivity("Goat rearing")
        addSupport("3", deptSupport = false)
        backTo("SHGHomeFragment")
        openKind("Anita Kumari", AHI)
        // Cow rearing marked availed; then Add on Goat rearing's dialog with nothing chosen
        clickRow("Cow rearing", R.id.img_availed)
        val spinner = dialog().findViewById<Spinner>(R.id.alreadyAccessSpinner)
        // Index 1 of the availed spinner; layOut and idle let the selection reach its listener as
        // select() does.
        spinner.setSelection(1)
        layOut(spinner)
        AppHost.idle()
        dialogClick(R.id.btn_add_me_new)
        clickRow("Goat rearing", R.id.img_availed)
        // Goat rearing's availed dialog is added with nothing chosen.
        dialogClick(R.id.btn_add_me_new)
        // Ordered by id: the first application has the availed text, the second an empty value,
        // not Cow rearing's choice.
        assertEquals(listOf(main.getString(R.string.availed_through_shg_vo_clf), ""),
            rows("entApplication", "availed_value", "plan_type = 2 ORDER BY id"))
    }

    // ---- the way there

    /** Signs in, picks the livelihood role, syncs, opens the SHG (Durga SHG unless told) and fills the members' livelihood profiles. */
    private fun toShgHome(vararg members: String, shg: String = "Durga SHG") {
        // The latest dialog after sign-in holds the role cards; SHG_Card picks the SHG role.
        main = SignInHost.signInToMain("shgcrp")
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.SHG_Card).performClick()
        AppHost.idle()
        click(R.id.imgSyncShgLiv)
        // Waits for the sync before the SHG list is opened.
        SignInHost.settle()
        click(R.id.card_shg_liv_level)
        clickRow(shg, R.id.layout)
        // The members are filled in turn; each returns to the SHG home, where the next profile
        // card is found.
        members.forEach { member ->
            click(R.id.card_livelihood_profile)
            clickRow(member, R.id.layout)
            // Set directly rather than clicked; the profile then steps through Next, Next and Next
            // to the result spinner.
            main.findViewById<CheckBox>(R.id.chkAnimalHusbandry).isChecked = true
            click(R.id.btnNext)
            click(R.id.btn_next)
            click(R.id.btnNext)
            select(R.id.spinner_result, "No")
            click(R.id.btnSubmit)
            backTo("SHGHomeFragment")
        }
    }

    /** From the SHG's home: the member's livelihood plans, then add on the plan kind. */
    private fun openKind(member: String, kind: String) {
        // Starts from the SHG home; the member's row opens the list of plan kinds, and the kind's
        // add icon opens its form or its existing plans.
        click(R.id.card_livelihood)
        clickRow(member, R.id.layout)
        clickRow(kind, R.id.img_add)
    }

    /**
     * The dialog lists SHGs first; the member is picked from that SHG's list in the same dialog.
     */
    private fun addMember(name: String, shg: String = "Durga SHG") {
        click(R.id.btn_add)
        clickRow(shg, R.id.txt, dialog())
        clickRow(name, R.id.layout_member, dialog())
    }

    /** An animal husbandry plan each for Anita and Rekha that needs department support; then the ranking. */
    private fun twoPlansNeedingSupport() {
        // Both members get a profile first, since plans are added from the profiled member rows.
        toShgHome("Anita Kumari", "Rekha Munda")
        listOf("Anita Kumari" to "Cow rearing", "Rekha Munda" to "Goat rearing").forEach { (member, activity) ->
            openKind(member, AHI)
            planActivity(activity)
            // deptSupport true ticks the rows containing "rearing", which matches both Cow and
            // Goat rearing.
            addSupport("2", deptSupport = true)
            backTo("SHGHomeFragment")
        }
        // Ends on the ranking screen, where rank() and the rank sheet are used.
        click(R.id.card_ranking)
    }

    /** From the SHG's home: the livelihood summary's Submit and Yes, then the upload from the SHG list; what went up. */
    private fun upload(shg: String = "Durga SHG"): JsonObject {
        // From anywhere below the SHG home, the livelihood submit and its confirmation go first.
        backTo("SHGHomeFragment")
        click(R.id.btn_lh_submit)
        click(R.id.btn_submit)
        confirm()
        backTo("SHGListFragment")
        clickRow(shg, R.id.img_upload)
        confirm()
        // The upload runs in the background, so the test waits until the submitted-to-VO toast
        // shows.
        SignInHost.waitFor("the upload") { ShadowToast.getTextOfLatestToast() == main.getString(R.string.msg_submitted_to_vo) }
        // single() fails unless exactly one upload reached this endpoint since the reset.
        return stubs.backend().uploads("shg_lh_vprp_crp/lhuploads").single().asJsonObject
    }

    /** The member ids of a group plan's member list (JSON), in order. */
    private fun groupMembers(json: String) = JsonParser.parseString(json).asJsonArray.map { it.asJsonObject.get("memberId").asInt }

    /**
     * Opens the member's rank sheet, types the rank and confirms; an empty string tests the
     * missing-rank case.
     */
    private fun rank(member: String, rank: String) {
        clickRow(member, R.id.txt_rank)
        dialog().findViewById<EditText>(R.id.tv_choose_rank).setText(rank)
        dialogClick(R.id.tv_confirm_ranking)
    }

    /**
     * "Add new" asks for confirmation before the activity list can be chosen from.
     */
    private fun planActivity(activity: String) {
        select(R.id.spinnerActivity, "Add new")
        confirm()
        select(R.id.spinnerActivity, activity)
    }

    /** Count, a Training support for the activity chosen, its checklist, then save. */
    private fun addSupport(count: String, deptSupport: Boolean) {
        // The count field must be set before the support category is chosen, or the count toast is
        // shown instead.
        main.findViewById<EditText>(R.id.edtCount).setText(count)
        saveWithTraining(deptSupport)
    }

    /**
     * The success assertion makes any refused Save fail the test at this step.
     */
    private fun saveWithTraining(deptSupport: Boolean) {
        addTraining(deptSupport)
        click(R.id.btnSave)
        assertEquals(main.getString(R.string.msg_submitted_for_ranking), ShadowToast.getTextOfLatestToast())
    }

    /**
     * img_expand opens the Skill training checklist and btn_done closes it; department support is
     * ticked only on request.
     */
    private fun addTraining(deptSupport: Boolean) {
        select(R.id.spinnerCategoryOfSupport, "Training")
        select(R.id.spinnerTypeOfSupport, "Skill training")
        clickRow("Skill training", R.id.img_expand)
        if (deptSupport) tickDeptSupport("rearing")
        clickRow("Skill training", R.id.btn_done)
    }

    /**
     * Both the Yes radio and the first option checkbox are clicked on the row that holds the
     * activity text.
     */
    private fun tickDeptSupport(activity: String) {
        clickRow(activity, R.id.radioYes)
        clickRow(activity, R.id.chkOpt1)
    }

    // ---- screen helpers

    private fun shownName() = main.supportFragmentManager.findFragmentById(R.id.layout_cons)?.javaClass?.simpleName

    /**
     * A missing view fails with its resource name and the screen shown, instead of a
     * NullPointerException.
     */
    private fun click(id: Int) {
        val view = main.findViewById<View>(id) ?: error("no ${main.resources.getResourceEntryName(id)} on ${shownName()}")
        view.performClick()
        AppHost.idle()
    }

    /**
     * At most 12 back presses; each checks the fragment in layout_cons by class simple name and
     * stops as soon as it matches.
     */
    private fun backTo(screen: String) {
        repeat(12) {
            if (shownName() == screen) return
            main.onBackPressed()
            AppHost.idle()
        }
        error("not back at $screen but ${shownName()}")
    }

    /**
     * The latest dialog's decor view; !! fails if that dialog has no window.
     */
    private fun dialog(): View = ShadowDialog.getLatestDialog().window!!.decorView

    /**
     * Looks only inside the latest dialog, so an id also present on the activity is not hit there.
     */
    private fun dialogClick(id: Int) {
        dialog().findViewById<View>(id).performClick()
        AppHost.idle()
    }

    /**
     * Expects the latest dialog to be an AlertDialog and presses its positive button.
     */
    private fun confirm() {
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        AppHost.idle()
    }

    /**
     * Item texts come from the adapter's toString, so the label must match exactly; the assertion
     * message lists what was offered.
     */
    private fun select(id: Int, item: String) {
        val spinner = main.findViewById<Spinner>(id)
        val items = (0 until spinner.adapter.count).map { spinner.adapter.getItem(it).toString() }
        assertTrue("$item in $items", item in items)
        // A Spinner reports a new selection to its listener during layout, so layOut and idle are
        // needed for the screen to react.
        spinner.setSelection(items.indexOf(item))
        layOut(spinner)
        AppHost.idle()
    }

    /**
     * Width exactly 1080 and height up to 8000, so a RecyclerView creates rows for all items that
     * fit in that height.
     */
    private fun layOut(view: View) {
        view.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(8000, View.MeasureSpec.AT_MOST))
        view.layout(0, 0, 1080, view.measuredHeight)
    }

    /**
     * Views not VISIBLE are skipped, so hidden labels never match; EditText and Button count as
     * TextView and give their text.
     */
    private fun texts(view: View): List<String> = when {
        view.visibility != View.VISIBLE -> emptyList()
        view is TextView -> listOf(view.text.toString())
        view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    /**
     * isShown also checks the ancestors, and a RecyclerView is listed before the lists nested in
     * its rows, so inner lists come last.
     */
    private fun lists(view: View): List<RecyclerView> = when {
        !view.isShown -> emptyList()
        view is RecyclerView -> listOf(view) + (0 until view.childCount).flatMap { lists(view.getChildAt(it)) }
        view is ViewGroup -> (0 until view.childCount).flatMap { lists(view.getChildAt(it)) }
        else -> emptyList()
    }

    /** The texts of each row of the lists shown, laid out as on screen (nested lists included). */
    private fun shownRows(root: View = main.window.decorView): List<List<String>> {
        // Lays out every list first so its rows exist, then reads each row's texts trimmed; a
        // nested list's texts appear in the outer row and again as rows of their own.
        lists(root).forEach { layOut(it) }
        return lists(root).flatMap { rv -> (0 until rv.childCount).map { texts(rv.getChildAt(it)).map(String::trim) } }
    }

    /** Clicks view id in the innermost list row on root that holds both id and text. */
    private fun clickRow(text: String, id: Int, root: View = main.window.decorView) {
        // lastOrNull picks the last matching row, which is the innermost one when an outer row
        // also contains the text and the id.
        lists(root).forEach { layOut(it) }
        val row = lists(root).flatMap { rv -> (0 until rv.childCount).map { rv.getChildAt(it) } }
            .lastOrNull { row -> row.findViewById<View>(id) != null && texts(row).any { text in it } }
            ?: error("no row $text with ${main.resources.getResourceEntryName(id)} on ${shownName()}: ${lists(root).map { rv -> (0 until rv.childCount).map { texts(rv.getChildAt(it)) } }}")
        row.findViewById<View>(id).performClick()
        AppHost.idle()
    }

    /** The rows of a user-data table (by the app's table key), columns joined with "|". */
    private fun rows(table: String, columns: String, where: String = "1"): List<String> {
        // The database and table names come from DbUtil for the signed-in user, the table with
        // "en"; the default where "1" matches every row, and callers append ORDER BY after it.
        val user = main.getUserDetails()
        val util = DbUtil()
        val db = main.openOrCreateDatabase(util.getDatabaseName("userData", user), 0, null)
        return db.rawQuery("SELECT $columns FROM ${util.getTableName(table, user, "en")} WHERE $where", null).use { c ->
            generateSequence { if (c.moveToNext()) (0 until c.columnCount).joinToString("|") { c.getString(it).orEmpty() } else null }.toList()
        }.also { db.close() }
    }


    /**
     * Texts of plan kinds and an SHG as shown on screen; MEMBERS is the Durga group order (Anita,
     * Rekha, Savitri) and GROUP the Lakshmi order (Phulmani, Geeta, Sunita).
     */
    private companion object {
        const val AHI = "Individual animal husbandry"
        const val AHG = "Group animal husbandry"
        const val GME = "Group micro enterprise"
        const val LAKSHMI = "Lakshmi SHG"
        val MEMBERS = listOf(400004, 400005, 400006)
        val GROUP = listOf(400003, 400002, 400001)
    }
}
