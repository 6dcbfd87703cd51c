/*
 * Forwards each notification row click, with its tagged view, to the adapter's debounced listener.
 */
package com.meldetro.contest.LevelActivity

import android.view.View

class NotificationClickListener(private val holder: LevelListAdapter.NotificationViewHolder) : View.OnClickListener {

    override fun onClick(v: View) {
        holder.adapter.listener.onDebouncedClick(v)
    }
}
