/*
 * Handles a failed Volley request by printing its stack trace and logging a generic "Error" event
 * under the messaging service's tag.
 */
package com.meldetro.contest.GCM

import com.android.volley.Response
import com.android.volley.VolleyError
import com.meldetro.contest.Utils.Common.PlayFlags.logEvent

object ErrorListener: Response.ErrorListener{
    override fun onErrorResponse(error: VolleyError) {
        error.printStackTrace()
        logEvent(MyFirebaseMessagingService.TAG,"Error")
    }
}
