/*
 * Handles a click by opening MainScoreActivity with a "More" id and a localized title when the app
 * reports a network connection, and otherwise shows a long toast.
 */
package com.meldetro.contest.LevelActivity

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.Toast

import com.meldetro.contest.LevelMeasurementActivity.MainScoreActivity.MainScoreActivity
import com.meldetro.contest.StringResources
import com.meldetro.contest.Utils.Common

class LevelMeasurementClickListener(private val activity: SubMainActivity) : View.OnClickListener {

    override fun onClick(view: View?) {
        // Connectivity is checked on each click, so the same listener may navigate on one click
        // and warn on the next.
        if (SubMainActivity.getApp(activity).isNetworkConnected) {
            val bundle = Bundle()
            // Common.moreId is read at click time, so the extra carries whatever value it holds
            // then.
            bundle.putInt("More", Common.moreId)
            bundle.putString("Title", activity.getString(StringResources.level_measurement))
            val intent = Intent(activity, MainScoreActivity::class.java)
            intent.putExtras(bundle)
            activity.startActivity(intent)
        } else {
            Toast.makeText(activity, "يرجى الاتصال بالانترنت لتحديد مستواك", Toast.LENGTH_LONG).show()
        }

    }
}
