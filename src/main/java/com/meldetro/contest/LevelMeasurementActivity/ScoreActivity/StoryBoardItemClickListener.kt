/*
 * Opens a nested ScoreActivity when a storyboard entry is tapped. The entry's SID and SName become
 * the new screen's ID and Title. The current flag is mapped to the flag the child screen receives,
 * and the help text is passed through. Only the click that carries data does anything.
 */
package com.meldetro.contest.LevelMeasurementActivity.ScoreActivity

import android.content.Intent
import android.os.Bundle
import android.view.View
import com.meldetro.contest.R
import com.meldetro.contest.Utils.BaseApplication
import com.meldetro.contest.animation.BaseClickListener
import org.json.JSONObject

internal class StoryBoardItemClickListener(private val owner: StoryboardRunnable) : BaseClickListener() {

    /**
     * A plain click carries no entry data, so there is nothing to open.
     */
    override fun onDebouncedClick(view: View) {

    }

    override fun onDebouncedClickWithData(view: View, jsonObject: JSONObject) {
        val bundle = Bundle()
        bundle.putInt("fragmentId", BaseApplication.mainFragmentId)
        bundle.putString("ID", jsonObject.optString("SID"))
        bundle.putString("Title", jsonObject.optString("SName"))
        // Only idA through idD are mapped. Any other flag leaves Flag out of the bundle.
        if (owner.activity.flag == BaseApplication.idA) {
            bundle.putString("Flag", BaseApplication.flagA)
        } else if (owner.activity.flag == BaseApplication.idB) {
            bundle.putString("Flag", BaseApplication.regionId)
        }
        else if (owner.activity.flag == BaseApplication.idC) {
            bundle.putString("Flag", BaseApplication.flagC)
        }
        else if (owner.activity.flag == BaseApplication.idD) {
            bundle.putString("Flag", BaseApplication.flagD)
        }
        bundle.putString("Help", owner.activity.help)
        val intent = Intent(ScoreActivity.getContext(owner.activity), ScoreActivity::class.java)
        intent.putExtras(bundle)
        // The activity is started for a result with request code 10, on the owner's activity.
        owner.activity.startActivityForResult(intent, 10)
        // This must come right after the start call so the fade replaces the default transition.
        owner.activity.overridePendingTransition(R.anim.fade_in, R.anim.fade_out)
    }
}
