/*
 * Creates the activity's player for the correct-answer sound from a raw resource and turns both
 * channels up to full volume. Any exception is printed and not rethrown.
 */
package com.meldetro.contest.ChallengeActivity

import android.media.MediaPlayer
import com.meldetro.contest.RawResources

internal class BackgroundTaskRunnable(val activity: ChallengePlayActivity) : Runnable {

    public override fun run() {
        try {
            // MediaPlayer.create returns null on failure, hence the null check.
            activity.setMediaPlayer(MediaPlayer.create(activity, RawResources.correct))
            if (activity.getMediaPlayer() != null) {
                // 1.0f is the highest volume MediaPlayer accepts for each channel.
                activity.getMediaPlayer()!!.setVolume(1.0f, 1.0f)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }
}
