/*
 * Gives every RecyclerView item the same inset on all four sides, read once in pixels from a
 * dimension resource.
 */
package com.meldetro.contest.LevelMeasurementActivity.ScoreActivity

import android.content.Context
import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.meldetro.contest.R

class HorizontalSpacingDecoration(context: Context) : RecyclerView.ItemDecoration() {
    private val horizontalInset: Int

    init {
        horizontalInset = context.resources.getDimensionPixelSize(R.dimen.card_insets_horizantl)
    }

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        // Neighbouring items add up their insets. With an 8px inset, cards are 16px apart but only
        // 8px from the list edges.
        outRect.set(horizontalInset, horizontalInset, horizontalInset, horizontalInset)
    }
}
