/* Stand-in for the Facebook SDK's profile image response (see com.facebook.AccessToken). */
package com.facebook.internal;

import android.graphics.Bitmap;

public final class ImageResponse {

    private final Bitmap bitmap;

    public ImageResponse(Bitmap bitmap) {
        this.bitmap = bitmap;
    }

    public Bitmap getBitmap() {
        return bitmap;
    }
}
