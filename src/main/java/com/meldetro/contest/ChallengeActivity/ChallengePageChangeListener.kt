package com.meldetro.contest.ChallengeActivity

import android.view.View
import androidx.viewpager.widget.ViewPager
import com.meldetro.contest.R
import com.meldetro.contest.Views.FontTextView

class ChallengePageChangeListener(val activity: ChallengePlayActivity) : ViewPager.OnPageChangeListener {

    /**
     * The value used here is the selected page index, counted from zero, and the header shows it
     * counted from one. With 5 pages, index 4 shows "5" and swaps Next for Done, and indexes 0–3
     * show Next. An index past the end changes neither button.
     */
    public override fun onPageSelected(scrollState: Int) {
        val pageCount = ChallengePlayActivity.getPagerAdapter(activity).count
        (activity.findViewById<View>(R.id.welcomeHeader) as FontTextView).setText((scrollState + 1).toString())

        if (scrollState == pageCount - 1) {
            (activity.findViewById<View>(R.id.mNextButton) as FontTextView).setVisibility(View.INVISIBLE)
            (activity.findViewById<View>(R.id.mDoneButton) as FontTextView).setVisibility(View.VISIBLE)
        } else if (scrollState < pageCount - 1) {
            (activity.findViewById<View>(R.id.mNextButton) as FontTextView).setVisibility(View.VISIBLE)
            (activity.findViewById<View>(R.id.mDoneButton) as FontTextView).setVisibility(View.GONE)
        }

    }

    public override fun onPageScrollStateChanged(state: Int) {}

    public override fun onPageScrolled(arg0: Int, arg1: Float, arg2: Int) {}
}
