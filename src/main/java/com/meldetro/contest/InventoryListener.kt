/*
 * Handles the result of the billing inventory query for PurchaseDialogActivity. It stops if the
 * shared iabHelper is null, and it logs an error when the query fails. If the full subscription is
 * already owned, it turns the offer card into a read-only notice showing the purchase time, sets
 * the TRIAL preference to false and sets RESULT_OK. Otherwise it shows the store price for that
 * SKU, or logs an error when no SKU details came back.
 */
package com.meldetro.contest

import android.app.Activity
import android.view.View
import android.widget.LinearLayout
import com.meldetro.contest.Utils.BaseApplication
import com.meldetro.contest.Utils.billing.IabHelper
import com.meldetro.contest.Utils.billing.IabResult
import com.meldetro.contest.Utils.billing.Inventory
import com.meldetro.contest.Views.ConstraintView
import com.meldetro.contest.Views.FontTextView

internal class InventoryListener(private val activity: PurchaseDialogActivity) : IabHelper.OnQueryInventoryFinishedListener {

    override fun onQueryInventoryFinished(result: IabResult, inventory: Inventory?) {
        if (PurchaseDialogActivity.iabHelper == null)
            return

        // On failure the views, the preference and the activity result are all left unchanged.
        if (result.isFailure()) {
            val errorMessage = activity.context!!.resources.getString(StringResources.unable_to_reach_google_play)
            activity.logError(errorMessage)
            return
        }

        // A successful result is assumed to carry an inventory, and the subscribed flag is stored
        // on the activity.
        activity.subscribed = inventory!!.hasPurchase(activity.app.ITEM_SKU_FULL_SUB())
        BaseApplication.logEvent(PurchaseDialogActivity.tag, "hasPurchase(mApp.ITEM_SKU_FULL_SUB()) " + activity.subscribed)

        if (activity.subscribed) {
            // Already subscribed: show the subscription date instead of the offer
            val purchase = inventory.getPurchase(activity.app.ITEM_SKU_FULL_SUB())
            BaseApplication.logEvent(PurchaseDialogActivity.tag, "PurchaseDateTime " + purchase.getPurchaseTime())
            BaseApplication.logEvent(PurchaseDialogActivity.tag, "PurchaseDate " + PurchaseDialogActivity.formatDate(purchase.getPurchaseTime(), "yyyy-MM-dd"))
            BaseApplication.logEvent(PurchaseDialogActivity.tag, "PurchaseTime " + PurchaseDialogActivity.formatDate(purchase.getPurchaseTime(), "hh:mm"))

            val purchaseTime = PurchaseDialogActivity.formatDate(purchase.getPurchaseTime(), "yyyy-MM-dd hh:mm")

            // Once the subscription is owned, the offer card no longer reacts to clicks.
            activity.findViewById<ConstraintView>(R.id.mOneYearSubscriptionView)?.setClickable(false)

            activity.findViewById<FontTextView>(R.id.mOneYearBestOptionTextView)?.setText(StringResources.you_subscription_for)
            activity.findViewById<FontTextView>(R.id.mOneYearSubscriptDateView)?.setVisibility(View.VISIBLE)
            activity.findViewById<FontTextView>(R.id.mOneYearSubscriptDateView)?.setText(purchaseTime)
            activity.findViewById<FontTextView>(R.id.mOneYearSubscriptPriceTextView)?.setText("")
            activity.findViewById<FontTextView>(R.id.mSubscriptDescriptionView)?.setText(StringResources.your_subscription_description)
            activity.findViewById<LinearLayout>(R.id.mLinlaHeaderProgressView)?.setVisibility(View.GONE)

            val pref = activity.app.getPrefs()
            // Setting TRIAL to false records the paid state, the same value that
            // PurchaseFinishedListener writes after a successful purchase.
            pref.edit().putBoolean("TRIAL", false).apply()
            activity.setResult(Activity.RESULT_OK)
        } else {
            if (inventory.getSkuDetails(activity.app.ITEM_SKU_FULL_SUB()) != null) {
                val skuDetails = inventory.getSkuDetails(activity.app.ITEM_SKU_FULL_SUB())
                val price = skuDetails.getPrice()
                activity.findViewById<FontTextView>(R.id.mOneYearSubscriptPriceTextView)!!.setText(price)
                // The progress view is hidden only when a price is shown. The missing-details
                // branch below and the failure path above both leave it visible.
                activity.findViewById<LinearLayout>(R.id.mLinlaHeaderProgressView)!!.setVisibility(View.GONE)
            } else {
                val errorMessage = "Sorry! ,We can't progress your purchase right now."
                activity.logError(errorMessage)
            }
        }
    }
}
