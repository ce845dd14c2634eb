/*
 * Drives the app's sign-in flow under Robolectric against StubServers, tapping through login, the
 * language screen and home with SignInHost and AppHost. Every test is bracketed by a reset of the
 * stubs before it and a stop after it. The tests then check what sign-in leaves behind: the user
 * details and role list kept in PrefUtil, the tables of the masterdata_25 database, and the file
 * DownloadDataServices writes. They also check which activities are started for a returning user
 * and for a failed basic-details call.
 */
package com.brarevia.vprp.jobs

import android.content.Context
import android.database.DatabaseUtils
import android.view.View

import androidx.fragment.app.FragmentActivity

import com.brarevia.vprp.R
import com.brarevia.vprp.activities.LanguageChangeActivity
import com.brarevia.vprp.activities.MainActivity
import com.brarevia.vprp.host.AppHost
import com.brarevia.vprp.host.SignInHost
import com.brarevia.vprp.models.profile.UserDetails
import com.brarevia.vprp.preferences.PrefUtil
import com.brarevia.vprp.ui.home.HomeFragment
import com.brarevia.vprp.utils.DownloadDataServices
import com.brarevia.vprp.utils.getFilePath
import com.brarevia.vprp.utils.getUserDetails
import com.google.gson.Gson
import com.google.gson.JsonObject

import java.io.File
import java.lang.ref.WeakReference

import net.openid.appauth.AuthorizationManagementActivity

import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

import stubs.StubServers

import unnamed.AppConstants

/** Sign in, choose a language, master data set up. */
@RunWith(RobolectricTestRunner::class)
class SignInTest {

    private val stubs get() = StubServers.start()

    /**
     * JUnit builds a new instance for each test and runs this before every one of them, so no test
     * sees the stubs as an earlier test left them.
     */
    @Before
    fun freshStandIns() = stubs.reset()

    @After
    fun stopStandIns() = StubServers.stop()

    @Test
    fun signInPicksLanguageAndOpensHome() {
        // Order matters: the intent for LanguageChangeActivity is taken from the login screen
        // first, then the service it started is run, and only then is the language screen opened
        // from that intent.
        val login = SignInHost.toLogin()
        SignInHost.signIn(login, "shgcrp")
        val next = SignInHost.started(login, LanguageChangeActivity::class.java)
        SignInHost.runStartedService(login)
        val language = AppHost.open(LanguageChangeActivity::class.java, next)
        // Picking the first entry of LANGUAGES returns the activity that follows, which must hold
        // HomeFragment in layout_cons.
        val main = SignInHost.chooseLanguage(language, AppConstants.LANGUAGES[0])

        val home = (main as FragmentActivity).supportFragmentManager.findFragmentById(R.id.layout_cons)
        assertTrue(home is HomeFragment)
        val texts = AppHost.visibleTexts(main)
        // The signed-in user name must appear on home, compared case-insensitively; on failure the
        // message lists every visible text.
        assertTrue("$texts", texts.any { it.equals("shgcrp", ignoreCase = true) })

        // The token's two roles, kept with the user and, named by the CDN's roles file, in the list
        val prefs = PrefUtil(WeakReference(main))
        // user_details is kept as JSON, and its roles field is one comma-separated string, so it
        // is split and compared as a set to ignore order.
        val user = Gson().fromJson(prefs.sharedPref!!.getString("user_details", null), UserDetails::class.java)
        assertEquals(setOf("SHG User CRP", "SHG User CRP-Livelihood"), user.roles!!.split(",").toSet())
        // The role list is filled later than the user details, so the test polls until it holds
        // two entries before comparing them.
        SignInHost.waitFor("the role names") { prefs.getArrayList()?.size == 2 }
        assertEquals(setOf("SHG User CRP", "SHG User CRP-Livelihood"), prefs.getArrayList()!!.toSet())

        // The masterdata tables hold the stand-in's generic and state master data
        val seed = Gson().fromJson(File("stubs/data/seed.json").readText(), JsonObject::class.java)
        val master = seed.getAsJsonObject("masterData")
        val state = seed.getAsJsonObject("stateMasterData")
        val db = main.openOrCreateDatabase("masterdata_25", Context.MODE_PRIVATE, null)
        // Every masterData row of the seed file is expected in master_data.
        assertEquals(master.getAsJsonArray("masterData").size().toLong(), DatabaseUtils.queryNumEntries(db, "master_data"))
        // Only language rows whose mstLangCode is en or hi are expected; for example, seed rows in
        // en, hi and bn give chosen = 2.
        val chosen = master.getAsJsonArray("masterDataLang").count { it.asJsonObject["mstLangCode"].asString in setOf("en", "hi") }
        assertEquals(chosen.toLong(), DatabaseUtils.queryNumEntries(db, "master_data_lang"))
        assertEquals(state.getAsJsonArray("entitlement").size().toLong(), DatabaseUtils.queryNumEntries(db, "entitlement"))
        db.close()
    }

    @Test
    fun masterDataWithAnApostropheIsKept() {
        val main = SignInHost.signInToMain("shgcrp")
        val db = main.openOrCreateDatabase("masterdata_25", Context.MODE_PRIVATE, null)
        // The cursor is closed by use, and a missing row yields null so that the assertEquals
        // below fails.
        val desc = db.rawQuery("SELECT mst_desc FROM master_data WHERE id = 1102", null).use { if (it.moveToFirst()) it.getString(0) else null }
        db.close()
        assertEquals("A widow's or single woman's household", desc)
    }

    @Test
    fun theDataServiceWritesTheActivitySupportFileAndRecordsTheDownload() {
        val app = RuntimeEnvironment.getApplication()
        val prefs = PrefUtil(WeakReference(app))
        // A fresh application starts with the import flag unset, so the wait below shows that the
        // service set it.
        assertFalse(prefs.isMasterDataImport())
        // Creates the service and delivers one start command with flags 0 and start id 1, as the
        // system does after startService.
        Robolectric.buildService(DownloadDataServices::class.java).create().startCommand(0, 1)
        SignInHost.waitFor("the download flag") { prefs.isMasterDataImport() }
        // The file is named by AppConstants.activitySupport inside the directory getFilePath
        // returns; being non-empty is the whole check.
        assertTrue(File(getFilePath(app), AppConstants.activitySupport).length() > 0)
    }

    @Test
    fun aLanguageChangedFromTheToolbarAfterASyncOpensHomeAgain() {
        val main = SignInHost.signInToMain("shgcrp")
        // The dialog shown on home after sign-in is answered with SHG_Card_Ent before the sync
        // button is tapped.
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.SHG_Card_Ent).performClick()
        AppHost.idle()
        main.findViewById<View>(R.id.imgSyncShgEnt).performClick()
        // settle lets the sync's background work finish before the language is changed.
        SignInHost.settle()
        main.findViewById<View>(R.id.txt_lang).performClick()
        val screen = AppHost.open(LanguageChangeActivity::class.java, SignInHost.started(main, LanguageChangeActivity::class.java))
        // The test expects LANGUAGES[6] to end up as the code bn in the stored user details.
        val again = SignInHost.chooseLanguage(screen, AppConstants.LANGUAGES[6])
        assertTrue(again.supportFragmentManager.findFragmentById(R.id.layout_cons) is HomeFragment)
        assertEquals("bn", again.getUserDetails().currentLanguage)
    }

    @Test
    fun secondSignInOfTheSameUserSkipsTheLanguageScreen() {
        // A first full sign-in as vocrp comes first, so the second sign-in below is one by a user
        // the app has already seen.
        SignInHost.signInToMain("vocrp")
        val login = SignInHost.toLogin()
        SignInHost.signIn(login, "vocrp")
        val started = mutableListOf<String?>()
        SignInHost.waitFor("the next screen") {
            // nextStartedActivity removes and returns one intent per call and returns null once
            // none is left, which ends the sequence; intents are gathered across polls until
            // either target appears.
            generateSequence { shadowOf(login).nextStartedActivity }.forEach { started += it.component?.className }
            started.contains(MainActivity::class.java.name) || started.contains(LanguageChangeActivity::class.java.name)
        }
        assertTrue("$started", started.contains(MainActivity::class.java.name))
        assertFalse("$started", started.contains(LanguageChangeActivity::class.java.name))
    }

    @Test
    fun basicDetailsErrorShowsTheServersMessageAndStaysOnLogin() {
        // The next basic-details response fails with the text User is not active, which the app
        // must show as a toast.
        stubs.failNext("basic-details", 200, 400, "User is not active")
        val login = SignInHost.toLogin()
        SignInHost.signIn(login, "gpcrp")
        SignInHost.waitFor("the message") { ShadowToast.getTextOfLatestToast() == "User is not active" }
        AppHost.idle()
        // The only activity started must be the AppAuth authorization activity, with no next
        // screen after it, and login must not be finishing.
        val started = generateSequence { shadowOf(login).nextStartedActivity }.map { it.component?.className }.toList()
        assertEquals(listOf(AuthorizationManagementActivity::class.java.name), started)
        assertFalse(login.isFinishing)
    }
}
