/*
 * Checks that failed downloads reach the stub backend's error log with code, URL and message. Also
 * checks that a rejected session ends in the session-expiry alert, whose OK clears the stored
 * token and user id and starts GetStartedActivity. Each test signs in through SignInHost, picks
 * the role card in the role dialog, arms a stub failure, taps a sync button, and waits on the
 * backend or the dialog. messageOf and positive read whichever AlertDialog kind the app shows.
 */
package com.brarevia.vprp.jobs

import android.app.AlertDialog as PlatformAlertDialog
import android.app.Dialog
import android.content.Intent
import android.view.View
import android.widget.TextView

import androidx.appcompat.app.AlertDialog

import com.brarevia.vprp.R
import com.brarevia.vprp.activities.GetStartedActivity
import com.brarevia.vprp.activities.LanguageChangeActivity
import com.brarevia.vprp.activities.LoginActivity
import com.brarevia.vprp.activities.MainActivity
import com.brarevia.vprp.host.AppHost
import com.brarevia.vprp.host.SignInHost

import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog

import stubs.StubServers

import unnamed.VprpPreference

/** Error reporting, session expiry and log out. */
@RunWith(RobolectricTestRunner::class)
class SessionAndReportsTest {

    private val stubs = StubServers.start()

    @Before
    fun freshStandIns() = stubs.reset()

    @Test
    fun aLoggedErrorReachesTheBackendWithItsMessage() {
        val main = SignInHost.signInToMain("shgcrp")
        pickEntitlementRole()
        // Only the next listShgIds call fails, with status 500 and this body, which the log must
        // carry back.
        stubs.failNext("listShgIds", 500, "Download not possible now")
        main.findViewById<View>(R.id.imgSyncShgEnt).performClick()
        // The log is sent after the failed call returns, so the test polls with waitFor instead of
        // checking at once.
        SignInHost.waitFor("the error log") { stubs.backend().errorLogs().isNotEmpty() }
        val log = stubs.backend().errorLogs().first()
        println("== error log: $log")
        assertEquals(500, log.get("errorCode").asInt)
        assertTrue("$log", log.get("url").asString.contains("listShgIds"))
        assertTrue("$log", log.get("errorMessage").asString.contains("Download not possible now"))
    }

    @Test
    fun aHomeDownloadErrorReachesTheBackendWithItsMessage() {
        val main = SignInHost.signInToMain("gpcrp")
        pickEntitlementRole()
        stubs.failNext("assignedGps", 500, "GP master unavailable")
        main.findViewById<View>(R.id.imgSyncGpEnt).performClick()
        // Other logs may arrive first, so both the wait and the check pick the log whose URL names
        // assignedGps.
        SignInHost.waitFor("the error log") { stubs.backend().errorLogs().any { "assignedGps" in it.get("url").asString } }
        val log = stubs.backend().errorLogs().first { "assignedGps" in it.get("url").asString }
        assertEquals(500, log.get("errorCode").asInt)
        assertTrue("$log", log.get("errorMessage").asString.contains("GP master unavailable"))
    }

    @Test
    fun anExpiredSessionShowsTheAlertWhoseButtonLogsOut() {
        val main = SignInHost.signInToMain("shgcrp")
        pickEntitlementRole()
        // expireSessions makes the sign-in stub reject current sessions, and the next sync must
        // end in the alert.
        stubs.auth().expireSessions()
        main.findViewById<View>(R.id.imgSyncShgEnt).performClick()
        // messageOf gives null for a dialog no longer showing, so an earlier dismissed dialog
        // cannot satisfy the wait.
        SignInHost.waitFor("the session-expiry alert") { messageOf(ShadowDialog.getLatestDialog()) == main.getString(R.string.msg_session_expiry) }
        positive(ShadowDialog.getLatestDialog()).performClick()
        AppHost.idle()
        // started asserts that the activity launched from main is GetStartedActivity.
        SignInHost.started(main, GetStartedActivity::class.java)
        assertTrue(VprpPreference.getInstance()?.getString(main, "token").isNullOrEmpty())
    }

    @Test
    fun logOutLandsOnGetStartedAndNeedsANewSignIn() {
        val main = SignInHost.signInToMain("vocrp")
        pickEntitlementRole()
        // A 401 from downloadVoDetails is expected to raise the same alert as an expired session.
        stubs.failNext("downloadVoDetails", 401, "Unauthorized")
        main.findViewById<View>(R.id.imgSyncVoEnt).performClick()
        SignInHost.waitFor("the session-expiry alert") { messageOf(ShadowDialog.getLatestDialog()) == main.getString(R.string.msg_session_expiry) }
        positive(ShadowDialog.getLatestDialog()).performClick()
        AppHost.idle()

        val intent = SignInHost.started(main, GetStartedActivity::class.java)
        // CLEAR_TASK on the restart intent means back cannot return to the signed-out screens.
        assertTrue(intent.flags and Intent.FLAG_ACTIVITY_CLEAR_TASK != 0)
        assertTrue(VprpPreference.getInstance()?.getString(main, "token").isNullOrEmpty())
        assertTrue(VprpPreference.getInstance()?.getString(main, "user_id").isNullOrEmpty())
        // The intent the app sent is replayed, and follow returns the activity started by Get
        // Started, here LoginActivity.
        val start = AppHost.open(GetStartedActivity::class.java, intent)
        start.findViewById<View>(R.id.btn_get_started).performClick()
        val login = AppHost.follow(start) as LoginActivity

        // The old screens ask for a session again: the language screen sends to GetStarted
        val language = AppHost.open(LanguageChangeActivity::class.java, Intent(main, LanguageChangeActivity::class.java))
        SignInHost.started(language, GetStartedActivity::class.java)

        SignInHost.signIn(login, "vocrp")
        SignInHost.started(login, MainActivity::class.java)
        // A fresh sign-in stores a token again, so the earlier emptiness was the log out and not a
        // failed read.
        assertTrue(!VprpPreference.getInstance()?.getString(main, "token").isNullOrEmpty())
    }

    private fun pickEntitlementRole() {
        // The entitlement card is tapped for every role in these tests.
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.SHG_Card_Ent).performClick()
        AppHost.idle()
    }

    /**
     * Null for no dialog, for a dialog no longer showing, or for one without an
     * android.R.id.message view.
     */
    private fun messageOf(dialog: Dialog?): String? = when (dialog) {
        null -> null
        else -> if (!dialog.isShowing) null else dialog.findViewById<TextView>(android.R.id.message)?.text?.toString()
    }

    /**
     * Handles both the AndroidX and the platform AlertDialog and fails on any other dialog kind.
     */
    private fun positive(dialog: Dialog): View = when (dialog) {
        is AlertDialog -> dialog.getButton(AlertDialog.BUTTON_POSITIVE)
        is PlatformAlertDialog -> dialog.getButton(PlatformAlertDialog.BUTTON_POSITIVE)
        else -> error("not an alert: $dialog")
    }

}
