package com.meldetro.contest.testing

import android.content.Context
import android.os.Looper
import android.provider.Settings
import androidx.test.core.app.ApplicationProvider
import contestserver.ContestServer
import org.junit.rules.ExternalResource
import org.robolectric.Shadows.shadowOf
import java.io.File
import java.util.concurrent.TimeUnit

/** Starts the contest server stand-in for a test and points the app at it. */
class ContestServerRule : ExternalResource() {
    lateinit var server: ContestServer

    override fun before() {
        server = ContestServer.start(File("stubs/contestserver/data"))
        System.setProperty("contest.apiBaseUrl", server.baseUrl())
        // a device always has its id, which the push registration sends
        Settings.Secure.putString(ApplicationProvider.getApplicationContext<Context>().contentResolver, Settings.Secure.ANDROID_ID, "0123456789abcdef")
    }

    override fun after() {
        server.stop()
        System.clearProperty("contest.apiBaseUrl")
    }
}

/** Runs the main looper, while background work goes on, until the condition holds. */
fun waitUntil(seconds: Long = 20, condition: () -> Boolean) {
    val end = System.nanoTime() + TimeUnit.SECONDS.toNanos(seconds)
    while (!condition()) {
        check(System.nanoTime() < end) { "timed out" }
        shadowOf(Looper.getMainLooper()).idleFor(100, TimeUnit.MILLISECONDS)
        Thread.sleep(20)
    }
}
