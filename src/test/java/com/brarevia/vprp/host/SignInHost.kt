/*
 * Scripts a sign-in from the first screen to MainActivity on top of AppHost and StubServers.
 * toLogin registers a browser package so that AppAuth can resolve a browser, launches the app and
 * follows its get-started button. signIn presses login, waits for the start made for a result,
 * then builds the AppAuth redirect from the activity's own request and a code from StubServers'
 * auth, and delivers it as the activity result. signInToMain chains these with the login screen's
 * service and the language screen. waitFor, settle and started poll by idling the main looper,
 * because the servers answer on other threads.
 */
package com.brarevia.vprp.host

import android.app.Activity
import android.app.ProgressDialog
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.ActivityInfo
import android.content.pm.PackageInfo
import android.content.pm.ResolveInfo
import android.content.pm.Signature
import android.net.Uri
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import com.brarevia.vprp.R
import com.brarevia.vprp.activities.LanguageChangeActivity
import com.brarevia.vprp.activities.LoginActivity
import com.brarevia.vprp.activities.MainActivity
import com.brarevia.vprp.utils.DownloadStateDataServices

import java.util.concurrent.atomic.AtomicReference

import net.openid.appauth.AuthorizationRequest
import net.openid.appauth.AuthorizationResponse

import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

import stubs.StubServers

/**
 * The host's part of signing in, as a device does it: a browser for AppAuth, the browser step
 * itself (the redirect with a code from the sign-in stand-in), the started service and the
 * activities the app asks for.
 */
object SignInHost {

    /**
     * Request code by which the authorization start is picked out from the other starts for a
     * result that the login screen recorded.
     */
    private const val RC_AUTH = 12321

    /** A browser for AppAuth to hand the authorization request to. */
    fun installBrowser() {
        val pm = shadowOf(RuntimeEnvironment.getApplication().packageManager)
        val pkg = "com.example.browser"
        val info = PackageInfo()
        info.packageName = pkg
        @Suppress("DEPRECATION")
        info.signatures = arrayOf(Signature("0102030405"))
        pm.installPackage(info)
        val ri = ResolveInfo()
        ri.activityInfo = ActivityInfo().apply { packageName = pkg; name = "$pkg.Main" }
        ri.filter = IntentFilter(Intent.ACTION_VIEW).apply {
            addCategory(Intent.CATEGORY_BROWSABLE); addDataScheme("http"); addDataScheme("https")
        }
        // Robolectric answers queries for intents equal to this one, an http view with an empty
        // host, with ri; other intents are not matched by this registration.
        val browse = Intent(Intent.ACTION_VIEW).addCategory(Intent.CATEGORY_BROWSABLE).setData(Uri.fromParts("http", "", null))
        pm.addResolveInfoForIntent(browse, ri)
    }

    /** Runs the main looper until cond holds (the stand-ins answer on their own threads). */
    fun waitFor(what: String, seconds: Int = 30, cond: () -> Boolean) {
        // The deadline is in wall-clock time, because work on other threads does not advance the
        // paused looper's clock; the default of 30 seconds gives now plus 30000 ms.
        val end = System.currentTimeMillis() + seconds * 1000L
        while (System.currentTimeMillis() < end) {
            AppHost.idle()
            if (cond()) return
            // A short sleep gives the server threads time to answer between polls.
            Thread.sleep(20)
        }
        // The message adds the latest toast and every call the servers recorded, so that a timeout
        // shows how far the app got.
        error("timed out waiting for $what; last toast: ${ShadowToast.getTextOfLatestToast()}; calls: ${StubServers.start().calls()}")
    }

    /**
     * Waits until the app stops calling the stand-ins: no progress dialog shown and no new
     * request for quietMillis.
     */
    fun settle(quietMillis: Long = 1500) {
        // count starts at -1, so the first poll always counts as a change and starts the quiet
        // period.
        var count = -1
        var since = System.currentTimeMillis()
        waitFor("the app to settle", 60) {
            val now = StubServers.start().calls().size
            // A new call count or a showing ProgressDialog restarts the quiet clock; with
            // quietMillis 1500, if the last call comes at 0 s and no dialog shows, the condition
            // holds on the first poll after 1.5 s.
            if (now != count || ShadowDialog.getShownDialogs().any { it is ProgressDialog && it.isShowing }) {
                count = now
                since = System.currentTimeMillis()
            }
            System.currentTimeMillis() - since > quietMillis
        }
    }

    /** Waits for the activity of class cls that from asks for, skipping others it started. */
    fun started(from: Activity, cls: Class<out Activity>): Intent {
        var found: Intent? = null
        waitFor("start of ${cls.simpleName}") {
            // Recorded starts are drained in order until one targets cls; the others are consumed,
            // so a later follow or started on the same activity will not see them.
            while (found == null) {
                val next = shadowOf(from).nextStartedActivity ?: break
                if (next.component?.className == cls.name) found = next
            }
            found != null
        }
        // waitFor returns only once found is set, and it throws otherwise, so found is never null
        // here.
        return found!!
    }

    /** How the host presses a button unless told otherwise: a click. */
    private val click: (View) -> Unit = { it.performClick() }

    /** From the start of the app to the login screen (each button pressed with press). */
    fun toLogin(press: (View) -> Unit = click): LoginActivity {
        installBrowser()
        val start = AppHost.launch()
        press(start.findViewById(R.id.btn_get_started))
        // The cast fails if the get-started button leads to any screen other than LoginActivity.
        return AppHost.follow(start) as LoginActivity
    }

    /**
     * Taps btn_login (with press, a click unless given) and does the browser step for user:
     * AppAuth's redirect, with a code the sign-in stand-in issued, reaches the activity as
     * AuthorizationManagementActivity hands it back.
     */
    fun signIn(login: LoginActivity, user: String, press: (View) -> Unit = click) {
        press(login.findViewById(R.id.btn_login))
        var forResult: Intent? = null
        waitFor("the authorization request") {
            while (forResult == null) {
                // Starts for a result are consumed in turn until the one with RC_AUTH appears; the
                // others are discarded.
                val r = shadowOf(login).nextStartedActivityForResult ?: break
                if (r.requestCode == RC_AUTH) forResult = r.intent
            }
            forResult != null
        }
        @Suppress("UNCHECKED_CAST")
        val request = (LoginActivity::class.java.getDeclaredField("mAuthRequest").apply { isAccessible = true }
            .get(login) as AtomicReference<AuthorizationRequest>).get()
        // The server issues a code for the given user, and the redirect below carries that code to
        // the app.
        val code = StubServers.start().auth().issueCode(user)
        val response = AuthorizationResponse.Builder(request)
            .fromUri(Uri.parse("com.brarevia.vprp:/oauth2redirect?code=$code&state=${request.state}")).build()
        // Delivers onActivityResult with RESULT_OK and the response packed into an intent by
        // AppAuth, so that the activity handles it as a result from AppAuth's own activity.
        shadowOf(login).receiveResult(forResult!!, Activity.RESULT_OK, response.toIntent())
    }

    /** Runs the state-data service the login screen started, as Android would. */
    fun runStartedService(from: Activity) {
        // If the login screen started no service, nothing runs.
        val service = shadowOf(from).nextStartedService ?: return
        // Only onCreate and one onStartCommand run, with flags 0 and start id 1; the service is
        // not destroyed here.
        Robolectric.buildService(DownloadStateDataServices::class.java, service).create().startCommand(0, 1)
    }

    /**
     * On the language screen: language null answers "No" (English only), else picks that
     * language from the grid (each pressed with press). Returns the MainActivity the screen opens.
     */
    fun chooseLanguage(screen: LanguageChangeActivity, language: String?, press: (View) -> Unit = click): MainActivity {
        if (language == null) {
            press(screen.findViewById(R.id.radio_no))
            press(screen.findViewById(R.id.btn_setNo))
        } else {
            press(screen.findViewById(R.id.radio_yes))
            // Lets work posted by the radio change run before the grid is searched for the
            // language.
            AppHost.idle()
            press(rowOf(screen.findViewById(R.id.recyclerLang), language))
            press(screen.findViewById(R.id.btn_set))
        }
        // The start the language screen makes is awaited and then opened with open, skipping any
        // other starts it recorded.
        return AppHost.open(MainActivity::class.java, started(screen, MainActivity::class.java))
    }

    /**
     * Searches depth first for a TextView whose text equals text exactly, then climbs its parents
     * to the view with id R.id.layout and returns that row. A child with no match throws
     * NoSuchElementException, which the loop catches so that the next sibling is tried.
     */
    private fun rowOf(root: View, text: String): View {
        if (root is TextView && root.text.toString() == text) {
            var v: View = root
            while (v.id != R.id.layout) v = v.parent as View
            return v
        }
        if (root is ViewGroup) for (i in 0 until root.childCount) {
            try {
                return rowOf(root.getChildAt(i), text)
            } catch (_: NoSuchElementException) {
            }
        }
        throw NoSuchElementException("no row \"$text\"")
    }

    /**
     * From the start to MainActivity for a user who has no saved language (English chosen), each
     * button pressed with press.
     */
    fun signInToMain(user: String, press: (View) -> Unit = click): MainActivity {
        val login = toLogin(press)
        signIn(login, user, press)
        // The start of the language screen is taken from the login screen before its service runs,
        // and the language screen is opened only after it.
        val next = started(login, LanguageChangeActivity::class.java)
        runStartedService(login)
        return chooseLanguage(AppHost.open(LanguageChangeActivity::class.java, next), null, press)
    }
}
