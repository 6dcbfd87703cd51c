/*
 * Stand-in for Firebase Cloud Messaging's service, a push service that cannot run here: nothing
 * delivers messages by itself; whoever has a message or a new token hands it to the service's
 * callbacks.
 */
package com.google.firebase.messaging;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public abstract class FirebaseMessagingService extends Service {

    public void onMessageReceived(RemoteMessage remoteMessage) {
    }

    public void onNewToken(String token) {
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
