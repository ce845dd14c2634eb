package com.brarevia.vprp.host

import android.app.Activity
import android.view.View

import com.brarevia.vprp.R

import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog

import java.io.File

import stubs.StubServers

/**
 * The start command (see README): `mvn test -Dtest=StartApp` starts the app under Robolectric,
 * prints what the launcher screen shows and writes target/screens/start.png; then, against the
 * stand-ins, signs in the seed's SHG user, downloads that user's SHGs and shows their list
 * (target/screens/shg-list.png).
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class StartApp {

    @After
    fun stopStandIns() = StubServers.stop()

    @Test
    fun start() {
        show(AppHost.launch(), "start")
        StubServers.start()
        val main = SignInHost.signInToMain("shgcrp")
        // The SHG card is in the dialog MainActivity shows, not in the activity's own views.
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.SHG_Card_Ent).performClick()
        AppHost.idle()
        main.findViewById<View>(R.id.imgSyncShgEnt).performClick()
        SignInHost.settle()
        main.findViewById<View>(R.id.card_shg_ent_level).performClick()
        AppHost.idle()
        show(main, "shg-list")
    }

    private fun show(activity: Activity, name: String) {
        println("Screen: ${activity.javaClass.simpleName}")
        AppHost.visibleTexts(activity).forEach { println("  $it") }
        // The path is relative to the working directory, the project root under mvn.
        val png = File("target/screens/$name.png")
        AppHost.screenshot(activity, png)
        println("Screenshot: ${png.absolutePath}")
    }
}
