/*
 * Launches the full-subscription purchase flow on click and reports to the activity's
 * purchaseListener under request code 10001. If the launch throws, it shows a toast and backs out
 * of the dialog. With no iabHelper, the click does nothing.
 */
package com.meldetro.contest

import android.view.View
import android.widget.Toast

internal class PurchaseClickListener(private val activity: PurchaseDialogActivity) : View.OnClickListener {

    override fun onClick(v: View) {
            try {
                activity.app.setCurrentScreen(activity, "PurchaseDialogActivityOneYear")
                PurchaseDialogActivity.iabHelper?.launchPurchaseFlow(activity, activity.app.ITEM_SKU_FULL_SUB(), 10001, activity.purchaseListener, activity.generatePayload())
            } catch (e: Exception) {
                e.printStackTrace()
                Toast.makeText(activity.context, StringResources.unable_to_reach_google_play, Toast.LENGTH_LONG).show()
                activity.onBackPressed()
            }
    }
}
