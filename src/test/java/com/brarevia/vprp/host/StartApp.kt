package com.brarevia.vprp.host

import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode

import java.io.File

/**
 * The start command (see README): `mvn test -Dtest=StartApp` starts the app under Robolectric,
 * prints what the launcher screen shows and writes target/screens/start.png.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class StartApp {

    @Test
    fun start() {
        val activity = AppHost.launch()
        println("Screen: ${activity.javaClass.simpleName}")
        AppHost.visibleTexts(activity).forEach { println("  $it") }
        val png = File("target/screens/start.png")
        AppHost.screenshot(activity, png)
        println("Screenshot: ${png.absolutePath}")
    }
}
