package com.meldetro.contest.Utils

import com.facebook.internal.ImageRequest
import com.facebook.internal.ImageResponse

// Hands the loaded image response back to the view.
internal class ProfilePictureCallback(private val view: ProfilePictureView) : ImageRequest.Callback {
    /**
     * Forwards each response unchanged; ProfilePictureView decides how to apply it.
     */
    override fun onCompleted(response: ImageResponse) {
        ProfilePictureView.handleResponse(view, response)
    }
}
