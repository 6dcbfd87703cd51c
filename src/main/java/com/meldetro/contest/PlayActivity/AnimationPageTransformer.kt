/*
 * Replays entrance animations on the question and answer views of a ViewPager page while it is on
 * screen. ViewPager calls transformPage for every attached page as it scrolls. Position 0 is the
 * centred page, and -1 or 1 is a page lying one full width off either edge. Inside that open
 * range, the question scales and fades in and each of the four answers slides in with its own
 * animation. All five animations restart on every call.
 */
package com.meldetro.contest.PlayActivity

import android.app.Activity
import android.view.View
import android.view.animation.AnimationUtils
import androidx.viewpager.widget.ViewPager
import com.meldetro.contest.R

class AnimationPageTransformer(private var mActivity: Activity) : ViewPager.PageTransformer {

    override fun transformPage(page: View, position: Float) {
        // Pages at or beyond one full width away are off screen, so they are left untouched.
        if (position <= -1f || position >= 1f) {
        } else {
            val mQuestionTextView = page.findViewById<View>(R.id.mWelcomeText1View)
            val loadQuestionAnim = AnimationUtils.loadAnimation(mActivity, R.anim.scale_and_fade_in)
            mQuestionTextView.startAnimation(loadQuestionAnim)

            val mAnswer1 = page.findViewById<View>(R.id.mAnswer1TextView)
            val loadA1Anim = AnimationUtils.loadAnimation(mActivity, R.anim.slide_200)

            mAnswer1.startAnimation(loadA1Anim)

            val mAnswer2 = page.findViewById<View>(R.id.mAnswer2TextView)
            val loadA2Anim = AnimationUtils.loadAnimation(mActivity, R.anim.slide_300)

            mAnswer2.startAnimation(loadA2Anim)

            val mAnswer3 = page.findViewById<View>(R.id.mAnswer3TextView)
            val loadA3Anim = AnimationUtils.loadAnimation(mActivity, R.anim.slide_400)

            mAnswer3.startAnimation(loadA3Anim)

            val mAnswer4 = page.findViewById<View>(R.id.mAnswer4TextView)
            val loadA4Anim = AnimationUtils.loadAnimation(mActivity, R.anim.slide_500)
            mAnswer4.startAnimation(loadA4Anim)

        }
    }

}
