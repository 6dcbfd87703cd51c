/*
 * Reads the tags attached to a tapped level view, logs several of them, and either opens
 * PlayActivity for a result with those tags packed into a Bundle or shows a Snackbar instead.
 * LevelItemClickListener posts it to a Handler and passes itself, so the runnable can reach the
 * owning SubMainActivity for the section id, the section name and the transition calls. The view
 * must carry every tag read here with the expected type, because each tag is cast with a non-null
 * as and a missing or mistyped tag throws.
 */
package com.meldetro.contest.LevelActivity

import android.content.Intent
import android.os.Bundle
import android.view.View

import com.google.android.material.snackbar.Snackbar
import com.meldetro.contest.R
import com.meldetro.contest.PlayActivity.PlayActivity
import com.meldetro.contest.StringResources
import com.meldetro.contest.Utils.Common

class LaunchPlayRunnable(
    private val owner: LevelItemClickListener,
    private val view: View
) : Runnable {

    override fun run() {
        // Each log call reads its tag again, so a bad tag fails here before any Bundle is built.
        Common.logEvent("SubLevelActivity", "" + (view.getTag(StringResources.RewardCount) as Int))
        Common.logEvent("SubLevelActivity", "" + (view.getTag(StringResources.HelpCount) as Int))
        Common.logEvent("ExtraField1", ":" + (view.getTag(StringResources.ExtraField1) as String))
        Common.logEvent("QSState", "" + (view.getTag(StringResources.QSState) as Int))

        val bundle = Bundle()
        bundle.putInt("fragmentId", Common.playFragmentId)
        bundle.putString("GroupID", view.getTag(StringResources.GroupID) as String)
        bundle.putString("SID", owner.activity.getSid())
        bundle.putString("SName", owner.activity.getSectionName())
        bundle.putInt("RewardCount", view.getTag(StringResources.RewardCount) as Int)
        bundle.putInt("HelpCount", view.getTag(StringResources.HelpCount) as Int)
        bundle.putString("Total", view.getTag(StringResources.Total) as String)
        bundle.putInt("QSResult", view.getTag(StringResources.QSResult) as Int)
        bundle.putInt("QSState", view.getTag(StringResources.QSState) as Int)
        // CurrentQuestion is taken from the ExtraField02 tag, not from a tag with the same name.
        bundle.putInt("CurrentQuestion", view.getTag(StringResources.ExtraField02) as Int)

        val positionId = view.getTag(StringResources.PositionID) as Int

        // Position 0 starts play unless QSState is 1, and position 1 starts play only when
        // CheckFlag is true. Any other position shows the same Snackbar as an unchecked position
        // 1, so for example PositionID 2 never opens PlayActivity.
        if (positionId != 0) {
            if (positionId == 1) {
                if ((view.getTag(StringResources.CheckFlag) as Boolean)) {
                    val myIntent = Intent(SubMainActivity.getContext(owner.activity), PlayActivity::class.java)
                    myIntent.putExtras(bundle)
                    owner.activity.startActivityForResult(myIntent, Common.playRequestCode)
                    owner.activity.overridePendingTransition(R.anim.fade_in, R.anim.fade_out)
                } else {
                    val snackbar = Snackbar.make(view, "يرجى اكمل المرحلة السابقة", Snackbar.LENGTH_LONG)
                    snackbar.setAction("Action", null as View.OnClickListener?)
                    snackbar.show()
                }
            } else {
                val snackbar = Snackbar.make(view, "يرجى اكمل المرحلة السابقة", Snackbar.LENGTH_LONG)
                snackbar.setAction("Action", null as View.OnClickListener?)
                snackbar.show()
            }
        } else if (view.getTag(StringResources.QSState) as Int == 1) {
            val snackbar = Snackbar.make(view, "تم اكمال المرحلة كاملة", Snackbar.LENGTH_LONG)
            snackbar.setAction("Action", null as View.OnClickListener?)
            snackbar.show()
        } else {
            val myIntent = Intent(SubMainActivity.getContext(owner.activity), PlayActivity::class.java)
            myIntent.putExtras(bundle)
            owner.activity.startActivityForResult(myIntent, Common.playRequestCode)
            owner.activity.overridePendingTransition(R.anim.fade_in, R.anim.fade_out)
        }
    }
}
