/*
 * Forwards a click on a ChallengeRequestViewHolder row, with that row's data, to the adapter's
 * debounced click listener.
 */
package com.meldetro.contest.LevelMeasurementActivity.ScoreActivity

import android.view.View

internal class ShareClickListener(private val holder: ScoreListAdapter.ChallengeRequestViewHolder) :
    View.OnClickListener {
    override fun onClick(view: View) {
        holder.adapter.clickListener.onDebouncedClickWithData(view, holder.data)
    }
}
