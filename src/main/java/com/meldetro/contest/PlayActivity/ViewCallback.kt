/*
 * Tap target listener that passes target clicks straight to the base implementation.
 */
package com.meldetro.contest.PlayActivity

import com.getkeepsafe.taptargetview.TapTargetView

class ViewCallback : TapTargetView.Listener(){

    override fun onTargetClick(view: TapTargetView) {
       super.onTargetClick(view)
    }
}
