/*
 * Passes each click on a sub-level row to onDebouncedClick of its adapter's listener.
 */
package com.meldetro.contest.LevelActivity

import android.view.View

class SubLevelClickListener(private val holder: LevelListAdapter.SubLevelViewHolder) : View.OnClickListener {

    override fun onClick(v: View) {
        holder.adapter.listener.onDebouncedClick(v)
    }
}
