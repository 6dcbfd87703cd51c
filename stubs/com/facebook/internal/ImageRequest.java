/* Stand-in for the Facebook SDK's profile image request (see com.facebook.AccessToken). */
package com.facebook.internal;

public final class ImageRequest {

    public interface Callback {
        void onCompleted(ImageResponse response);
    }

    private ImageRequest() {
    }
}
