/*
 * Result callback for a Facebook login started from a login row. A non-null success is logged and
 * then replays the original tap, with the row's data, to the adapter's click listener. A null
 * result is only logged. Cancel and error do nothing, so in those cases the tap has no effect.
 */
package com.meldetro.contest.LevelMeasurementActivity.ScoreActivity

import android.view.View
import com.facebook.FacebookCallback
import com.facebook.FacebookException
import com.facebook.login.LoginResult
import com.meldetro.contest.Utils.BaseApplication

internal class RowLoginCallback(
    private val listener: FacebookLoginClickListener,
    private val view: View
) : FacebookCallback<LoginResult> {

    override fun onSuccess(result: LoginResult?) {
        BaseApplication.logEvent(ScoreListAdapter.tagName, "FB login success")
        if (result != null) {
            BaseApplication.logEvent(ScoreListAdapter.tagName, result.toString())
            listener.holder.adapter.clickListener.onDebouncedClickWithData(
                view,
                listener.holder.data
            )
        } else {
            BaseApplication.logEvent(ScoreListAdapter.tagName, "Fb login succeed with null loginResult")
        }
    }

    override fun onCancel() {

    }

    override fun onError(exception: FacebookException) {

    }
}
