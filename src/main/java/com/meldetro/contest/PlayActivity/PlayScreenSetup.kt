/*
 * Sets up the play screen once the activity's views exist. It attaches the activity as click
 * listener to each button it finds, labels the done button by fragment type, resets or restores
 * the two help counters, and shows the running point total. It then starts a background
 * HandlerThread stored on the activity and queues PlaySoundRunnable on it. The first time it runs,
 * it highlights the hint button with a TapTargetView prompt and records in shared preferences that
 * the prompt was shown.
 */
package com.meldetro.contest.PlayActivity

import android.os.Handler
import android.os.HandlerThread
import android.view.View
import com.facebook.share.widget.ShareDialog
import com.meldetro.contest.ColorResources
import com.meldetro.contest.StringResources
import com.meldetro.contest.R
import com.meldetro.contest.Utils.Common
import com.meldetro.contest.Views.FontTextView
import com.meldetro.contest.Views.SizableImageView
import com.meldetro.contest.c.TypefaceLoader
import com.getkeepsafe.taptargetview.TapTarget
import com.getkeepsafe.taptargetview.TapTargetView

internal class PlayScreenSetup(val activity: PlayActivity) : Runnable
{
    override fun run()
    {
        // Every view lookup is null-checked, so a layout that lacks a given button simply skips
        // it.
        if(activity.findViewById<FontTextView>(R.id.mDoneButtonView) != null)
        {
            activity.findViewById<FontTextView>(R.id.mDoneButtonView).setOnClickListener(activity)
        }
        
        if(activity.findViewById<SizableImageView>(R.id.mGroupListButtonView)!= null)
        {
            activity.findViewById<SizableImageView>(R.id.mGroupListButtonView).setOnClickListener(activity)
        }

        // In the play fragment the done button reads done and the group list button is hidden; any
        // other fragment shows next instead.
        if (activity.getFragmentId() == Common.playFragmentId())
        {
            if(activity.findViewById<FontTextView>(R.id.mDoneButtonView)!= null)
            {
                activity.findViewById<FontTextView>(R.id.mDoneButtonView).setText(StringResources.done)
            }
            
            if(activity.findViewById<SizableImageView>(R.id.mGroupListButtonView) != null)
            {
                activity.findViewById<SizableImageView>(R.id.mGroupListButtonView).setVisibility(View.GONE)
            }

            // The current question index is saved as a string under the activity tag before the
            // counters are set.
            Common.savePlayState(PlayActivity.getTag(), "" + activity.getCurrentQuestion())
            // orientationState and screenState are the help counters that
            // QuestionPageFragment.updateState decrements. Question 0 starts both at 2. Later
            // questions restore them from the RewardCount and HelpCount arguments, or set them to
            // 0 when the arguments are missing.
            if (activity.getCurrentQuestion() == 0)
            {
                activity.getApp().orientationState = 2
                activity.getApp().screenState = 2
            } else
            {
                activity.getApp().orientationState = PlayActivity.getArgs(activity)?.getInt("RewardCount", 0) ?: 0
                activity.getApp().screenState = PlayActivity.getArgs(activity)?.getInt("HelpCount", 0) ?: 0
            }
        } else
        {
            if(activity.findViewById<FontTextView>(R.id.mDoneButtonView) != null)
            {
                activity.findViewById<FontTextView>(R.id.mDoneButtonView).setText(StringResources.next)
            }

        }

        activity.setShareDialog(ShareDialog(activity))
        
        if(activity.findViewById<SizableImageView>(R.id.mHintButtonView) != null)
        {
            activity.findViewById<SizableImageView>(R.id.mHintButtonView).setOnClickListener(activity)
        }    

        // The current screen is named as the activity tag, then a tilde, then the section name.
        activity.getApp().setCurrentScreen(activity, PlayActivity.getTag() + "~" + activity.getSName())
        
        if(activity.findViewById<FontTextView>(R.id.mTotalPointsView) != null)
        {
            activity.findViewById<FontTextView>(R.id.mTotalPointsView).setText(activity.getString(StringResources.points) + " " + activity.getPoints())
        }
        if(activity.findViewById<SizableImageView>(R.id.mShareButtonView) != null)
        {
            activity.findViewById<SizableImageView>(R.id.mShareButtonView).setOnClickListener(activity)
        }
        
        if(activity.findViewById<FontTextView>(R.id.mMeasurementButtonView) != null)
        {
            activity.findViewById<FontTextView>(R.id.mMeasurementButtonView).setOnClickListener(activity)
        }
        
        if(activity.findViewById<FontTextView>(R.id.mQNumberView) != null)
        {
            activity.findViewById<FontTextView>(R.id.mQNumberView).setText("1")
        }
        
        if(activity.findViewById<FontTextView>(R.id.mNextButtonView) != null)
        {
            activity.findViewById<FontTextView>(R.id.mNextButtonView).setOnClickListener(activity)
        }    
        // start() must run before looper is read, because a HandlerThread that is not yet running
        // has no Looper to build the Handler on.
        activity.setHandlerThread(HandlerThread("HandlerThread"))
        activity.getHandlerThread().start()
        activity.setBackgroundHandler(Handler(activity.getHandlerThread().looper))
        activity.getBackgroundHandler().post(PlaySoundRunnable(this))

        // The help-first-run flag defaults to true, so the prompt shows on first use. The flag is
        // cleared right after showing, which keeps the prompt from appearing again.
        if (activity.getApp().sharedPreferences.getBoolean(Common.helpFirstRunKey(), true))
        {
            // Tablet portrait uses a highlight radius of 60 around the hint button instead of 30.
            val offset = if (activity.getApp().isTabletPortrait) 60 else 30

            val sequence = TapTarget.forView(
                    activity.findViewById<SizableImageView>(R.id.mHintButtonView),
                    "وسائل المساعدة",
                    "يمكنك الان استخدام وسائل المساعدة والمتمثلة بحذف اجابتين")
            sequence.outerCircleColor(ColorResources.colorAccent)
            sequence.outerCircleAlpha(0.96f)
            sequence.titleTextSize(20)
            sequence.titleTextColor(ColorResources.White)
            sequence.descriptionTextSize(14)
            sequence.descriptionTextColor(ColorResources.White)
            sequence.textTypeface(TypefaceLoader.loadNotoKufiTypeface(activity.getContext(), "Regular"))
            sequence.drawShadow(true)
            sequence.cancelable(true)
            sequence.tintTarget(true)
            sequence.transparentTarget(true)
            sequence.targetRadius(offset)
            TapTargetView.showFor(activity, sequence, ViewCallback())
            activity.getApp().sharedPreferences.edit().putBoolean(Common.helpFirstRunKey(), false).apply()
        }
    }
}
