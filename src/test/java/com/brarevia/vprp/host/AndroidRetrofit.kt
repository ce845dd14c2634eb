package com.brarevia.vprp.host

import android.os.Looper

import org.robolectric.pluginapi.TestEnvironmentLifecyclePlugin

/**
 * Retrofit picks its platform from java.vm.name once, when its Platform class first loads (the
 * app does that in VPRPApp.onCreate). Loaded here, in each sandbox before the application starts,
 * it sees "Dalvik" and, as on a device, runs its callbacks on the main looper; nothing else sees
 * the name. Registered in META-INF/services.
 */
class AndroidRetrofit : TestEnvironmentLifecyclePlugin {

    override fun onSetupApplicationState() {
        // Its main executor takes the main looper, which Robolectric would make just after this
        // (the same call, made only when there is none yet).
        if (Looper.getMainLooper() == null) Looper.prepareMainLooper()
        val vm = System.getProperty("java.vm.name")
        System.setProperty("java.vm.name", "Dalvik")
        try {
            Class.forName("retrofit2.Platform", true, AndroidRetrofit::class.java.classLoader)
        } finally {
            System.setProperty("java.vm.name", vm)
        }
    }
}
