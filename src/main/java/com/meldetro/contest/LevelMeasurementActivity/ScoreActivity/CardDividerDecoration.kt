/*
 * Draws a divider drawable under every visible RecyclerView row and reserves a fixed gap below
 * each row. The constructor resolves the gap size and the drawable once. getItemOffsets adds that
 * gap under each item, and onDraw paints the divider into it across the list's width inside its
 * left and right padding.
 */
package com.meldetro.contest.LevelMeasurementActivity.ScoreActivity

import android.content.Context
import android.graphics.Canvas
import android.graphics.Rect
import android.graphics.drawable.Drawable
import android.view.View
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.meldetro.contest.R

class CardDividerDecoration(context: Context, dividerDrawableRes: Int) : RecyclerView.ItemDecoration() {

    private val divider: Drawable?
    private val verticalInset : Int

    init {
        // Converted to pixels once here, so layout passes don't read the resource again.
        verticalInset = context.resources.getDimensionPixelSize(R.dimen.card_insets_vertical)
        divider = ContextCompat.getDrawable(context, dividerDrawableRes)
    }

    override fun onDraw(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        val left = parent.paddingLeft
        val right = parent.width - parent.paddingRight

        val childCount = parent.childCount
        for (i in 0 until childCount) {
            val child = parent.getChildAt(i)

            val params = child.layoutParams as RecyclerView.LayoutParams

            // The divider is drawn directly below each child
            val top = child.bottom + params.bottomMargin
            // The line's height comes from the drawable, not from verticalInset. For example, a
            // 2px drawable in a 16px gap fills only the top 2px of that gap.
            val bottom = top + divider!!.intrinsicHeight

            divider!!.setBounds(left, top, right, bottom)
            divider!!.draw(c)
        }
    }

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        // Only the bottom is offset, so the first row gets no gap above it.
        outRect.set(0, 0, 0, verticalInset)
    }

    companion object {

        private val ATTRS = intArrayOf(android.R.attr.listDivider)
    }
}
