/*
 * Shows text whose typeface, text size and padding come from XML attributes, with size and padding
 * in whole percentages of the screen width. Constructors that receive attributes fill the fields
 * before applyStyle, which picks a typeface through TypefaceLoader, sets the text size from
 * fontSize and converts padding percents to pixels. setFontSizeInPercent changes the size later in
 * the same units.
 */
package com.meldetro.contest.Views

import android.content.Context
import android.util.AttributeSet
import android.util.TypedValue
import android.widget.TextView
import com.meldetro.contest.R
import com.meldetro.contest.c.TypefaceLoader

class FontTextView : TextView {

    internal var fontName: String? = null
    internal var fontForce = false
    /**
     * Text size as a percent of the screen width; 5 when no attribute is given or the view is
     * built from code.
     */
    internal var fontSize: Int = 5
    internal var paddingLeft: Int = 0
    internal var paddingRight: Int = 0
    internal var paddingTop: Int = 0
    internal var paddingBottom: Int = 0

    internal var marginLeft: Int = 0
    internal var marginRight: Int = 0
    internal var marginTop: Int = 0
    internal var marginBottom: Int = 0

    val bottomPaddingInPixels: Int
        get() = percentToPixelsOrDefault(paddingBottom, getPaddingBottom())

    val topPaddingInPixels: Int
        get() = percentToPixelsOrDefault(paddingTop, getPaddingTop())

    /**
     * Both this and widthInPixels convert fontSize itself, so they always return the same value; a
     * fontSize of 0 gives 0.
     */
    val heightInPixels: Int
        get() = percentToPixelsOrDefault(fontSize, fontSize)

    val widthInPixels: Int
        get() = percentToPixelsOrDefault(fontSize, fontSize)

    constructor(context: Context) : super(context) {
        applyStyle()
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        loadAttributes(attrs)
        applyStyle()
    }

    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        loadAttributes(attrs)
        applyStyle()
    }

    private fun loadAttributes(attrs: AttributeSet) {
        val typedArray = getContext().obtainStyledAttributes(attrs, R.styleable.FontTextView)

        fontName = typedArray.getString(R.styleable.FontTextView_font_style_type)
        fontForce = typedArray.getBoolean(R.styleable.FontTextView_font_style_force, false)
        fontSize = typedArray.getInt(R.styleable.FontTextView_font_style_size, 5)
        paddingLeft = typedArray.getInt(R.styleable.FontTextView_font_style_paddingLeft, 0)
        paddingRight = typedArray.getInt(R.styleable.FontTextView_font_style_paddingRight, 0)
        paddingTop = typedArray.getInt(R.styleable.FontTextView_font_style_paddingTop, 0)
        paddingBottom = typedArray.getInt(R.styleable.FontTextView_font_style_paddingBottom, 0)

        marginLeft = typedArray.getInt(R.styleable.FontTextView_font_style_marginLeft, 0)
        marginRight = typedArray.getInt(R.styleable.FontTextView_font_style_marginRight, 0)
        marginTop = typedArray.getInt(R.styleable.FontTextView_font_style_marginTop, 0)
        marginBottom = typedArray.getInt(R.styleable.FontTextView_font_style_marginBottom, 0)

        typedArray.recycle()
    }

    /**
     * Stores the percent so heightInPixels follows it, then sets the size in raw pixels: 5 percent
     * on a 1080-pixel-wide screen is 54 px. Unlike padding, 0 here gives a text size of 0 instead
     * of keeping the old size.
     */
    fun setFontSizeInPercent(size: Int) {
        this.fontSize = size
        val resources = getResources()
        val metrics = resources.displayMetrics
        setTextSize(TypedValue.COMPLEX_UNIT_PX, (metrics.widthPixels * fontSize / 100).toFloat())
    }

    private fun applyStyle() {

        if (fontName != null && !fontName!!.isEmpty()) {

            // With fontForce the name goes to loadTypeface as given, otherwise to
            // loadNotoKufiTypeface; a null or empty name uses loadNotoKufiTypeface with "Regular".
            if (fontForce)
                typeface = TypefaceLoader.Instance.loadTypeface(context, fontName!!)
            else
                typeface = TypefaceLoader.Instance.loadNotoKufiTypeface(context, fontName!!)
        } else {
            typeface = TypefaceLoader.Instance.loadNotoKufiTypeface(context, "Regular")
        }
        setFontSizeInPercent(fontSize)

        // Sides whose percent is 0 keep the padding the view already had, such as padding from the
        // standard XML attribute.
        setPadding(percentToPixelsOrDefault(paddingLeft, getPaddingLeft()),
                percentToPixelsOrDefault(paddingTop, getPaddingTop()),
                percentToPixelsOrDefault(paddingRight, getPaddingRight()),
                percentToPixelsOrDefault(paddingBottom, getPaddingBottom()))

    }

    // Percent of the screen width in pixels, or the given default when the percent is 0
    private fun percentToPixelsOrDefault(percent: Int, default: Int): Int {

        val resources = getResources()
        val metrics = resources.getDisplayMetrics()
        return if (percent != 0) {
            metrics.widthPixels * percent / 100
        } else {
            default
        }
    }

}
