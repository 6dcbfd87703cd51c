package com.meldetro.contest.PlayActivity

import android.view.View
import c.a.a.l.a_2
import com.meldetro.contest.ColorResources
import com.meldetro.contest.StringResources
import com.meldetro.contest.c.TypefaceLoader

internal class HintClickListener(private var hintActivity: HintActivity) : View.OnClickListener{
    override fun onClick(p0: View?) {
        // Nothing happens at all while PlayActivity has no interstitialAd.
        if (PlayActivity.instance?.interstitialAd != null) {
            // A screenState of 1 or more is required; otherwise a warning with only a cancel
            // button appears and this activity stays open.
            if (hintActivity.mApp.screenState >= 1) {
                // When b() is true, the nav state is set to 0 before c() is called; otherwise the
                // current page is refreshed.
                if (PlayActivity.instance?.interstitialAd?.b() == true) {
                    PlayActivity.instance?.setNavState(0)
                    PlayActivity.instance?.interstitialAd?.c()
                } else
                    PlayActivity.instance?.refreshCurrentPage()
                hintActivity.finish()
            } else {
                val builder =  a_2(hintActivity)
                builder.f(StringResources.warning)
                builder.a(StringResources.you_dont_have_enough_help)
                builder.h(ColorResources.text_primary)
                builder.c(ColorResources.text_secondary)
                builder.a(TypefaceLoader.getTypeface(hintActivity.mContext, "Bold"), TypefaceLoader.getTypeface(hintActivity.mContext, "Regular"))
                builder.d(StringResources.cancel)
                builder.a().show()
            }
        }
    }
}
