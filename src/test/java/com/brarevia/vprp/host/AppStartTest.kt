/*
 * Runs the app under Robolectric from launch and checks that the first screen is
 * GetStartedActivity and that its get-started button leads to LoginActivity.
 */
package com.brarevia.vprp.host

import com.brarevia.vprp.activities.GetStartedActivity
import com.brarevia.vprp.activities.LoginActivity
import com.brarevia.vprp.app.VPRPApp

import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class AppStartTest {

    @Test
    fun startShowsGetStartedAndLeadsToLogin() {
        val activity = AppHost.launch()
        assertTrue(activity is GetStartedActivity)
        // The launched activity must belong to the same application object that VPRPApp.instance
        // holds.
        assertSame(activity.application, VPRPApp.instance)
        activity.findViewById<android.view.View>(com.brarevia.vprp.R.id.btn_get_started).performClick()
        assertTrue(AppHost.follow(activity) is LoginActivity)
    }
}
