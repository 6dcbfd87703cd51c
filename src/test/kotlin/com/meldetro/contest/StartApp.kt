package com.meldetro.contest

import android.graphics.Bitmap
import android.graphics.Canvas
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.meldetro.contest.LauncherActivity.LauncherActivity
import com.meldetro.contest.testing.ContestServerRule
import com.meldetro.contest.testing.waitUntil
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import java.io.File

/**
 * Starts the program on this machine: the contest server stand-in, then the app's launcher under
 * Robolectric. Prints the texts on screen and saves a screenshot to target/launcher.png.
 * Run: mvn -B -ntp test -Dtest=StartApp
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w400dp-h780dp")
class StartApp {

    @get:Rule
    val contestServer = ContestServerRule()

    @Test
    fun start() {
        val activity = Robolectric.buildActivity(LauncherActivity::class.java).setup().get()
        val root = activity.window.decorView
        var ticks = 0
        waitUntil { ++ticks > 40 }
        println("Screen texts:")
        texts(root).forEach { println("  $it") }
        // the screen as the intro animations leave it, which frames here do not play out
        endAnimations(root)
        val bitmap = Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888)
        root.draw(Canvas(bitmap))
        File("target/launcher.png").outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("Screenshot: target/launcher.png")
    }

    private fun endAnimations(view: View) {
        view.clearAnimation()
        if (view is ViewGroup) (0 until view.childCount).forEach { endAnimations(view.getChildAt(it)) }
    }

    private fun texts(view: View): List<String> = when {
        view.visibility != View.VISIBLE -> emptyList()
        view is TextView -> listOf(view.text.toString()).filter { it.isNotEmpty() }
        view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }
}
