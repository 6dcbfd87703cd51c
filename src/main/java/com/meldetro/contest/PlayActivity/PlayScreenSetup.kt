package com.meldetro.contest.PlayActivity

import android.os.Handler
import android.os.HandlerThread
import android.view.View
import com.facebook.share.c.c_2
import com.meldetro.contest.ColorResources
import com.meldetro.contest.StringResources
import com.meldetro.contest.ViewIds
import com.meldetro.contest.Utils.Common
import com.meldetro.contest.Views.FontTextView
import com.meldetro.contest.Views.SizableImageView
import com.meldetro.contest.c.TypefaceLoader
import c.e.a.d_2
import c.e.a.r

/**
 * Runnable that wires the play screen to the activity's click handling. Each view is looked up and
 * null-checked, so a layout without one of these ids skips that step instead of failing.
 */
internal class PlayScreenSetup(private val activity: PlayActivity) : Runnable
{
    override fun run()
    {
        if(activity.findViewById<FontTextView>(ViewIds.mDoneButtonView) != null)
        {
            activity.findViewById<FontTextView>(ViewIds.mDoneButtonView).setOnClickListener(activity)
        }
        
        if(activity.findViewById<SizableImageView>(ViewIds.mGroupListButtonView)!= null)
        {
            activity.findViewById<SizableImageView>(ViewIds.mGroupListButtonView).setOnClickListener(activity)
        }

        // Only the play fragment gets the "done" label, hides the group list button and sets the
        // two help counters. Other fragments get the "next" label.
        if (activity.fragmentId == Common.playFragmentId())
        {
            if(activity.findViewById<FontTextView>(ViewIds.mDoneButtonView)!= null)
            {
                activity.findViewById<FontTextView>(ViewIds.mDoneButtonView).setText(StringResources.done)
            }
            
            if(activity.findViewById<SizableImageView>(ViewIds.mGroupListButtonView) != null)
            {
                activity.findViewById<SizableImageView>(ViewIds.mGroupListButtonView).setVisibility(View.GONE)
            }

            Common.savePlayState(PlayActivity.getTag(), "" + activity.currentQuestion)
            // The first question starts both counters at 2. Later questions restore them from the
            // "RewardCount" and "HelpCount" arguments, falling back to 0 when the arguments or
            // keys are absent.
            if (activity.currentQuestion == 0)
            {
                activity.app.orientationState = 2
                activity.app.screenState = 2
            } else
            {
                activity.app.orientationState = PlayActivity.getArgs(activity)?.getInt("RewardCount", 0) ?: 0
                activity.app.screenState = PlayActivity.getArgs(activity)?.getInt("HelpCount", 0) ?: 0
            }
        } else
        {
            if(activity.findViewById<FontTextView>(ViewIds.mDoneButtonView) != null)
            {
                activity.findViewById<FontTextView>(ViewIds.mDoneButtonView).setText(StringResources.next)
            }

        }

        activity.shareDialog = c_2(activity)
        
        if(activity.findViewById<SizableImageView>(ViewIds.mHintButtonView) != null)
        {
            activity.findViewById<SizableImageView>(ViewIds.mHintButtonView).setOnClickListener(activity)
        }    

        activity.app.setCurrentScreen(activity, PlayActivity.getTag() + "~" + activity.sName)
        
        if(activity.findViewById<FontTextView>(ViewIds.mTotalPointsView) != null)
        {
            activity.findViewById<FontTextView>(ViewIds.mTotalPointsView).setText(activity.getString(StringResources.points) + " " + activity.points)
        }
        if(activity.findViewById<SizableImageView>(ViewIds.mShareButtonView) != null)
        {
            activity.findViewById<SizableImageView>(ViewIds.mShareButtonView).setOnClickListener(activity)
        }
        
        if(activity.findViewById<FontTextView>(ViewIds.mMeasurementButtonView) != null)
        {
            activity.findViewById<FontTextView>(ViewIds.mMeasurementButtonView).setOnClickListener(activity)
        }
        
        if(activity.findViewById<FontTextView>(ViewIds.mQNumberView) != null)
        {
            activity.findViewById<FontTextView>(ViewIds.mQNumberView).setText("1")
        }
        
        if(activity.findViewById<FontTextView>(ViewIds.mNextButtonView) != null)
        {
            activity.findViewById<FontTextView>(ViewIds.mNextButtonView).setOnClickListener(activity)
        }    
        // The thread must be started before its looper is read, because a HandlerThread has no
        // looper until it runs.
        activity.handlerThread = HandlerThread("HandlerThread")
        activity.handlerThread.start()
        activity.backgroundHandler = Handler(activity.handlerThread.looper)
        activity.backgroundHandler.post(PlaySoundRunnable(this))

        // The key defaults to true, so the intro sequence shows on the first run. The flag is
        // cleared right after, so it shows only once.
        if (activity.app.sharedPreferences.getBoolean(Common.helpFirstRunKey(), true))
        {
            // The offset is 60 in tablet portrait and 30 otherwise.
            val offset = if (activity.app.isTabletPortrait()) 60 else 30

            val sequence = d_2.a(
                    activity.findViewById<SizableImageView>(ViewIds.mHintButtonView),
                    "وسائل المساعدة",
                    "يمكنك الان استخدام وسائل المساعدة والمتمثلة بحذف اجابتين")
            sequence.c(ColorResources.colorAccent)
            sequence.a(0.96f)
            sequence.f(20)
            sequence.e(ColorResources.White)
            sequence.b(14)
            sequence.a(ColorResources.White)
            sequence.a(TypefaceLoader.loadNotoKufiTypeface(activity.context, "Regular"))
            sequence.b(true)
            sequence.a(true)
            sequence.c(true)
            sequence.d(true)
            sequence.d(offset)
            r.a(activity, sequence, ViewCallback())
            activity.app.sharedPreferences.edit().putBoolean(Common.helpFirstRunKey(), false).apply()
        }
    }
}
