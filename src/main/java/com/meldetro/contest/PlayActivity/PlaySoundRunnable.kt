/*
 * Prepares the correct-answer sound. It creates a MediaPlayer for that raw resource, stores it on
 * the play activity and sets both channels to full volume, without starting playback.
 */
package com.meldetro.contest.PlayActivity

import android.media.MediaPlayer
import com.meldetro.contest.RawResources

internal class PlaySoundRunnable(private var controller: PlayScreenSetup) : Runnable {

    override fun run() {
        try {
            controller.activity.setMediaPlayer(MediaPlayer.create(controller.activity, RawResources.correct))
            val mp = controller.activity.getMediaPlayer()
            mp?.setVolume(1F, 1F)
        } catch (e: Exception) {
            e.stackTrace
        }

    }
}
