package com.brarevia.vprp.host

import android.os.Looper

import java.net.Proxy
import java.net.URL
import java.net.URLStreamHandler

import org.robolectric.pluginapi.TestEnvironmentLifecyclePlugin

/**
 * Retrofit picks its platform from java.vm.name once, when its Platform class first loads (the
 * app does that in VPRPApp.onCreate). Loaded here, in each sandbox before the application starts,
 * it sees "Dalvik" and, as on a device, runs its callbacks on the main looper; nothing else sees
 * the name. Registered in META-INF/services.
 *
 * Also as on a device, whose HttpURLConnection percent-encodes a space in a URL, https URLs
 * (Volley's put role names such as "VO User CRP" in the path) open with their spaces encoded,
 * through the JDK's own handler; the JDK's would send them raw and break the request line.
 */
class AndroidRetrofit : TestEnvironmentLifecyclePlugin {

    override fun onSetupApplicationState() {
        // Its main executor takes the main looper, which Robolectric would make just after this
        // (the same call, made only when there is none yet).
        if (Looper.getMainLooper() == null) Looper.prepareMainLooper()
        // Restored in the finally block, even when loading the class fails.
        val vm = System.getProperty("java.vm.name")
        System.setProperty("java.vm.name", "Dalvik")
        try {
            // initialize is true so Platform's static choice runs now, under the Dalvik name, in
            // the sandbox's class loader.
            Class.forName("retrofit2.Platform", true, AndroidRetrofit::class.java.classLoader)
        } finally {
            System.setProperty("java.vm.name", vm)
        }
        // The factory can be set once per JVM: later sandboxes find it set.
        val jdk = URL("https://localhost/")
        // A second setURLStreamHandlerFactory call throws an Error, which runCatching swallows, so
        // the first sandbox's handler stays.
        runCatching {
            URL.setURLStreamHandlerFactory { protocol ->
                if (protocol != "https") null else object : URLStreamHandler() {
                    override fun openConnection(u: URL) = URL(jdk, u.toString().replace(" ", "%20")).openConnection()
                    override fun openConnection(u: URL, p: Proxy) = URL(jdk, u.toString().replace(" ", "%20")).openConnection(p)
                }
            }
        }
    }
}
