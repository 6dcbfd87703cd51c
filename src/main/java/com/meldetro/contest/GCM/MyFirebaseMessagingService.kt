/*
 * Receives Firebase push messages and token refreshes, and registers the device's messaging token
 * with the contest server. The keys of a data message are copied into a Bundle. When push is
 * enabled, that Bundle becomes a system notification whose tap opens the challenge screen for type
 * "C" and GCMDialogActivity for any other type. Registration starts either from onNewToken or from
 * fetchToken, which asks FirebaseInstanceId for the id and lets TokenTaskListener call
 * registerToken. registerToken posts the token with the app id, a Facebook user id or "-1", and
 * the Android device id, and hands the reply to ResponseListener or ErrorListener.
 */
package com.meldetro.contest.GCM

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.graphics.BitmapFactory
import android.media.RingtoneManager
import android.os.Build
import android.os.Bundle
import android.provider.Settings

import androidx.core.app.NotificationCompat

import com.android.volley.Request
import com.facebook.Profile
import com.google.firebase.iid.FirebaseInstanceId
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import com.meldetro.contest.R
import com.meldetro.contest.ChallengeActivity.ChallengeMainActivity
import com.meldetro.contest.LevelMeasurementActivity.ScoreActivity.FacebookLoginHelper
import com.meldetro.contest.Utils.BaseApplication
import com.meldetro.contest.Utils.Common
import com.meldetro.contest.Utils.Common.PlayFlags.logEvent
import com.meldetro.contest.Utils.RequestManager
import com.meldetro.contest.network.ParamStringRequest

import java.util.HashMap
import java.util.Random

class MyFirebaseMessagingService: FirebaseMessagingService() {
    companion object {
        /**
         * Shared as the log tag by the listener objects and TokenTaskListener.
         */
        var TAG: String = "MyFirebaseMsgService"

        // After a login the device registers again, under the user's id
        fun sendRegistrationToServer(app: Common) = fetchToken(app)
        /**
         * Does only the same token fetch and re-registration as fetchToken; nothing score-specific
         * happens here.
         */
        fun syncScores(app: Common) = fetchToken(app)

        /**
         * Returns at once; the server call happens later in TokenTaskListener, and only if the id
         * task succeeds.
         */
        fun fetchToken(app: Common)
        {
            FirebaseInstanceId.getInstance().instanceId.addOnCompleteListener(TokenTaskListener(app))
        }
        fun registerToken(app: Common, token: String)
        {
            val url = app.apiBaseUrl + "contest/setGcmRegID"
            val params: MutableMap<String, String> = HashMap()
            params["flag"] = app.appId
            // The user id is sent only when a Facebook login and a current profile both exist;
            // otherwise "-1" marks the device as anonymous.
            if (FacebookLoginHelper.isLoggedIn() && Profile.getCurrentProfile() != null) {
                params["id"] = Profile.getCurrentProfile().id
            } else {
                params["id"] = "-1"
            }
            params["type"] = "U"
            params["regid"] = token
            params["devid"] = Settings.Secure.getString(app.contentResolver, Settings.Secure.ANDROID_ID)

            // Sent as a POST with the form parameters above. The outcome is only logged by the two
            // listeners, and nothing here retries a failed registration.
            val request = ParamStringRequest(Request.Method.POST, params,true, app, url, ResponseListener, ErrorListener)

            RequestManager.getInstance(app).addToRequestQueue(request)

        }
    }
    /**
     * Assigned at the start of each callback before anything reads it, since a service instance
     * may get either callback first.
     */
    lateinit var app: Common
    override fun onMessageReceived(remoteMessage: RemoteMessage?) {
        app = applicationContext as Common
        logEvent(TAG, "Notification")
        // The !! throws if a null message arrives. Only the data payload can produce a
        // notification; the notification payload below is only logged.
        if(remoteMessage!!.data.isNotEmpty()) {
            logEvent(TAG, "type: " + remoteMessage.data["type"])
            logEvent(TAG, "title: " + remoteMessage.data["title"])
            logEvent(TAG, "message: " + remoteMessage.data["message"])
            val dataBundle = Bundle()
            for ((key, value) in remoteMessage.data) {
                dataBundle.putString(key, value)
            }
            // Notifications are shown only while the push preference is true, and an unset key
            // counts as true.
            if(app.sharedPreferences.getBoolean(BaseApplication.pushNotificationKey, true)){
                showNotification(dataBundle)
            }
        }
        remoteMessage.notification?.let{
            logEvent(TAG, "Message Notification Body: " + it.body)
        }
    }


    override fun onNewToken(token: String?) {
        app = applicationContext as Common
        logEvent(TAG, "Refreshed token: ${token!!}")
        // Each refreshed token is posted straight away, without going through fetchToken.
        registerToken(app, token)
    }

    /**
     * Create and show a simple notification containing the received message.
     *
     * @param bundle data of the received message.
     */
    private fun showNotification(bundle: Bundle) {
        try {
            // A random id in 0..2999 keeps general messages from replacing one another, though two
            // can collide. The same number is also the PendingIntent request code.
            var notificationId = Random().nextInt(3000)
            val intent: Intent
            val pendingIntent: PendingIntent
            if(bundle.getString("type")!=null&& bundle.getString("type")=="C")
            {
                // Let an open challenge screen react to the new challenge
                if (ChallengeMainActivity.getActivity() != null) {
                    ChallengeMainActivity.getActivity()?.onChallengeNotification()
                }

                // All challenge notifications share id 1001, so a newer one replaces the one still
                // shown instead of stacking.
                notificationId = 1001
                intent = Intent(this, ChallengeMainActivity::class.java)
                // CLEAR_TOP reuses an existing instance of the target screen in the task by
                // clearing the activities above it.
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                intent.putExtras(bundle)
                // FLAG_ONE_SHOT lets this PendingIntent fire only once, and FLAG_IMMUTABLE keeps
                // other apps from changing its extras.
                pendingIntent = PendingIntent.getActivity(this, notificationId, intent, PendingIntent.FLAG_ONE_SHOT or PendingIntent.FLAG_IMMUTABLE)
            }
            else{
                intent = Intent(this, GCMDialogActivity::class.java)
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                intent.putExtras(bundle)
                pendingIntent = PendingIntent.getActivity(this, notificationId, intent, PendingIntent.FLAG_ONE_SHOT or PendingIntent.FLAG_IMMUTABLE)
            }

            val defaultSoundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION)
            val notificationBuilder = NotificationCompat.Builder(
                this,
                this.getString(R.string.default_notification_channel_id)
            )
                .setSmallIcon(R.drawable.ic_stat_ic_notification)
                .setLargeIcon(BitmapFactory.decodeResource(this.resources, R.mipmap.ic_launcher))
                .setContentTitle(bundle.getString("title"))
                .setContentText(bundle.getString("message"))
                .setAutoCancel(true)
                .setSound(defaultSoundUri)
                .setContentIntent(pendingIntent);

            val notificationManager = getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
            // The channel is created on each notification; on Android, creating a channel whose id
            // already exists does not reset the user's settings for it.
            if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.O)
            {
// Since android Oreo notification channel is needed.
                val channel = NotificationChannel(this.getString(R.string.default_notification_channel_id),
                    this.getString(R.string.default_notification_channel_id),
                    NotificationManager.IMPORTANCE_HIGH)
                notificationManager.createNotificationChannel(channel)
            }
            notificationManager.notify(notificationId, notificationBuilder.build())
        } catch (e: Exception) {
            logEvent(TAG, e.message?:"")
        }

    }
}
