/*
 * Reacts to the end of a purchase flow, doing nothing once iabHelper is null. A failed purchase
 * shows a toast and sets the TRIAL preference to true. A purchase of the full-subscription SKU
 * sets it to false and reruns PurchaseDialogActivity.runSetup. Any other SKU, or a null purchase,
 * changes nothing.
 */
package com.meldetro.contest

import android.widget.Toast
import com.meldetro.contest.Utils.billing.IabHelper
import com.meldetro.contest.Utils.billing.IabResult
import com.meldetro.contest.Utils.billing.Purchase

internal class PurchaseFinishedListener(private val activity: PurchaseDialogActivity) : IabHelper.OnPurchaseFinishedListener {

    override fun onPurchaseFinished(result: IabResult, purchase: Purchase?) {
        if (PurchaseDialogActivity.iabHelper == null)
            return

        if(result.isFailure()){
            Toast.makeText(activity.context,StringResources.unable_to_purchase,Toast.LENGTH_LONG).show()
            val pref = activity.app.getPrefs()
            pref.edit().putBoolean("TRIAL",true).apply()
            return
        }

        if (purchase?.getSku() == activity.app.ITEM_SKU_FULL_SUB()) {
            val pref = activity.app.getPrefs()
            pref.edit().putBoolean("TRIAL",false).apply()
            PurchaseDialogActivity.runSetup(activity)
        }
    }
}
