/*
 * Checks under Robolectric that resource ids resolve through the app's holder objects and that the
 * launcher layout inflates its custom views with their size attributes applied.
 */
package com.meldetro.contest

import android.app.Application
import android.view.ContextThemeWrapper
import android.view.LayoutInflater
import androidx.test.core.app.ApplicationProvider
import com.meldetro.contest.Views.FontTextView
import com.meldetro.contest.Views.SizableImageView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ResourcePipelineTest {

    /**
     * Wrapping the application context in AppTheme lets attributes from that theme resolve when
     * the layout is inflated.
     */
    private val context = ContextThemeWrapper(ApplicationProvider.getApplicationContext<Application>(), R.style.AppTheme)

    @Test
    fun pinnedIdsReadBackThroughTheHolders() {
        assertEquals("SID", context.getString(StringResources.SID))
        // The hex literal is a Long in Kotlin, so toInt() is needed to compare it with the Int
        // that getColor returns.
        assertEquals(0xFF43A047.toInt(), context.getColor(ColorResources.cat_green))
        assertEquals(R.raw.correct, RawResources.correct)
        assertEquals(R.xml.preferences, XmlResources.preferences)
        assertEquals(R.attr.SizableImageViewStyle, AttrIds.SizableImageViewStyle)
    }

    @Test
    fun launcherLayoutInflatesTheCustomViewsWithTheirAttributes() {
        val root = LayoutInflater.from(context).inflate(R.layout.main, null)
        val width = context.resources.displayMetrics.widthPixels

        val newButton = root.findViewById<FontTextView>(R.id.new_button)
        // The text size should be 5 percent of screen width; width * 5 stays an Int before the
        // float division, so 480 pixels gives 24f.
        assertEquals(width * 5 / 100f, newButton.textSize)
        val logo = root.findViewById<SizableImageView>(R.id.Logo)
        // Integer division: at 480 pixels the logo should be 144 pixels wide.
        assertEquals(width * 30 / 100, logo.widthInPixels)
        assertNotNull(logo.imageView)
    }
}
