/*
 * Handles a tap on the hint container by spending the hint through the play screen's interstitial
 * ad. It reaches PlayActivity through its static activity reference and does nothing when that
 * reference or its ad is null. With a screenState of one or more, it shows the ad or refreshes the
 * page, then closes the hint dialog. With a screenState below one, it shows a warning dialog
 * instead.
 */
package com.meldetro.contest.PlayActivity

import android.view.View
import com.afollestad.materialdialogs.MaterialDialog
import com.meldetro.contest.ColorResources
import com.meldetro.contest.StringResources
import com.meldetro.contest.c.TypefaceLoader

internal class HintClickListener(private var hintActivity: HintActivity) : View.OnClickListener{
    override fun onClick(v: View?) {
        if (PlayActivity.activity?.getInterstitialAd() != null) {
            if (hintActivity.mApp.screenState >= 1) {
                // When isLoaded is true, the nav state is set to 0 before show() is called;
                // otherwise the current page is refreshed.
                if (PlayActivity.activity?.getInterstitialAd()?.isLoaded == true) {
                    PlayActivity.activity?.setNavState(0)
                    PlayActivity.activity?.getInterstitialAd()?.show()
                } else
                    PlayActivity.activity?.refreshCurrentPage()
                // The hint dialog closes in both cases, whether the ad was shown or the page was
                // refreshed.
                hintActivity.finish()
            } else {
                // The warning offers only a cancel button, so dismissing it leaves the hint dialog
                // open.
                val builder =  MaterialDialog.Builder(hintActivity)
                builder.title(StringResources.warning)
                builder.content(StringResources.you_dont_have_enough_help)
                builder.titleColorRes(ColorResources.text_primary)
                builder.contentColorRes(ColorResources.text_secondary)
                // Titles use the bold NotoKufi weight, and body text uses the regular one.
                builder.typeface(TypefaceLoader.loadNotoKufiTypeface(hintActivity.mContext, "Bold"), TypefaceLoader.loadNotoKufiTypeface(hintActivity.mContext, "Regular"))
                builder.negativeText(StringResources.cancel)
                builder.build().show()
            }
        }
    }
}
