/*
 * Keeps the play screen's question counter and navigation buttons in step with the pager. On each
 * page selection it writes a number to mQNumberView. It then compares the position with the last
 * index, showing the done button on the last page and the next button on earlier pages.
 */
package com.meldetro.contest.PlayActivity

import android.view.View
import androidx.viewpager.widget.ViewPager
import com.meldetro.contest.Utils.Common
import com.meldetro.contest.R
import com.meldetro.contest.Views.FontTextView

class PageChangeListener(private var activity: PlayActivity):ViewPager.OnPageChangeListener {
    override fun onPageScrollStateChanged(state: Int) {}
    override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {}

    override fun onPageSelected(position: Int) {
        try {
            var total=activity.pagerAdapter.count
            if(activity.getFragmentId()==Common.PlayFlags.QUESTION_FRAGMENT){
                val mQNumber= activity.findCachedView(R.id.mQNumberView) as FontTextView?
                mQNumber?.text="${position+1}"
            }else {
                // Outside the question fragment, the count continues across groups. For example,
                // group "3" at position 4 gives (3-1)*24+4+1 = 53.
                val nTotal=(activity.getGroupId().toInt()-1)*24+position+1
                val mQNumber=activity.findCachedView(R.id.mQNumberView) as FontTextView?
                mQNumber?.text="$nTotal"
            }
            // total becomes the last index, so with 10 pages, position 9 shows done and hides
            // next.
            total -= 1
            if (position == total) {
                val mNext= activity.findCachedView(R.id.mNextButtonView) as FontTextView?
                mNext?.visibility= View.GONE
                val mDone= activity.findCachedView(R.id.mDoneButtonView) as FontTextView?
                mDone?.visibility= View.VISIBLE

            } else if (position < total) {
                val mNext= activity.findCachedView(R.id.mNextButtonView) as FontTextView?
                mNext?.visibility= View.VISIBLE
                val mDone= activity.findCachedView(R.id.mDoneButtonView) as FontTextView?
                mDone?.visibility= View.GONE
            }
        }catch (e:Exception){
            // Failures, such as a group id that toInt cannot parse, are only printed, and the
            // button visibility stays as it was.
            e.printStackTrace()
        }

    }

}
