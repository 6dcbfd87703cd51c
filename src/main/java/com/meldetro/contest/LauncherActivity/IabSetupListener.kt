/*
 * Handles the result of the billing setup that LauncherActivity.setupBilling starts. If setup
 * fails, or the shared helper has already been cleared, it stores TRIAL as true and continues the
 * launch. Otherwise it queries inventory asynchronously, and the inventory listener decides the
 * flag. Any exception is logged and launch continues, leaving the stored TRIAL value unchanged.
 */
package com.meldetro.contest.LauncherActivity

import com.meldetro.contest.Utils.billing.IabHelper
import com.meldetro.contest.Utils.billing.IabResult

class IabSetupListener(val activity: LauncherActivity) : IabHelper.OnIabSetupFinishedListener {

    override fun onIabSetupFinished(result: IabResult?) {

        try {
            // The result is force-unwrapped, so a null result throws and is handled by the catch
            // below.
            if (!result!!.isSuccess) {
                LauncherActivity.getApp(activity).appPreferences.edit().putBoolean("TRIAL", true).apply()
                LauncherActivity.continueLaunch(activity)
            } else if (LauncherActivity.getIabHelper() == null) {
                LauncherActivity.getApp(activity).appPreferences.edit().putBoolean("TRIAL", true).apply()
                LauncherActivity.continueLaunch(activity)
            } else {
                LauncherActivity.getIabHelper()!!.queryInventoryAsync(activity.inventoryListener)
            }
        } catch (e: Exception) {
            e.printStackTrace()
            LauncherActivity.getApp(activity).logException(Thread.currentThread().name, e, false)
            LauncherActivity.continueLaunch(activity)
        }

    }

}
