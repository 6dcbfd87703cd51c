/*
 * Opens the purchase dialog with startActivityForResult, so its outcome returns to
 * ScoreActivity.onActivityResult under the PURCHASE_REQUEST request code.
 */
package com.meldetro.contest.LevelMeasurementActivity.ScoreActivity

import android.content.Intent
import android.view.View
import com.meldetro.contest.PurchaseDialogActivity
import com.meldetro.contest.Utils.Common

internal class PurchaseClickListener(var activity:ScoreActivity) : View.OnClickListener {
    override fun onClick(v: View?) {
        val intent = Intent(activity.context, PurchaseDialogActivity::class.java)
        activity.startActivityForResult(intent, Common.PlayFlags.PURCHASE_REQUEST)
    }
}
