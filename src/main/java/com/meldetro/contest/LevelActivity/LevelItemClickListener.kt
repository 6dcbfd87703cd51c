/*
 * Routes debounced taps on level list items by the activity's fragment id. At the level-selection
 * stage it reopens SubMainActivity for the chosen section, and at the play stage it hands the
 * launch to LaunchPlayRunnable. Any other fragment id matches no branch of the when, so the tap
 * does nothing.
 */
package com.meldetro.contest.LevelActivity

import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.view.View

import com.meldetro.contest.R
import com.meldetro.contest.StringResources
import com.meldetro.contest.Utils.Common
import com.meldetro.contest.animation.BaseClickListener

import org.json.JSONObject

class LevelItemClickListener(val activity: SubMainActivity) : BaseClickListener() {
    public override fun onDebouncedClickWithData(view: View, jsonObject: JSONObject) {
        TODO("not implemented")
    }

    public override fun onDebouncedClick(view: View) {
        val fragmentId = activity.getFragmentId()
        when (fragmentId) {
            Common.levelRequestCode -> {
                val bundle = Bundle()
                // The child screen receives playRequestCode as its fragmentId, which is the same
                // constant the second branch below matches.
                bundle.putInt("fragmentId", Common.playRequestCode)
                bundle.putString("SID", view.getTag(StringResources.SID) as String)
                bundle.putString("SName", view.getTag(StringResources.SName) as String)
                bundle.putInt("QSResult", view.getTag(StringResources.QSResult) as Int)
                bundle.putLong("Timer", view.getTag(StringResources.ExtraField2) as Long)
                val myIntent = Intent(SubMainActivity.getContext(activity), SubMainActivity::class.java)
                myIntent.putExtras(bundle)
                activity.startActivityForResult(myIntent, Common.levelRequestCode)
                activity.overridePendingTransition(R.anim.fade_in, R.anim.fade_out)
            }

            // Posting to a Handler runs the launch on a later pass of the current looper rather
            // than inside the click callback.
            Common.playRequestCode -> Handler().post(LaunchPlayRunnable(this, view))
        }

    }
}
