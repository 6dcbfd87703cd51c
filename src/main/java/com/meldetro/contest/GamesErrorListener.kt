package com.meldetro.contest

import android.view.View

class GamesErrorListener(private val activity: OurGamesActivity) : c.b.b.t.a_2 {
    override fun a(error: c.b.b.y?) {
        // Any request error only hides the progress view. The list keeps its current items.
        activity.progressLayout?.visibility = View.GONE
    }
}
