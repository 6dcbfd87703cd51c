/*
 * Posted on the helper's handler to reload the banner, which is how a failed load gets its delayed
 * retry.
 */
package com.meldetro.contest.c

internal class AdRefreshRunnable(private val helper: AdViewHelper) :
        Runnable {

    override fun run() {
        helper.loadAd()
    }
}
