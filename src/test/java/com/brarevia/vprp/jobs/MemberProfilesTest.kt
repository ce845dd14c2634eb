/*
 * Drives the member basic-profile and livelihood-profile screens under Robolectric against stub
 * servers. It then checks two things: the rows written to the signed-in user's database, and what
 * the screens show when a member is reopened. Each test begins with openShg, which signs in, picks
 * a role card, syncs and opens SHG 30001. After that, the helpers act only on the fragment held in
 * R.id.layout_cons, and each one idles the main looper so the next step sees a settled screen.
 * rowView finds list rows by binding adapter items into fresh holders, and row reads one member's
 * row of a profile table straight from SQLite.
 */
package com.brarevia.vprp.jobs

import android.app.AlertDialog as PlatformAlertDialog
import android.content.Context
import android.content.DialogInterface
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.CompoundButton
import android.widget.EditText
import android.widget.Spinner
import android.widget.TextView

import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView

import com.brarevia.vprp.CustomTabFragment
import com.brarevia.vprp.R
import com.brarevia.vprp.activities.MainActivity
import com.brarevia.vprp.host.AppHost
import com.brarevia.vprp.host.SignInHost
import com.brarevia.vprp.offline.utils.DbUtil
import com.brarevia.vprp.ui.basicprofile.fragments.BasicProfileFragment
import com.brarevia.vprp.ui.basicprofile.fragments.SchemesEntitlementsFragment
import com.brarevia.vprp.ui.livelihoodprofile.fragments.BusinessOrganizationFragment
import com.brarevia.vprp.ui.livelihoodprofile.fragments.CreditProfileFragment
import com.brarevia.vprp.ui.livelihoodprofile.fragments.LPSelectedMemberFragment
import com.brarevia.vprp.ui.livelihoodprofile.fragments.SkillMappingFragment
import com.brarevia.vprp.utils.getUserDetails

import java.time.Duration

import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

import stubs.StubServers

/**
 * The basic profile and the livelihood profile of an SHG's members, filled and saved
 * through the app's screens, kept in the member's rows and shown again when the member is reopened.
 */
@RunWith(RobolectricTestRunner::class)
class MemberProfilesTest {

    /**
     * Each read of stubs calls StubServers.start(). The tests read it only in freshStandIns, to
     * reach reset().
     */
    private val stubs get() = StubServers.start()
    /**
     * Assigned by openShg. top(), and every helper built on it, must run only after openShg has
     * been called in the test.
     */
    private lateinit var main: MainActivity

    /**
     * Reset before every test so that no stub state carries over from an earlier test; the After
     * hook stops the servers again.
     */
    @Before
    fun freshStandIns() = stubs.reset()

    @After
    fun stopStandIns() = StubServers.stop()

    @Test
    fun basicProfilesAreSavedForTwoMembersAndShownAgain() {
        // Picks the entitlement role card, its sync icon and its SHG-level card, so the basic
        // profile card becomes reachable.
        openShg(R.id.SHG_Card_Ent, R.id.imgSyncShgEnt, R.id.card_shg_ent_level)
        click(R.id.card_basic_profile)

        // An empty ward name is the mistake the screen checks: its message, and nothing saved
        tapRow("Sunita Devi")
        // The ward number is filled but the ward name is left empty, so Next must stop on the
        // ward-name message.
        type(R.id.edt_number, "7")
        click(R.id.btnNext)
        assertEquals(main.getString(R.string.msg_enter_wardName), ShadowToast.getTextOfLatestToast())
        // row returns null when the table has no row for the member, which shows the failed Next
        // stored nothing.
        assertNull(row("memBasicProfile", "400001"))

        type(R.id.edt_ward_name, "Kanke Tola")
        click(R.id.radio_yes)
        click(R.id.btnNext)
        assertTrue(top() is SchemesEntitlementsFragment)
        (rowView("Old age pension").findViewById<View>(R.id.chkScheme) as CompoundButton).performClick()
        click(R.id.btnSubmit)
        // confirm presses the positive button of the latest dialog, whichever AlertDialog class
        // the screen used.
        confirm()
        assertEquals(main.getString(R.string.lbl_profile_saved), ShadowToast.getTextOfLatestToast())

        // The tab screen lists the members again; the second one gets hers
        tapRow("Geeta Oraon")
        type(R.id.edt_number, "12")
        type(R.id.edt_ward_name, "Bero Tola")
        click(R.id.radio_no)
        click(R.id.btnNext)
        click(R.id.btnSubmit)
        confirm()
        // rowView raises an error when no row text ends with this heading, so this line on its own
        // checks that two profiles are listed.
        rowView("Added Profiles (2)")

        val sunita = row("memBasicProfile", "400001")!!
        // shg_id comes from the SHG opened in openShg. radio_yes is expected to be stored as "1",
        // and a submitted profile has profile_submit "1".
        assertEquals(listOf("30001", "7", "Kanke Tola", "1", "1"),
            listOf(sunita["shg_id"], sunita["ward_no"], sunita["ward_name"], sunita["forest_rights_act_beneficiary"], sunita["profile_submit"]))
        // ent_map is checked as a substring of the stored text. The whole value is passed as the
        // message, so a failure prints it.
        assertTrue(sunita["ent_map"], sunita["ent_map"]!!.contains("\"entId\":10"))
        val geeta = row("memBasicProfile", "400002")!!
        // With radio_no and no scheme ticked, the flag is expected as "0" and ent_map as an empty
        // JSON array "[]".
        assertEquals(listOf("12", "Bero Tola", "0", "1", "[]"),
            listOf(geeta["ward_no"], geeta["ward_name"], geeta["forest_rights_act_beneficiary"], geeta["profile_submit"], geeta["ent_map"]))

        // Reopened, the member's screens show what was saved
        tapRow("Sunita Devi")
        // Tapping the member again opens the basic profile with the saved values filled in, rather
        // than a blank form.
        assertTrue(top() is BasicProfileFragment)
        assertEquals(listOf("7", "Kanke Tola"), listOf(text(R.id.edt_number), text(R.id.edt_ward_name)))
        assertTrue(checked(R.id.radio_yes))
        click(R.id.btnNext)
        // On the schemes step, the saved tick is restored by the adapter when rowView binds the
        // row.
        assertTrue((rowView("Old age pension").findViewById<View>(R.id.chkScheme) as CompoundButton).isChecked)
        click(R.id.btnPrevious)
        assertTrue(top() is BasicProfileFragment)
    }

    @Test
    fun livelihoodProfilesAreSavedForTwoMembersAndShownAgain() {
        // The livelihood role card and its SHG list. The lambda runs while the SHG list is shown,
        // before openShg taps into SHG 30001.
        openShg(R.id.SHG_Card, R.id.imgSyncShgLiv, R.id.card_shg_liv_level) {
            // No member is profiled yet: the SHG list counts no livelihood profile
            assertEquals(listOf("0", "0"), listOf("Lakshmi SHG", "Durga SHG").map { rowView(it).findViewById<TextView>(R.id.txtLhProCount).text.toString() })
        }
        click(R.id.card_livelihood_profile)

        // Next with no livelihood ticked is the mistake the first screen checks
        tapRow("Sunita Devi")
        // The first livelihood step, where the member's livelihood activities are ticked.
        assertTrue(top() is LPSelectedMemberFragment)
        click(R.id.btnNext)
        assertEquals(main.getString(R.string.msg_select_activity), ShadowToast.getTextOfLatestToast())
        // No profile row may exist after the rejected Next.
        assertNull(row("memLhProfile", "400001"))

        // Walks every livelihood step for the member and ends on the confirmed credit profile,
        // back on the member list.
        fillLivelihood(cropsIncome = "24000", area = "2.5", remarks = "Tailoring course", shgLoan = "5000")
        tapRow("Geeta Oraon")
        fillLivelihood(cropsIncome = "8000", area = "1.5", remarks = "None yet", shgLoan = "2000")
        rowView("Added Profiles (2)")

        val sunita = row("memLhProfile", "400001")!!
        // The crops income is expected both as the crops amount and as the existing total income,
        // since it is the only income typed. The "Yes" is the skill result chosen at spinner
        // position 1, and the last value is the SHG opened in openShg.
        assertEquals(listOf("1", "24000", "24000", "2.5", "1", "1", "1", "Tailoring course", "Yes", "1", "1", "5000", "30001"),
            listOf("hh_into_farming", "hh_amt_crops_farming", "hh_existing_total_income", "crop_area_under_cultivation",
                "crop_irr_src_well", "mem_of_bus_org", "mem_of_pg", "remarks", "skill_pgm_undertaken", "is_saved",
                "source_of_credit_shg", "soc_shg", "shg_id").map { sunita[it] })
        // Only the fields that differ between the two members are compared for the second member.
        assertEquals(listOf("8000", "1.5", "None yet", "2000"),
            listOf("hh_amt_crops_farming", "crop_area_under_cultivation", "remarks", "soc_shg").map { row("memLhProfile", "400002")!![it] })

        // Reopened, each step shows what was saved
        tapRow("Sunita Devi")
        // Walks the same steps as fillLivelihood without changing anything, checking each restored
        // value on the way.
        assertTrue(checked(R.id.chkCropsFarming))
        assertEquals("24000", text(R.id.et_chkCropsFarming))
        click(R.id.btnNext)
        assertEquals("2.5", text(R.id.edt_area))
        assertTrue(checked(R.id.chkWell))
        // The crop tab's forward button uses the id btn_next, while the other steps use btnNext.
        click(R.id.btn_next)
        assertTrue(checked(R.id.radioYes) && checked(R.id.chkType1))
        click(R.id.btnNext)
        assertEquals("Tailoring course", text(R.id.edt_remarks))
        click(R.id.btnSubmit)
        // btnSubmit on the skill step leads to the credit profile, where the saved SHG loan is
        // shown.
        assertEquals("5000", text(R.id.et_chkSHG))

        // A source unticked and another ticked: the profile is saved again without the first
        click(R.id.chkSHG)
        // Ticks a second credit source and types its amount after the SHG source has been
        // unticked.
        click(R.id.chkOtherNbfcMicro)
        type(R.id.et_chkOtherNbfcMicro, "6000")
        click(R.id.btnNext)
        confirm()
        // The unticked SHG source must be cleared in both its flag and its amount. The test
        // expects the new source's amount to appear as the availed credit range.
        assertEquals(listOf("0", "0", "1", "6000", "6000"), listOf("source_of_credit_shg", "soc_shg", "source_of_credit_fi",
            "soc_other_nbfc_micro", "availed_credit_range").map { row("memLhProfile", "400001")!![it] })
    }

    @Test
    fun otherFarmTabOffersItsActivityTypes() {
        openShg(R.id.SHG_Card, R.id.imgSyncShgLiv, R.id.card_shg_liv_level)
        click(R.id.card_livelihood_profile)
        tapRow("Sunita Devi")
        click(R.id.chkOtherFarm)
        click(R.id.btnNext)
        click(R.id.tab_other_farm)
        // Activity types have no placeholder entry, while the activity spinner starts with "Please
        // select", so position 1 is the first real activity.
        assertEquals(listOf("Fishery", "Sericulture"), items(R.id.spinnerActivityType))
        assertEquals(listOf("Please select", "Fish farming"), items(R.id.spinnerActivity))
        // Fish farming for 4-6 months is listed with its months, and again when the tab is opened anew
        select(R.id.spinnerActivity, 1)
        // Months position 2 is the choice whose listed text contains " 4-6 ".
        select(R.id.spinner_typeOfMonths, 2)
        assertTrue(texts(rowView("Fishery")).any { it.startsWith("Fish farming") && it.contains(" 4-6 ") })
        // Clicking the tab again reloads its list, and the same entry must still be listed.
        click(R.id.tab_other_farm)
        assertTrue(texts(rowView("Fishery")).any { it.startsWith("Fish farming") && it.contains(" 4-6 ") })

        // Geeta farms fish too: deleting her row leaves Sunita's
        repeat(2) { main.onBackPressed(); idle() }
        tapRow("Geeta Oraon")
        click(R.id.chkOtherFarm)
        click(R.id.btnNext)
        click(R.id.tab_other_farm)
        select(R.id.spinnerActivity, 1)
        select(R.id.spinner_typeOfMonths, 2)
        // Choosing the activity and its months already stored a detail row for the member, without
        // any Save.
        assertNotNull(row("memLhProfileDetail", "400002"))
        rowView("Fishery").findViewById<View>(R.id.img_delete).performClick()
        confirm()
        // After the delete is confirmed, the member has no detail row left.
        assertNull(row("memLhProfileDetail", "400002"))
        // The first member's row is untouched. row also asserts that exactly one detail row is
        // stored for that member.
        assertEquals("1511", row("memLhProfileDetail", "400001")?.get("activity_id"))
    }

    /**
     * Lists every adapter entry through toString, placeholder included, in adapter order.
     */
    private fun items(id: Int) = find<Spinner>(id).adapter.let { a -> (0 until a.count).map { a.getItem(it).toString() } }

    @Test
    fun livestockAnswersAreSavedAndShownAgain() {
        openShg(R.id.SHG_Card, R.id.imgSyncShgLiv, R.id.card_shg_liv_level)
        click(R.id.card_livelihood_profile)
        tapRow("Sunita Devi")
        click(R.id.chkAnimalHusbandry)
        click(R.id.btnNext)
        // Cow rearing, its count, then Yes / In good condition / Partial / No, and Save
        select(R.id.spinnerActivity, 1)
        type(R.id.edt_number, "3")
        // Spinner ids paired with the positions to select. The same pairs are reused on reopening
        // to read the selections back.
        val answers = listOf(R.id.spinner_infra to 1, R.id.spinner_assets to 2, R.id.spinner_medical to 3, R.id.spinner_supplimentary to 2)
        answers.forEach { (id, position) -> select(id, position) }
        click(R.id.btnSave)
        assertEquals("Saved!", ShadowToast.getTextOfLatestToast())
        val shown = listOf("Yes", "In good condition", "Partial", "No")
        // The table stores the shown labels rather than spinner positions.
        assertEquals(shown, listOf("ah_sup_infra_avl", "ah_asset_condition", "ah_med_sup_avl", "ah_supp_feed_avl").map { row("memLhProfile", "400001")!![it] })

        // Reopened, the livestock step shows them again
        repeat(2) { main.onBackPressed(); idle() }
        tapRow("Sunita Devi")
        click(R.id.btnNext)
        // Each spinner's selected item must show the label that was stored.
        assertEquals(shown, answers.map { (id, _) -> find<Spinner>(id).selectedItem.toString() })
    }

    /** One member's livelihood profile, from the first screen to the confirmed credit profile. */
    private fun fillLivelihood(cropsIncome: String, area: String, remarks: String, shgLoan: String) {
        click(R.id.chkCropsFarming)
        type(R.id.et_chkCropsFarming, cropsIncome)
        click(R.id.btnNext)
        assertTrue(top() is CustomTabFragment)
        type(R.id.edt_area, area)
        click(R.id.chkWell)
        // The crop tab is saved on its own, with a "Saved!" toast, before the screen moves on.
        click(R.id.btnSave)
        assertEquals("Saved!", ShadowToast.getTextOfLatestToast())
        click(R.id.btn_next)
        assertTrue(top() is BusinessOrganizationFragment)
        // radioYes here belongs to the business organisation step. find resolves ids against the
        // top fragment only, so the same id can be reused on another step.
        click(R.id.radioYes)
        click(R.id.chkType1)
        click(R.id.btnNext)
        assertTrue(top() is SkillMappingFragment)
        // Result position 1 is stored as "Yes" in skill_pgm_undertaken.
        select(R.id.spinner_result, 1)
        type(R.id.edt_remarks, remarks)
        click(R.id.btnSubmit)
        assertTrue(top() is CreditProfileFragment)
        // This radioYes is the credit profile's own button, on a different fragment from the
        // earlier one.
        click(R.id.radioYes)
        click(R.id.chkSHG)
        type(R.id.et_chkSHG, shgLoan)
        click(R.id.btnNext)
        // The credit step asks for confirmation before the profile is saved.
        confirm()
        assertEquals(main.getString(R.string.lbl_profile_saved), ShadowToast.getTextOfLatestToast())
    }

    /** Signs in, picks the role, syncs and opens Lakshmi SHG (30001) from the SHG list (after onList checks it). */
    private fun openShg(role: Int, sync: Int, list: Int, onList: () -> Unit = {}) {
        // Replaces main on every call, so helpers always act on the latest activity.
        main = SignInHost.signInToMain("shgcrp")
        // The role cards sit in the dialog that is shown right after sign-in.
        ShadowDialog.getLatestDialog().findViewById<View>(role).performClick()
        idle()
        main.findViewById<View>(sync).performClick()
        // The sync waits on SignInHost.settle instead of the fixed idle used elsewhere.
        SignInHost.settle()
        main.findViewById<View>(list).performClick()
        idle()
        onList()
        tapRow("Lakshmi SHG")
    }

    /**
     * Fails with a null error when no fragment is in the container.
     */
    private fun top(): Fragment = main.supportFragmentManager.findFragmentById(R.id.layout_cons)!!

    /**
     * The error names the id's resource entry and the top fragment's class, so a wrong step shows
     * where the test stood.
     */
    private fun <T : View> find(id: Int): T =
        top().requireView().findViewById<T>(id) ?: error("no ${main.resources.getResourceEntryName(id)} on ${top().javaClass.simpleName}")

    private fun click(id: Int) {
        // Every action is followed by idle so that fragment transactions, toasts and list binds
        // finish first.
        find<View>(id).performClick()
        idle()
    }

    private fun type(id: Int, value: String) {
        find<EditText>(id).setText(value)
        idle()
    }

    private fun select(id: Int, position: Int) {
        find<Spinner>(id).setSelection(position)
        idle()
    }

    private fun text(id: Int) = find<TextView>(id).text.toString()

    /**
     * Throws ClassCastException if the id is not a checkbox or radio button.
     */
    private fun checked(id: Int) = find<CompoundButton>(id).isChecked

    /** Taps OK on the confirmation the screen shows. */
    private fun confirm() {
        // Screens use either the AndroidX or the platform AlertDialog, and both classes are
        // handled. Any other latest dialog, or none at all, fails the test.
        when (val dialog = ShadowDialog.getLatestDialog()) {
            is AlertDialog -> dialog.getButton(DialogInterface.BUTTON_POSITIVE)
            is PlatformAlertDialog -> dialog.getButton(DialogInterface.BUTTON_POSITIVE)
            else -> error("no confirmation shown: $dialog")
        }.performClick()
        idle()
    }

    /** The row of a list on the current screen that shows text, bound as its list binds it. */
    private fun texts(view: View): List<String> =
        if (view is TextView) listOf(view.text.toString())
        else if (view is ViewGroup) (0 until view.childCount).flatMap { texts(view.getChildAt(it)) } else emptyList()

    /**
     * Searches every RecyclerView under the top fragment, depth-first. For each one it binds every
     * position into a new holder, so rows that are off-screen or not yet laid out are found too.
     * It returns the first row whose texts end with the text.
     */
    private fun rowView(text: String): View {
        fun lists(view: View): List<RecyclerView> =
            if (view is RecyclerView) listOf(view)
            else if (view is ViewGroup) (0 until view.childCount).flatMap { lists(view.getChildAt(it)) } else emptyList()
        for (list in lists(top().requireView())) {
            @Suppress("UNCHECKED_CAST")
            val adapter = list.adapter as RecyclerView.Adapter<RecyclerView.ViewHolder>? ?: continue
            for (i in 0 until adapter.itemCount) {
                val holder = adapter.createViewHolder(list, adapter.getItemViewType(i))
                adapter.bindViewHolder(holder, i)
                // An endsWith match lets a label that has a prefix, such as a counted heading, be
                // found by its ending.
                if (texts(holder.itemView).any { it.endsWith(text) }) return holder.itemView
            }
        }
        // The error lists the visible texts from AppHost, to show what the screen held instead.
        error("no row \"$text\" on ${top().javaClass.simpleName}: ${AppHost.visibleTexts(main)}")
    }

    private fun tapRow(text: String) {
        val row = rowView(text)
        (row.findViewById(R.id.layout) ?: row).performClick()
        idle()
    }

    /** The member's row of a profile table (userData database), column by column. */
    private fun row(table: String, memberId: String): Map<String, String?>? {
        val context = RuntimeEnvironment.getApplication()
        val user = getUserDetails(context)
        val util = DbUtil()
        // DbUtil derives the database and table names from the signed-in user, with "en" for the
        // table. Both the database and the cursor are closed by use.
        context.openOrCreateDatabase(util.getDatabaseName("userData", user), Context.MODE_PRIVATE, null).use { db ->
            db.rawQuery("SELECT * FROM ${util.getTableName(table, user, "en")} WHERE member_id = ?", arrayOf(memberId)).use { c ->
                if (!c.moveToFirst()) return null
                // Reached only when a row exists, so zero rows gives null and two or more rows
                // fail the test.
                assertEquals("rows of member $memberId", 1, c.count)
                // Every column is read as a string, and SQL NULL stays null in the map.
                return c.columnNames.associateWith { c.getString(c.getColumnIndexOrThrow(it)) }
            }
        }
    }

    /** Runs the main looper on, frames included, so fragments, lists and spinners settle. */
    private fun idle() = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))
}
