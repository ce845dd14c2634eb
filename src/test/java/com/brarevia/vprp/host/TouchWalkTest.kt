/*
 * One Robolectric test, on a 360 by 740 dp screen with native graphics so that screenshots draw
 * real pixels, walks from sign-in to a scheme's ranking tab using Touch taps only. Before every
 * tap it records the window and asserts that it has no faults, numbering the screens walk-01,
 * walk-02 and so on through step. StubServers is started in the test and stopped after it.
 */
package com.brarevia.vprp.host

import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.brarevia.vprp.R

import com.google.android.material.tabs.TabLayout

import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode

import stubs.StubServers

/**
 * On a phone of 360 by 740 dp, the way from the start to the ranking of an SHG's scheme is walked
 * by touch alone: every screen on the way shows its controls and texts whole and on the screen, and
 * each tap reaches the control it aims at. Each screen's picture and views go to target/screens/walk-*.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h740dp")
class TouchWalkTest {

    /**
     * Shared by every recording; it is incremented before formatting, so the first screen is
     * walk-01.
     */
    private var step = 0

    @After
    fun stopStandIns() = StubServers.stop()

    @Test
    fun fromTheStartToTheRankingOfAnShgsSchemeByTouch() {
        StubServers.start()
        // Passing tap makes the sign-in buttons go through the same check and touch as the rest of
        // the walk.
        val main = SignInHost.signInToMain("shgcrp", ::tap)
        tap(Touch.top(main).findViewById(R.id.SHG_Card_Ent))
        tap(main.findViewById(R.id.imgSyncShgEnt))
        // Waits until the sync's server calls and progress dialogs end before the next screen is
        // used.
        SignInHost.settle()
        tap(main.findViewById(R.id.card_shg_ent_level))
        // The row is found by its text, and then its inner layout view is the one tapped.
        tap(row(main.window.decorView, "Durga SHG").findViewById(R.id.layout))
        tap(main.findViewById(R.id.card_entitlement))
        tap(row(main.window.decorView, "Swachh Bharat Mission toilet").findViewById(R.id.img_add))
        tap(main.findViewById<TabLayout>(R.id.tabs1).getTabAt(1)!!.view)
        // The screen reached by the last tap has no tap after it, so it is recorded and checked
        // here.
        assertEquals(emptyList<String>(), Touch.record(Touch.top(main), "walk-%02d".format(++step)))
    }

    /** Checks the window that target shows on, then taps target. */
    private fun tap(target: View) {
        // Recorded before the tap, so each picture shows the screen the tap is made on.
        assertEquals(emptyList<String>(), Touch.record(target.rootView, "walk-%02d".format(++step)))
        Touch.tap(target)
        // Lets 500 ms of posted work and animation after the tap run before the next screen is
        // read.
        AppHost.frames()
    }

    /** The list row (the RecyclerView's child) with a text that ends in text. */
    private fun row(root: View, text: String): View {
        fun find(view: View): View? = when {
            // endsWith lets a text such as "1. Durga SHG" match "Durga SHG".
            view is TextView && view.text.endsWith(text) -> view
            view is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { find(view.getChildAt(it)) }
            else -> null
        }
        var view = find(root) ?: error("no row shows \"$text\"")
        // Climbs from the matching text to the ancestor whose parent is a RecyclerView, which is
        // the row itself.
        while (view.parent !is RecyclerView) view = view.parent as View
        return view
    }
}
