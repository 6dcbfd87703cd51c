/*
 * Forwards a click on a ChallengeUserViewHolder row, with that row's data, to the adapter's
 * debounced click listener.
 */
package com.meldetro.contest.LevelMeasurementActivity.ScoreActivity

import android.view.View

internal class ShareImageClickListener(private val holder: ScoreListAdapter.ChallengeUserViewHolder) :
    View.OnClickListener {
    override fun onClick(view: View) {
        holder.adapter.clickListener.onDebouncedClickWithData(view, holder.data)
    }
}
