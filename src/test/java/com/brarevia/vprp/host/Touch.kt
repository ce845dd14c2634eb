/*
 * Simulates finger taps and checks screens for problems a user would meet. tap scrolls a view onto
 * the screen and finds a point on its visible box that hit-testing sends to it. It dispatches a
 * down and an up there, briefly wrapping the view's touch listener to learn whether the touch
 * arrived. faults walks a window's view tree and reports views that matter but have no size or lie
 * off the window, text close to its background's colour, clickable views that show nothing, and
 * children that overlap. record writes these, a dump of the views and a PNG under target/screens.
 */
package com.brarevia.vprp.host

import android.app.Activity
import android.graphics.Color
import android.graphics.Rect
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.GradientDrawable
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.AbsListView
import android.widget.EditText
import android.widget.HorizontalScrollView
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ScrollView
import android.widget.Spinner
import android.widget.TextView

import androidx.appcompat.widget.LinearLayoutCompat
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.widget.NestedScrollView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager

import com.google.android.material.button.MaterialButton

import org.robolectric.shadows.ShadowDialog

import java.io.File

/**
 * A finger on the screen: taps a view where it shows, as a user does, and lists what on the top
 * window a user can't read or use.
 */
object Touch {

    /** The window on top: the dialog that shows, else the activity's. */
    fun top(activity: Activity): View =
        ShadowDialog.getShownDialogs().lastOrNull { it.isShowing }?.window?.decorView ?: activity.window.decorView

    /**
     * Scrolls target into view as a user would, then taps it where it shows on its window, at the
     * first point from its middle out that no control inside or over it takes. Fails when target is
     * not shown, has no size, lies outside the window or a touch there doesn't reach it.
     */
    fun tap(target: View) {
        check(target.isShown) { "${name(target)} is not shown" }
        // Asks scrolling ancestors to bring the whole view in at once, without animation; idle
        // lets the scroll and relayout finish before the box is measured.
        target.requestRectangleOnScreen(Rect(0, 0, target.width, target.height), true)
        AppHost.idle()
        val root = target.rootView
        val box = box(target)
        check(target.width > 0 && target.height > 0) { "${name(target)} is ${target.width}x${target.height} px" }
        // Rect.intersect also shrinks box to its part inside the window, so the points below lie
        // only on the visible part; a 100x40 view at 300,700 in a 360x740 window becomes 300,700
        // to 360,740.
        check(box.intersect(Rect(0, 0, root.width, root.height))) { "${name(target)} lies at $box, outside the ${root.width}x${root.height} window" }
        // Tries 25 points in this order, row by fy and column by fx, with the centre first; the
        // first point whose topmost clickable view is target wins, else the centre is used and the
        // reach check below decides.
        val steps = listOf(0.5f, 0.25f, 0.75f, 0.1f, 0.9f)
        val (x, y) = steps.flatMap { fy -> steps.map { fx -> box.left + box.width() * fx to box.top + box.height() * fy } }
            .firstOrNull { (x, y) -> taker(root, x, y) === target } ?: (box.exactCenterX() to box.exactCenterY())
        var reached = false
        // The view's private listener holder is read by reflection to wrap its OnTouchListener.
        // The view's dispatch calls that listener before onTouchEvent when the view is enabled,
        // and the wrapper returns the wrapped listener's own answer, or false, so only reached is
        // added.
        val info = View::class.java.getDeclaredMethod("getListenerInfo").apply { isAccessible = true }.invoke(target)
        val field = info.javaClass.getDeclaredField("mOnTouchListener").apply { isAccessible = true }
        val own = field.get(info) as View.OnTouchListener?
        field.set(info, View.OnTouchListener { v, e -> reached = true; own?.onTouch(v, e) ?: false })
        // Both events share one down time at a single point with no meta state, as a quick tap
        // does.
        val down = SystemClock.uptimeMillis()
        try {
            for (action in listOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP)) {
                val event = MotionEvent.obtain(down, SystemClock.uptimeMillis(), action, x, y, 0)
                // Events go in at the root, so every ViewGroup on the way can intercept and route
                // them as it does for a real touch.
                root.dispatchTouchEvent(event)
                event.recycle()
            }
        } finally {
            // The view's own listener is put back even if dispatch throws.
            field.set(info, own)
        }
        // The failure names the view that hit-testing gives the point to instead.
        check(reached) { "a touch at $x,$y doesn't reach ${name(target)}: ${taker(root, x, y)?.let { name(it) }} takes it" }
        AppHost.idle()
    }

    /** Where view lies on its window. */
    private fun box(view: View): Rect {
        // Window coordinates after ancestors' scrolling, so the box matches what is drawn.
        val at = IntArray(2).also { view.getLocationInWindow(it) }
        return Rect(at[0], at[1], at[0] + view.width, at[1] + view.height)
    }

    /** The view that a touch at x,y goes to, as a window hands it on: the topmost control under it. */
    private fun taker(view: View, x: Float, y: Float): View? {
        // Hidden views, and views whose box does not contain the point, take nothing; children are
        // asked last first, because later children draw on top.
        if (!view.isShown || !box(view).contains(x.toInt(), y.toInt())) return null
        if (view is ViewGroup) for (i in view.childCount - 1 downTo 0) taker(view.getChildAt(i), x, y)?.let { return it }
        // A view that is not clickable returns null, and the search falls back to its parent.
        return view.takeIf { it.isClickable || it.isLongClickable }
    }

    /**
     * Gives the class and the id's entry name, such as "MaterialButton btn_login", or only the
     * class when the view has no id or the id has no resource name.
     */
    fun name(view: View): String =
        (if (view.id > 0) runCatching { view.resources.getResourceEntryName(view.id) }.getOrNull() else null)
            ?.let { "${view.javaClass.simpleName} $it" } ?: view.javaClass.simpleName

    /**
     * Containers that can bring children in from outside the window, so faults does not report
     * their descendants as off the window.
     */
    private fun scrolls(view: View) = view is ScrollView || view is NestedScrollView || view is HorizontalScrollView ||
        view is RecyclerView || view is AbsListView || view is ViewPager

    /** The colour behind view: its own or its nearest parent's plain, mostly opaque fill; null when a picture lies behind. */
    private fun colour(view: View): Int? {
        // Walks up from view through its parents. A ColorDrawable's or GradientDrawable's colour
        // counts when its alpha is at least 0x80, that is 128 of 255; a fainter fill is passed
        // over for the parent's. Any other drawable ends the search with null, except on a
        // MaterialButton, where the tint for its current state is used.
        var v: View? = view
        while (v != null) {
            val fill = when (val bg = v.background) {
                null -> null
                is ColorDrawable -> bg.color
                is GradientDrawable -> bg.color?.defaultColor
                else -> if (v is MaterialButton) v.backgroundTintList?.let { it.getColorForState(v.drawableState, it.defaultColor) } else return null
            }
            if (fill != null && Color.alpha(fill) >= 0x80) return fill
            v = v.parent as? View
        }
        return null
    }

    /**
     * Sums the absolute red, green and blue differences, ignoring alpha: white against 230,230,230
     * gives 75, which is not near, and against 240,240,240 gives 45, which is near.
     */
    private fun near(a: Int, b: Int) =
        Math.abs(Color.red(a) - Color.red(b)) + Math.abs(Color.green(a) - Color.green(b)) + Math.abs(Color.blue(a) - Color.blue(b)) < 60

    /** A view a user reads or uses: a control, a text, an image or a list with rows. */
    private fun used(view: View) = view.hasOnClickListeners() || view is EditText || view is Spinner ||
        (view is TextView && !view.text.isNullOrBlank()) || (view is ImageView && view.drawable != null) ||
        (view is RecyclerView && (view.adapter?.itemCount ?: 0) > 0)

    /**
     * True when the view is shown and is used or draws a background, or when a descendant does;
     * used to judge empty controls and overlaps.
     */
    private fun showsSomething(view: View): Boolean = view.isShown && (used(view) || view.background != null ||
        (view is ViewGroup && (0 until view.childCount).any { showsSomething(view.getChildAt(it)) }))

    /**
     * What on root a user can't read or use, one line each: a used view of no size or out of the
     * window where nothing scrolls it in, a text in its background's colour, a control with no word
     * or picture, and views that lie over each other; every shown view goes to dump.
     */
    fun faults(root: View, dump: MutableList<String>? = null): List<String> {
        val faults = mutableListOf<String>()
        // The window is in root coordinates, and boxes come from getLocationInWindow, so both
        // agree when root is a window's decor view.
        val window = Rect(0, 0, root.width, root.height)
        fun walk(view: View, scrolled: Boolean, depth: Int) {
            if (!view.isShown) return
            val box = box(view)
            val label = name(view) + ((view as? TextView)?.text?.toString()?.take(30)?.let { " \"$it\"" }.orEmpty())
            dump?.add("  ".repeat(depth) + "$label $box")
            if (used(view)) {
                // No size is always a fault for a used view; lying outside the window is a fault
                // only when no ancestor scrolls.
                if (view.width == 0 || view.height == 0) faults += "$label is ${view.width}x${view.height} px"
                else if (!scrolled && !window.contains(box)) faults += "$label lies at $box, outside the window $window"
            }
            if (view is TextView && !view.text.isNullOrBlank() && colour(view)?.let { near(it, view.currentTextColor) } == true) {
                faults += "$label is written in its background's colour"
            }
            // Plain View instances are exempt; a clickable view fails only if it has no
            // background, no child that shows something, no text and no image.
            if (view.hasOnClickListeners() && view.javaClass != View::class.java && view.background == null &&
                !(view is ViewGroup && (0 until view.childCount).any { showsSomething(view.getChildAt(it)) }) &&
                !(view is TextView && !view.text.isNullOrBlank()) && !(view is ImageView && view.drawable != null)) {
                faults += "$label has no word or picture"
            }
            // Overlap is checked only in containers that may stack children. Linear layouts place
            // children one after another, and coordinator and scrolling containers are exempt, so
            // a FrameLayout with two shown children whose boxes meet gives one fault.
            if (view is ViewGroup && view !is LinearLayout && view !is LinearLayoutCompat && view !is CoordinatorLayout && !scrolls(view)) {
                val kids = (0 until view.childCount).map { view.getChildAt(it) }.filter { it.width > 0 && it.height > 0 && showsSomething(it) }
                for (i in kids.indices) for (j in i + 1 until kids.size) {
                    // getHitRect gives each child's bounds in the parent's coordinates, so sibling
                    // boxes can be compared directly.
                    val a = Rect().also { kids[i].getHitRect(it) }
                    val b = Rect().also { kids[j].getHitRect(it) }
                    // The later child, which draws on top, is reported as lying over the earlier
                    // one.
                    if (Rect.intersects(a, b)) faults += "${name(kids[j])} lies over ${name(kids[i])} in ${name(view)}"
                }
            }
            // Once any ancestor scrolls, scrolled stays true for every descendant below it.
            if (view is ViewGroup) for (i in 0 until view.childCount) walk(view.getChildAt(i), scrolled || scrolls(view), depth + 1)
        }
        walk(root, false, 0)
        return faults
    }

    /** Writes what the window root shows to target/screens/name.png and its views to name.txt; returns its faults. */
    fun record(root: View, name: String): List<String> {
        val dump = mutableListOf<String>()
        val faults = faults(root, dump)
        // A relative directory, resolved against the working directory of the test run.
        val dir = File("target/screens").also { it.mkdirs() }
        // The faults come first, each prefixed FAULT, then the indented dump of the views.
        File(dir, "$name.txt").writeText((faults.map { "FAULT $it" } + dump).joinToString("\n"))
        AppHost.screenshot(root, File(dir, "$name.png"))
        return faults
    }
}
