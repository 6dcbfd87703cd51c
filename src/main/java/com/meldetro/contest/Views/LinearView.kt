/*
 * Lays out children as a LinearLayout whose padding can be set in XML as whole percentages of the
 * screen width. Attribute-taking constructors call loadAttributes before applyPadding, since the
 * conversion reads the percent fields. Each nonzero percent becomes pixels of the current screen
 * width; a 0 leaves that side's existing padding. The top and bottom getters recompute that result
 * on each read instead of caching it.
 */
package com.meldetro.contest.Views

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout
import com.meldetro.contest.R

class LinearView : LinearLayout {

    /**
     * Percents per side of the screen width; 0, the default, keeps the padding already on the
     * view.
     */
    internal var paddingLeft: Int = 0
    internal var paddingRight: Int = 0
    internal var paddingTop: Int = 0
    internal var paddingBottom: Int = 0

    val bottomPaddingInPixels: Int
        get() = percentToPixelsOrDefault(paddingBottom, getPaddingBottom())

    val topPaddingInPixels: Int
        get() = percentToPixelsOrDefault(paddingTop, getPaddingTop())

    constructor(context: Context) : super(context) {
        applyPadding()
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        loadAttributes(attrs)
        applyPadding()
    }

    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        loadAttributes(attrs)
        applyPadding()
    }

    private fun loadAttributes(attrs: AttributeSet) {
        val typedArray = getContext().obtainStyledAttributes(attrs, R.styleable.LinearView)
        paddingLeft = typedArray.getInt(R.styleable.LinearView_linear_paddingLeft, 0)
        paddingRight = typedArray.getInt(R.styleable.LinearView_linear_paddingRight, 0)
        paddingTop = typedArray.getInt(R.styleable.LinearView_linear_paddingTop, 0)
        paddingBottom = typedArray.getInt(R.styleable.LinearView_linear_paddingBottom, 0)

        typedArray.recycle()
    }

    private fun applyPadding() {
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
            // Truncating integer math: on a 720-pixel-wide screen 10 percent gives 72 pixels and 7
            // percent gives 50.
            metrics.widthPixels * percent / 100
        } else {
            default
        }
    }
}
