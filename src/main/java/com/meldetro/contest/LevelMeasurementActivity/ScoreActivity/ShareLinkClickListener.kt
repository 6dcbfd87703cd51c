/*
 * Forwards a click on an ActionViewHolder row, with that row's data, to the adapter's debounced
 * click listener.
 */
package com.meldetro.contest.LevelMeasurementActivity.ScoreActivity

import android.view.View

internal class ShareLinkClickListener(private val holder: ScoreListAdapter.ActionViewHolder) :
    View.OnClickListener {
    override fun onClick(view: View) {
        holder.adapter.clickListener.onDebouncedClickWithData(view, holder.data)
    }
}
