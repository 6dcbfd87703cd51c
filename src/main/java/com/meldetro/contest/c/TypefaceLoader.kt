/*
 * Loads typefaces by name and caches them in one table shared by every caller. Two reserved names
 * map to the platform's default bold and regular faces, and any other name is read from the app's
 * assets. A font that fails to load returns Typeface.DEFAULT without being cached.
 */
package com.meldetro.contest.c

import android.content.Context
import android.graphics.Typeface
import java.util.Hashtable

object TypefaceLoader {

    val Instance get() = this

    /**
     * Hashtable is synchronized, so concurrent callers cannot corrupt the table, although two
     * threads may both load the same font.
     */
    private val cache = Hashtable<String?, Typeface?>(4)
    private val FONTS_DIR = "fonts"
    private val FONT_EXTENSION = ".ttf"

    // Fonts are read from assets/fonts/<name>.ttf and cached by name
    fun loadTypeface(context: Context?, name: String?): Typeface {
        var tf: Typeface? = cache[name]
        if (tf == null) {
            if ("Default-Bold" == name) {
                tf = Typeface.DEFAULT_BOLD
                cache[name] = tf
            } else if ("Default-Regular" == name) {
                tf = Typeface.DEFAULT
                cache[name] = tf
            } else {
                val path = StringBuilder(FONTS_DIR).append('/').append(name).append(FONT_EXTENSION).toString()
                try {
                    tf = Typeface.createFromAsset(context?.assets, path)
                    cache[name] = tf
                } catch (e: Exception) {
                    tf = Typeface.DEFAULT
                }
            }
        }
        return tf ?: Typeface.DEFAULT
    }

    fun loadNotoKufiTypeface(context: Context?, name: String?): Typeface {
        // For example, name "Bold" becomes "NotoKufiArabic-Bold", which is read from
        // fonts/NotoKufiArabic-Bold.ttf.
        return loadTypeface(context, "NotoKufiArabic-$name")
    }
}
