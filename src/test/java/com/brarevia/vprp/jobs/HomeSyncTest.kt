package com.brarevia.vprp.jobs

import android.app.ProgressDialog
import android.view.View

import androidx.fragment.app.FragmentActivity

import com.brarevia.vprp.R
import com.brarevia.vprp.host.AppHost
import com.brarevia.vprp.host.SignInHost
import com.brarevia.vprp.ui.gplevel.fragments.GPListFragment
import com.brarevia.vprp.ui.home.HomeFragment
import com.brarevia.vprp.ui.shglevel.fragments.SHGListFragment
import com.brarevia.vprp.ui.volevel.fragments.VOListFragment

import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

import stubs.StubServers

/** Issue 12: after sign-in, each role kind syncs on the home screen and lists its groups. */
@RunWith(RobolectricTestRunner::class)
class HomeSyncTest {

    private val stubs get() = StubServers.start()

    @Before
    fun freshStandIns() = stubs.reset()

    @After
    fun stopStandIns() = StubServers.stop()

    @Test
    fun shgCrpSyncsAndListsItsShgs() =
        sync("shgcrp", "listShgIds", SERVER_MESSAGE, R.id.imgSyncShgEnt, R.id.card_shg_ent_level, SHGListFragment::class.java,
            listOf("Lakshmi SHG", "Durga SHG"))

    @Test
    fun voCrpSyncsAndListsItsVos() =
        sync("vocrp", "downloadVoDetails", null, R.id.imgSyncVoEnt, R.id.card_vo_ent_level, VOListFragment::class.java,
            listOf("Jagriti VO", "Ujala VO"), listOf("0/2", "2/2"))

    @Test
    fun gpCrpSyncsAndListsItsGps() =
        sync("gpcrp", "assignedGps", null, R.id.imgSyncGpEnt, R.id.card_gp_ent_level, GPListFragment::class.java,
            listOf("Amrapur", "Belpahari"))

    /**
     * Signs the user in, picks the entitlement role, syncs once against a failing first download
     * (the app shows message, or its own "try again" when null), syncs again and opens the role's list screen.
     */
    private fun sync(user: String, firstDownload: String, message: String?, syncId: Int, cardId: Int, list: Class<*>, groups: List<String>,
                     counts: List<String>? = null) {
        val main = SignInHost.signInToMain(user)
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.SHG_Card_Ent).performClick()
        AppHost.idle()

        stubs.failNext(firstDownload, 500, SERVER_MESSAGE)
        main.findViewById<View>(syncId).performClick()
        SignInHost.waitFor("the error message") { ShadowToast.shownToastCount() > 0 && !progressShowing() }
        assertEquals(message ?: main.getString(R.string.msg_pls_try_again), ShadowToast.getTextOfLatestToast())

        main.findViewById<View>(syncId).performClick()
        settle()

        main.findViewById<View>(cardId).performClick()
        AppHost.idle()
        val shown = (main as FragmentActivity).supportFragmentManager.findFragmentById(R.id.layout_cons)
        val rows = AppHost.listTexts(main)
        assertEquals(list, shown?.javaClass)
        assertEquals(groups.size, rows.size)
        groups.forEachIndexed { i, group -> assertTrue("$group in $rows", rows[i].any { it.endsWith(group) }) }
        // The VO rows count the SHGs whose plans were submitted: the seed has those of Ujala VO
        counts?.forEachIndexed { i, count -> assertTrue("$count in $rows", rows[i].contains(count)) }
        main.onBackPressed()
        AppHost.idle()
        assertTrue(main.supportFragmentManager.findFragmentById(R.id.layout_cons) is HomeFragment)
    }

    private companion object {
        const val SERVER_MESSAGE = "Download not possible now"
    }

    private fun progressShowing() = ShadowDialog.getShownDialogs().any { it is ProgressDialog && it.isShowing }

    /** Waits until the downloads stop: no progress shown and no new request for a while. */
    private fun settle() {
        var count = -1
        var since = System.currentTimeMillis()
        SignInHost.waitFor("the downloads", 60) {
            val now = stubs.calls().size
            if (now != count || progressShowing()) {
                count = now
                since = System.currentTimeMillis()
            }
            System.currentTimeMillis() - since > 1500
        }
    }
}
