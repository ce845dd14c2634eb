package com.brarevia.vprp.jobs

import android.app.AlertDialog
import android.app.ProgressDialog
import android.content.DialogInterface
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView

import com.brarevia.vprp.R
import com.brarevia.vprp.host.AppHost
import com.brarevia.vprp.host.SignInHost
import com.brarevia.vprp.preferences.PrefUtil
import com.brarevia.vprp.ui.gplevel.fragments.GPHomeFragment
import com.brarevia.vprp.ui.gplevel.fragments.GPListFragment
import com.brarevia.vprp.ui.home.HomeFragment
import com.brarevia.vprp.ui.shglevel.fragments.SHGListFragment
import com.brarevia.vprp.ui.volevel.fragments.VOHomeFragment
import com.brarevia.vprp.ui.volevel.fragments.VOListFragment

import java.lang.ref.WeakReference
import java.net.HttpURLConnection
import java.net.URL

import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

import stubs.StubServers

import unnamed.AppConstants

/**
 * After sign-in, each role kind syncs on the home screen and lists its groups; a later
 * sync refreshes their assignment and survey status as the stand-in reports them.
 */
@RunWith(RobolectricTestRunner::class)
class HomeSyncTest {

    /**
     * A getter, so every use runs StubServers.start() again instead of reading one stored value.
     */
    private val stubs get() = StubServers.start()

    /**
     * Runs before each test, so assignment and survey-status changes made by one test do not carry
     * into the next.
     */
    @Before
    fun freshStandIns() = stubs.reset()

    @After
    fun stopStandIns() = StubServers.stop()

    @Test
    fun shgCrpSyncsAndListsItsShgs() {
        val main = sync("shgcrp", "listShgIds", SERVER_MESSAGE, R.id.imgSyncShgEnt, R.id.card_shg_ent_level, SHGListFragment::class.java,
            listOf("Lakshmi SHG", "Durga SHG"))
        // Durga SHG is taken from the user (under both roles): the refresh unassigns it
        stubs.backend().assign("shgcrp", "SHG User CRP", 30001)
        // Assigning only 30001, under both role names, leaves Lakshmi SHG as the single group
        // still listed after the refresh.
        stubs.backend().assign("shgcrp", "SHG User CRP-Livelihood", 30001)
        refresh(main, R.id.imgSyncShgEnt, R.id.card_shg_ent_level)
        assertRows(main, listOf("Lakshmi SHG"))
    }

    @Test
    fun voCrpSyncsAndListsItsVos() {
        // A null message: the VO CRP shows the app's own try-again text, not the server's.
        val main = sync("vocrp", "downloadVoDetails", null, R.id.imgSyncVoEnt, R.id.card_vo_ent_level, VOListFragment::class.java,
            listOf("Jagriti VO", "Ujala VO"), listOf("0/2", "2/2"))
        // Jagriti VO's survey is open: the list asks for its SHGs' status and shows them
        assertEquals(listOf("Lakshmi SHG", "Durga SHG", "Done"), tapFirstRow(main))
        // Once both have submitted, a refresh marks the VO surveyed and it opens at once
        stubs.backend().setSurveyStatus(30001, 1, 0)
        // Both SHGs that the first tap listed get the same status, which the refresh must then
        // show as surveyed.
        stubs.backend().setSurveyStatus(30002, 1, 0)
        refresh(main, R.id.imgSyncVoEnt, R.id.card_vo_ent_level)
        // An empty result means the tap opened no new dialog and went straight to the VO home.
        assertEquals(emptyList<String>(), tapFirstRow(main))
        assertTrue(shown(main) is VOHomeFragment)
    }

    @Test
    fun gpCrpSyncsAndListsItsGps() {
        val main = sync("gpcrp", "assignedGps", null, R.id.imgSyncGpEnt, R.id.card_gp_ent_level, GPListFragment::class.java,
            listOf("Amrapur", "Belpahari"), listOf("0/2", "2/2"))
        // The same flow one level up: the GP row's dialog lists its VOs until their statuses
        // change.
        assertEquals(listOf("Jagriti VO", "Ujala VO", "Done"), tapFirstRow(main))
        stubs.backend().setSurveyStatus(2001, 1, 0)
        stubs.backend().setSurveyStatus(2002, 1, 0)
        refresh(main, R.id.imgSyncGpEnt, R.id.card_gp_ent_level)
        assertEquals(emptyList<String>(), tapFirstRow(main))
        assertTrue(shown(main) is GPHomeFragment)
    }

    @Test
    fun theVoLivelihoodHomeShowsOnlyTheLivelihoodCards() {
        val main = openLivelihoodList("vocrp", R.id.imgSyncVoLh, R.id.card_vo_lh_level)
        // The second row of the VO livelihood list.
        listRow(main, 1).findViewById<View>(R.id.layout).performClick()
        SignInHost.waitFor("the VO home") { shown(main) is VOHomeFragment }
        // isShown also needs every ancestor visible, so a hidden parent card counts as hidden too.
        assertFalse(main.findViewById<View>(R.id.card_entitlement).isShown)
        assertTrue(main.findViewById<View>(R.id.card_livelihood).isShown)
    }

    @Test
    fun theGpLivelihoodListsUploadIconSendsTheLivelihoodPlans() {
        val main = openLivelihoodList("gpcrp", R.id.imgSyncGpLh, R.id.card_gp_lh_level)
        // Only the next call whose name matches the livelihood GP upload is made to fail, with a
        // 500 status.
        stubs.failNext("Livelihood/gpupload", 500, "Upload not possible now")
        listRow(main, 1).findViewById<View>(R.id.img_upload).performClick()
        AppHost.idle()
        // The upload icon first asks for confirmation; the failing request is only sent after yes.
        yes()
        // Only the livelihood upload fails, and its failure offers the offline copy
        SignInHost.waitFor("the failure alert") {
            (ShadowDialog.getLatestDialog() as? AlertDialog)?.let { it.isShowing && shadowOf(it).message == main.getString(R.string.msg_internal_error) } == true
        }
    }

    /** Signs the user in, picks the livelihood role, syncs and opens the role's list screen. */
    private fun openLivelihoodList(user: String, syncId: Int, cardId: Int): FragmentActivity {
        val main = SignInHost.signInToMain(user) as FragmentActivity
        // SHG_Card is the livelihood role card in the role dialog.
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.SHG_Card).performClick()
        AppHost.idle()
        main.findViewById<View>(syncId).performClick()
        SignInHost.settle()
        main.findViewById<View>(cardId).performClick()
        AppHost.idle()
        return main
    }

    /**
     * A depth-first search returns the first RecyclerView under the shown fragment. index counts
     * its laid-out child views, not adapter positions.
     */
    private fun listRow(main: FragmentActivity, index: Int): View {
        fun list(view: View): RecyclerView? =
            view as? RecyclerView ?: (view as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { list(g.getChildAt(it)) } }
        // Both !! fail the test when no fragment or no list is shown. getChildAt gives null past
        // the laid-out rows.
        return list(shown(main)!!.requireView())!!.getChildAt(index)
    }

    /**
     * Presses the positive button of the latest dialog, which must be an AlertDialog or the cast
     * throws.
     */
    private fun yes() {
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        AppHost.idle()
    }

    @Test
    fun aLivelihoodSyncAddsAnShgNewlyAssignedBesideAStoredOne() {
        // roleCard switches the sign-in role to livelihood, and the livelihood sync icon and list
        // card are used throughout.
        val main = sync("shgcrp", "listShgIds", SERVER_MESSAGE, R.id.imgSyncShgLiv, R.id.card_shg_liv_level, SHGListFragment::class.java,
            listOf("Lakshmi SHG", "Durga SHG"), roleCard = R.id.SHG_Card)
        // Durga SHG stays, Saraswati SHG comes in the same download and Lakshmi SHG is taken away
        stubs.backend().assign("shgcrp", "SHG User CRP-Livelihood", 30002, 30003)
        // The refresh must both remove Lakshmi SHG and add the newly assigned one in the same
        // sync.
        refresh(main, R.id.imgSyncShgLiv, R.id.card_shg_liv_level)
        assertRows(main, listOf("Durga SHG", "Saraswati SHG"))
        // Saraswati SHG's members arrive beside Durga SHG's stored ones, each once
        val shgs = main.findViewById<RecyclerView>(R.id.recycler_shg)
        // The adapter is cast so holders can be created and bound by position, whatever the
        // RecyclerView has laid out.
        @Suppress("UNCHECKED_CAST") val adapter = shgs.adapter as RecyclerView.Adapter<RecyclerView.ViewHolder>
        // Row 0 must show 3 members and row 1 must show 2, which checks that no member was stored
        // twice.
        assertEquals(listOf("3", "2"), (0..1).map { i ->
            adapter.createViewHolder(shgs, adapter.getItemViewType(i)).also { adapter.bindViewHolder(it, i) }.itemView.findViewById<TextView>(R.id.txtMemberCount).text.toString()
        })
    }

    @Test
    fun aSyncComparesEachRolesShgsWithItsOwnAndKeepsTheSelectedRole() {
        val main = sync("shgcrp", "listShgIds", SERVER_MESSAGE, R.id.imgSyncShgEnt, R.id.card_shg_ent_level, SHGListFragment::class.java,
            listOf("Lakshmi SHG", "Durga SHG"))
        // Only the livelihood role's SHGs change: the entitlement role keeps its own, and stays selected
        stubs.backend().assign("shgcrp", "SHG User CRP-Livelihood", 30002, 30003)
        // This refresh uses the entitlement sync icon and list card, although only livelihood
        // assignments changed.
        refresh(main, R.id.imgSyncShgEnt, R.id.card_shg_ent_level)
        assertRows(main, listOf("Lakshmi SHG", "Durga SHG"))
        // The refresh must leave the entitlement role selected, not switch to the role whose
        // groups changed.
        assertEquals("SHG User CRP", PrefUtil(WeakReference(main)).selectedRole)
    }

    @Test
    fun voListCountsAnShgUploadedSinceTheLastSync() {
        val main = sync("vocrp", "downloadVoDetails", null, R.id.imgSyncVoEnt, R.id.card_vo_ent_level, VOListFragment::class.java,
            listOf("Jagriti VO", "Ujala VO"), listOf("0/2", "2/2"))
        // Lakshmi SHG's upload reaches the backend, as the SHG CRP's device sends it
        val upload = URL("https://backend.example/main/api/offline/shg_vprp_crp/uploads/all/true").openConnection() as HttpURLConnection
        upload.requestMethod = "POST"
        upload.doOutput = true
        upload.setRequestProperty("Content-Type", "application/json")
        // The body names SHG 30001 with an empty plan; the refresh then counts that SHG as
        // submitted.
        upload.outputStream.use { it.write("{\"shgId\":30001,\"surveyYear\":${AppConstants.FY_YEAR},\"shgEntitlementPlan\":[]}".toByteArray()) }
        assertEquals(200, upload.responseCode)
        refresh(main, R.id.imgSyncVoEnt, R.id.card_vo_ent_level)
        // Jagriti VO's count goes from 0/2 to 1/2, while Ujala VO stays at 2/2.
        assertRows(main, listOf("Jagriti VO", "Ujala VO"), listOf("1/2", "2/2"))
        assertEquals("VO User CRP", PrefUtil(WeakReference(main)).selectedRole)
    }

    /**
     * Signs the user in, picks the entitlement role (or roleCard's), syncs once against a failing
     * first download (the app shows message, or its own "try again" when null), syncs again and
     * opens the role's list screen.
     */
    private fun sync(user: String, firstDownload: String, message: String?, syncId: Int, cardId: Int, list: Class<*>, groups: List<String>,
                     counts: List<String>? = null, roleCard: Int = R.id.SHG_Card_Ent): FragmentActivity {
        val main = SignInHost.signInToMain(user) as FragmentActivity
        ShadowDialog.getLatestDialog().findViewById<View>(roleCard).performClick()
        AppHost.idle()

        // Makes only the role's first download fail, with SERVER_MESSAGE as its body, so the
        // second sync below can succeed.
        stubs.failNext(firstDownload, 500, SERVER_MESSAGE)
        main.findViewById<View>(syncId).performClick()
        // Waits until a toast has appeared and no progress dialog is still showing, so the failed
        // sync has ended.
        SignInHost.waitFor("the error message") { ShadowToast.shownToastCount() > 0 && !progressShowing() }
        assertEquals(message ?: main.getString(R.string.msg_pls_try_again), ShadowToast.getTextOfLatestToast())

        // The second sync runs with no failure queued, so the data the list needs is stored.
        main.findViewById<View>(syncId).performClick()
        SignInHost.settle()

        main.findViewById<View>(cardId).performClick()
        AppHost.idle()
        // Compares the exact class of the shown fragment with list; null means no fragment is
        // shown.
        assertEquals(list, shown(main)?.javaClass)
        assertRows(main, groups, counts)
        return main
    }

    /** Back on the home screen, syncs again and reopens the list. */
    private fun refresh(main: FragmentActivity, syncId: Int, cardId: Int) {
        // The back press must land on HomeFragment, which holds the sync icons and cards used
        // next.
        main.onBackPressed()
        AppHost.idle()
        assertTrue(shown(main) is HomeFragment)
        main.findViewById<View>(syncId).performClick()
        SignInHost.settle()
        main.findViewById<View>(cardId).performClick()
        AppHost.idle()
    }

    /**
     * The row count must match exactly. Each group name only has to end some text of its row, so a
     * prefix before the name is allowed.
     */
    private fun assertRows(main: FragmentActivity, groups: List<String>, counts: List<String>? = null) {
        val rows = AppHost.listTexts(main)
        assertEquals(groups.size, rows.size)
        groups.forEachIndexed { i, group -> assertTrue("$group in $rows", rows[i].any { it.endsWith(group) }) }
        // The rows count the SHGs (VOs) whose plans were submitted: the seed has those of Ujala VO
        // (and of the VOs of Belpahari)
        counts?.forEachIndexed { i, count -> assertTrue("$count in $rows", rows[i].contains(count)) }
    }

    /** Taps the first row and waits for what that fetches; the texts of the dialog it opens, if any. */
    private fun tapFirstRow(main: FragmentActivity): List<String> {
        // Kept so the identity check below can tell a dialog opened by this tap from one left by
        // an earlier step.
        val before = ShadowDialog.getLatestDialog()
        listRow(main, 0).findViewById<View>(R.id.layout).performClick()
        SignInHost.settle()
        // Returns empty when the tap opened no dialog, or when the new dialog is no longer
        // showing.
        val dialog = ShadowDialog.getLatestDialog()?.takeIf { it !== before && it.isShowing } ?: return emptyList()
        val texts = mutableListOf<String>()
        fun walk(view: View) {
            // isShown skips texts under hidden parents, and blank texts are dropped.
            if (view is TextView && view.isShown && !view.text.isNullOrBlank()) texts += view.text.toString()
            if (view is ViewGroup) for (i in 0 until view.childCount) walk(view.getChildAt(i))
        }
        walk(dialog.window!!.decorView)
        // Done closes the dialog so later clicks reach the list beneath.
        dialog.findViewById<View>(R.id.btnDone).performClick()
        return texts
    }

    /**
     * The fragment hosted in layout_cons, or null when none is.
     */
    private fun shown(main: FragmentActivity) = main.supportFragmentManager.findFragmentById(R.id.layout_cons)

    private companion object {
        const val SERVER_MESSAGE = "Download not possible now"
    }

    /**
     * True while any shown ProgressDialog is still showing; the sync helper waits for this to turn
     * false.
     */
    private fun progressShowing() = ShadowDialog.getShownDialogs().any { it is ProgressDialog && it.isShowing }
}
