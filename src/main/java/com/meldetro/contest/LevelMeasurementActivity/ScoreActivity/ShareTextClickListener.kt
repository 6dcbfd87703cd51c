/*
 * Forwards a click on a MoreViewHolder row, with that row's data, to the adapter's debounced click
 * listener.
 */
package com.meldetro.contest.LevelMeasurementActivity.ScoreActivity

import android.view.View

internal class ShareTextClickListener(private val holder: ScoreListAdapter.MoreViewHolder) :
    View.OnClickListener {
    override fun onClick(view: View) {
        holder.adapter.clickListener.onDebouncedClickWithData(view, holder.data)
    }
}
