/*
 * Handles the end of billing setup. On success it asks the shared helper for inventory of one
 * product id, the app's apiKey, and delivers the result to the activity's inventoryListener. On
 * failure it shows a toast and backs out of the activity.
 */
package com.meldetro.contest

import android.widget.Toast
import com.meldetro.contest.Utils.billing.IabHelper
import com.meldetro.contest.Utils.billing.IabResult
import java.util.ArrayList

class PurchaseResultListener(private val activity: PurchaseDialogActivity) : IabHelper.OnIabSetupFinishedListener {
    override fun onIabSetupFinished(result: IabResult) {
        try {
            if (result.isSuccess) {
                val app = activity.mApp
                val moreSkusList = ArrayList<String>()
                moreSkusList.add(app.apiKey)
                // The ?. skips the query when the shared helper has already been cleared.
                PurchaseDialogActivity.iabHelper?.queryInventoryAsync(true, moreSkusList, activity.inventoryListener)

            } else {
                Toast.makeText(activity, StringResources.unable_to_reach_google_play, Toast.LENGTH_LONG).show()
                activity.onBackPressed()
            }

        } catch (e: Exception) {
            e.printStackTrace()
            val currentThread = Thread.currentThread()
            activity.mApp.logException(currentThread.name, e, false)
        }

    }
}
