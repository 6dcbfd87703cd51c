/*
 * A click closes the purchase dialog by finishing its activity.
 */
package com.meldetro.contest

import android.view.View

internal class CloseClickListener(private val activity: PurchaseDialogActivity) : View.OnClickListener {

    override fun onClick(v: View) {
        activity.finish()
    }
}
