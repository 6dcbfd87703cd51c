/*
 * Turns the inventory query result into the stored TRIAL flag and then continues the launch. If
 * the shared helper has been cleared, it stores TRIAL as true and continues at once. A failed
 * query leaves purchased unchanged. A successful one sets purchased from whether the inventory
 * holds a purchase for the app's apiKey. TRIAL is then stored as false only when subscribed or
 * purchased is true, and every path ends in continueLaunch.
 */
package com.meldetro.contest.LauncherActivity

import com.meldetro.contest.Utils.BaseApplication
import com.meldetro.contest.Utils.billing.IabHelper
import com.meldetro.contest.Utils.billing.IabResult
import com.meldetro.contest.Utils.billing.Inventory

class QueryInventoryListener (val activity: LauncherActivity) : IabHelper.OnQueryInventoryFinishedListener {

    override fun onQueryInventoryFinished(result: IabResult?, inv: Inventory?) {
        if (LauncherActivity.getIabHelper() == null) {
            LauncherActivity.getApp(activity).appPreferences.edit().putBoolean("TRIAL", true).apply()
            LauncherActivity.continueLaunch(activity)
            return
        }

        // The result is force-unwrapped, and this callback has no catch, so a null result throws
        // out of it.
        if (result!!.isFailure) {
            LauncherActivity.getApp(activity).appPreferences.edit().putBoolean("TRIAL", true).apply()
            BaseApplication.log(LauncherActivity.getTag(), "QueryInventoryFinishedListener Failure")
        } else if (inv != null) {
            activity.purchased = inv.hasPurchase(LauncherActivity.getApp(activity).apiKey)
            BaseApplication.log(LauncherActivity.getTag(), "hasPurchase(ITEM_SKU_FULL_SUB) " + activity.purchased)
        }

        if (activity.subscribed || activity.purchased) {
            LauncherActivity.getApp(activity).appPreferences.edit().putBoolean("TRIAL", false).apply()
            BaseApplication.log(LauncherActivity.getTag(), "You Purchased the app.")
        } else {
            LauncherActivity.getApp(activity).appPreferences.edit().putBoolean("TRIAL", true).apply()
        }
        LauncherActivity.continueLaunch(activity)
    }

}
