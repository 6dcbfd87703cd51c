/*
 * Stand-in for the Facebook SDK's share dialog (see com.facebook.AccessToken). Sharing needs the
 * Facebook app, which is not here, so no content type can be shown.
 */
package com.facebook.share.widget;

import android.app.Activity;

public final class ShareDialog {

    public ShareDialog(Activity activity) {
    }

    public static boolean canShow(Class<?> contentType) {
        return false;
    }

    public void show(Object content) {
    }
}
