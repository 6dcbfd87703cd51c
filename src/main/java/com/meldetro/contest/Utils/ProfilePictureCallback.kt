package com.meldetro.contest.Utils

import com.facebook.internal.X
import com.facebook.internal.Y

// Hands the loaded image response back to the view.
internal class ProfilePictureCallback(private val view: ProfilePictureView) : X.b_2 {
    /**
     * Forwards each response unchanged; ProfilePictureView decides how to apply it.
     */
    override fun a(response: Y) {
        ProfilePictureView.handleResponse(view, response)
    }
}
