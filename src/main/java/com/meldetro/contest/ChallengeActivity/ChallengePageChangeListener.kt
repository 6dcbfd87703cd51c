/*
 * Keeps the header page number and the Next and Done buttons in step with the pager. The header
 * shows the 1-based position, the last page shows Done instead of Next, and earlier pages show
 * Next with Done removed from layout.
 */
package com.meldetro.contest.ChallengeActivity

import android.view.View
import androidx.viewpager.widget.ViewPager
import com.meldetro.contest.R
import com.meldetro.contest.Views.FontTextView

class ChallengePageChangeListener(val activity: ChallengePlayActivity) : ViewPager.OnPageChangeListener {

    public override fun onPageSelected(position: Int) {
        val pageCount = ChallengePlayActivity.getPagerAdapter(activity).count
        activity.findViewById<FontTextView>(R.id.welcomeHeader).setText((position + 1).toString())

        // For example, with 5 pages position 4 shows Done and positions 0 to 3 show Next. A
        // position past the last page leaves both buttons unchanged.
        if (position == pageCount - 1) {
            activity.findViewById<FontTextView>(R.id.mNextButton).setVisibility(View.INVISIBLE)
            activity.findViewById<FontTextView>(R.id.mDoneButton).setVisibility(View.VISIBLE)
        } else if (position < pageCount - 1) {
            activity.findViewById<FontTextView>(R.id.mNextButton).setVisibility(View.VISIBLE)
            activity.findViewById<FontTextView>(R.id.mDoneButton).setVisibility(View.GONE)
        }

    }

    /**
     * Scroll callbacks are ignored, so only onPageSelected changes the UI.
     */
    public override fun onPageScrollStateChanged(state: Int) {}

    public override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {}
}
