/*
 * Opens the shared dialog activity as a help popup, passing type "H", a localized title and the
 * help text of the screen that built the listener. The secondary constructors read help from a
 * ScoreActivity or a LevelMeasurementActivity, so both screens share this one listener.
 */
package com.meldetro.contest.LevelMeasurementActivity.ScoreActivity

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import com.meldetro.contest.GCM.GCMDialogActivity
import com.meldetro.contest.LevelMeasurementActivity.LevelMeasurementActivity
import com.meldetro.contest.StringResources

internal class HelpClickListener(private var activity: Activity, private val help: String?) : View.OnClickListener {

    constructor(activity: ScoreActivity) : this(activity, activity.help)

    constructor(activity: LevelMeasurementActivity) : this(activity, activity.help)

    override fun onClick(v: View?) {
        val data = Bundle()

        data.putString("type", "H")
        data.putString("title", activity.getString(StringResources.help_about))
        // help may be null, and the dialog then receives a null message.
        data.putString("message",help)
        val i = Intent(activity, GCMDialogActivity::class.java)
        i.putExtras(data)
        activity.startActivity(i)
    }

}
