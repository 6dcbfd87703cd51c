/*
 * Logs the server's response string for a successful registration under the messaging service's
 * tag.
 */
package com.meldetro.contest.GCM

import com.android.volley.Response
import com.meldetro.contest.Utils.Common.PlayFlags.logEvent

object ResponseListener: Response.Listener<String>{
    override fun onResponse(response: String) {
        logEvent(MyFirebaseMessagingService.TAG, response)
    }
}
