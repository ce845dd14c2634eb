/*
 * Drives the app's activities in a Robolectric test the way the system would. launch and follow
 * start the launcher activity, and then whatever activity the last one asked for; each goes
 * through create, start and resume, and then pending main-looper work is drained. idle runs queued
 * main-looper tasks, and frames also lets 500 ms of posted delays pass. visibleTexts and listTexts
 * read the screen by walking the view tree from the window's decor view, and screenshot draws a
 * view into a PNG file. SignInHost and Touch call idle after each action so that posted work has
 * finished before the screen is read.
 */
package com.brarevia.vprp.host

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

import java.io.File
import java.time.Duration

/**
 * The host's part of a start under Robolectric, as Android does it: Robolectric has already run
 * VPRPApp.onCreate from the manifest; this launches the manifest's launcher activity and reads
 * what the screen shows.
 */
object AppHost {

    fun launch(): Activity {
        val app = RuntimeEnvironment.getApplication()
        // The launcher activity is resolved through the package manager, as a home-screen tap
        // would resolve it; a manifest with no launcher entry fails here instead of going on with
        // null.
        val intent = app.packageManager.getLaunchIntentForPackage(app.packageName)
            ?: error("the manifest names no launcher activity")
        @Suppress("UNCHECKED_CAST")
        val cls = Class.forName(intent.component!!.className) as Class<Activity>
        // setup() takes the activity through create, start, postCreate, resume and visible; idle
        // then runs what those callbacks posted, so the first screen is complete when it is
        // returned.
        val activity = Robolectric.buildActivity(cls, intent).setup().get()
        idle()
        return activity
    }

    /** Starts the activity that the given activity asked for last, as Android would. */
    fun follow(from: Activity): Activity {
        // Each call consumes one recorded start from the activity's shadow, so calling follow
        // twice on the same activity moves on to a different start.
        val next: Intent = shadowOf(from).nextStartedActivity ?: error("no activity was started")
        @Suppress("UNCHECKED_CAST")
        return open(Class.forName(next.component!!.className) as Class<Activity>, next)
    }

    /** Creates, starts and resumes the activity for intent, as Android would. */
    fun <T : Activity> open(cls: Class<T>, intent: Intent): T {
        val activity = Robolectric.buildActivity(cls, intent).setup().get()
        idle()
        return activity
    }

    /** Runs the screen's next frames, as a device draws them, and what they start. */
    fun frames() = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))

    /**
     * Runs every task already due on the paused main looper without moving its clock past delayed
     * ones, unlike frames.
     */
    fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /** The texts of the visible TextViews (buttons and fields included), top to bottom. */
    fun visibleTexts(activity: Activity): List<String> {
        val texts = mutableListOf<String>()
        fun walk(view: View) {
            // isShown is false when this view or any ancestor is hidden, so a hidden subtree is
            // skipped whole.
            if (!view.isShown) return
            if (view is TextView) {
                // A TextView with no text counts by its hint, so an empty input field shows as its
                // prompt; blank results are dropped.
                val text = view.text?.toString().orEmpty().ifEmpty { view.hint?.toString().orEmpty() }
                if (text.isNotBlank()) texts += text
            }
            if (view is ViewGroup) for (i in 0 until view.childCount) walk(view.getChildAt(i))
        }
        walk(activity.window.decorView)
        return texts
    }

    /** The texts of every row of each list (RecyclerView) on the screen, each row bound as the list binds it. */
    fun listTexts(activity: Activity): List<List<String>> {
        val rows = mutableListOf<List<String>>()
        fun texts(view: View, into: MutableList<String>) {
            // Inside a bound row only the view's own visibility is checked, because a freshly
            // created holder has no parent, and there isShown would always be false.
            if (view.visibility != View.VISIBLE) return
            if (view is TextView && !view.text.isNullOrBlank()) into += view.text.toString()
            if (view is ViewGroup) for (i in 0 until view.childCount) texts(view.getChildAt(i), into)
        }
        fun walk(view: View) {
            if (!view.isShown) return
            if (view is RecyclerView) {
                @Suppress("UNCHECKED_CAST")
                val adapter = view.adapter as RecyclerView.Adapter<RecyclerView.ViewHolder>? ?: return
                for (i in 0 until adapter.itemCount) {
                    // A new holder is created and bound for every position instead of reading the
                    // attached children, so rows off screen are read too; an adapter with 12 items
                    // yields 12 rows even when only 6 are laid out.
                    val holder = adapter.createViewHolder(view, adapter.getItemViewType(i))
                    adapter.bindViewHolder(holder, i)
                    rows += mutableListOf<String>().also { texts(holder.itemView, it) }
                }
            } else if (view is ViewGroup) for (i in 0 until view.childCount) walk(view.getChildAt(i))
        }
        walk(activity.window.decorView)
        return rows
    }

    fun screenshot(activity: Activity, file: File) = screenshot(activity.window.decorView, file)

    fun screenshot(root: View, file: File) {
        // A view not yet laid out has width or height 0, which createBitmap rejects; coerceAtLeast
        // gives a 1x1 picture instead.
        val bitmap = Bitmap.createBitmap(root.width.coerceAtLeast(1), root.height.coerceAtLeast(1), Bitmap.Config.ARGB_8888)
        root.draw(Canvas(bitmap))
        file.parentFile?.mkdirs()
        // PNG is lossless, so the quality of 100 passed to compress does not change the output.
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
    }
}
