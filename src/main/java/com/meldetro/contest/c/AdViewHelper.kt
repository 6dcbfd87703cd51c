/*
 * Manages one banner ad inside a FrameLayout that it inserts as the first child of the given view
 * group. The container stays hidden until BannerAdListener reports a loaded ad. On a failed load,
 * that listener posts refreshRunnable on handler, which calls loadAd again later. adPosition picks
 * the ad-unit string resource. resume and pause pass through to the current AdView, and destroy
 * also cancels any pending retry.
 */
package com.meldetro.contest.c

import android.content.Context
import android.os.Handler
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdSize
import com.google.android.gms.ads.AdView
import com.meldetro.contest.StringResources
import com.meldetro.contest.Utils.BaseApplication

class AdViewHelper(private val context: Context, viewGroup: ViewGroup, private val adPosition: Int) {
    internal val refreshRunnable: Runnable
    internal val handler: Handler
    internal val container: ViewGroup
    private val adListener: AdListener
    private var adView: AdView? = null

    init {
        refreshRunnable = AdRefreshRunnable(this)
        // Handler() binds to the looper of the thread that creates the helper, so it must be built
        // on a looper thread; retries then run on that same thread.
        handler = Handler()
        container = FrameLayout(context)
        (container as FrameLayout).layoutParams = FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM)
        // GONE keeps the empty container from taking up layout space before an ad has loaded.
        container.visibility = View.GONE

        // Index 0 places the container before any children viewGroup already has.
        viewGroup.addView(container, 0)

        adListener = BannerAdListener(this)
    }

    private fun resolveAdUnitId(): String {
        // Each branch compares adPosition with a value from BaseApplication.PlayFlags. A position
        // matching none of them keeps the level-bottom unit read here.
        var unit: String = context.resources.getString(StringResources.banner_ad_unit_id_level_bottom)
        if (adPosition == BaseApplication.PlayFlags.levelAdPosition()) {
            unit = context.resources.getString(StringResources.banner_ad_unit_id_level_bottom)
        } else if (adPosition == BaseApplication.PlayFlags.gameAdPosition()) {
            unit = context.resources.getString(StringResources.banner_ad_unit_id_game_bottom)
        } else if (adPosition == BaseApplication.PlayFlags.secondGameAdPosition()) {
            unit = context.resources.getString(StringResources.banner_ad_unit_id_game_bottom)
        }

        return unit
    }

    /**
     * destroy() first cancels a queued retry and empties the container, so each load replaces the
     * earlier ad view instead of stacking a second one.
     */
    fun loadAd() {
        destroy()

        // A fresh AdView is needed on every load because destroy() above has already destroyed the
        // previous one.
        adView = AdView(context)
        adView?.setAdUnitId(resolveAdUnitId())
        // SMART_BANNER lets the ad size itself to the screen width.
        adView?.setAdSize(AdSize.SMART_BANNER)
        adView?.setAdListener(adListener)
        container.addView(adView)

        adView?.let {
            val builder = AdRequest.Builder()
            builder.addTestDevice("D37C1B349E8D34A3BC0846E507F79A44")
            val adRequest = builder.build()
            it.loadAd(adRequest)
        }
    }

    fun load() = loadAd()

    fun resume() {
        adView?.resume()
    }

    fun destroy() {
        handler.removeCallbacks(refreshRunnable)
        adView?.destroy()
        container.removeAllViews()
    }

    fun pause() {
        adView?.pause()
    }

    companion object {

        internal val TAG = "AdViewHelper"
    }
}
