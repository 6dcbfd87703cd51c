/*
 * Shows a profile picture in one centre-cropped image view that fills the frame and starts out
 * with the circular empty patch. Setting a profile ID stores it and resets the image to the patch,
 * unless loadedExternally is set. In that case the image view is left to whoever fills it through
 * getImageView. handleResponse writes a loaded bitmap into the view under the same rule.
 */
package com.meldetro.contest.Utils;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.ImageView;
import com.facebook.internal.ImageResponse;
import com.meldetro.contest.R;

/**
 * A player's profile picture. Without a picture of its own, or while another loader fills the
 * image view (isLoadedExternally), it shows the blank round patch.
 */
public class ProfilePictureView extends FrameLayout {

    private final ImageView imageView;
    private String profileID;
    private boolean loadedExternally;

    public ProfilePictureView(Context context) {
        this(context, null);
    }

    public ProfilePictureView(Context context, AttributeSet attrs) {
        super(context, attrs);
        imageView = new ImageView(context);
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        addView(imageView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        imageView.setImageResource(R.drawable.empty_color_patch_circular);
    }

    public String getProfileID() {
        return profileID;
    }

    public void setProfileID(String profileID) {
        this.profileID = profileID;
        // A new ID drops any earlier picture; with loadedExternally set, the current image is
        // kept.
        if (!loadedExternally) {
            imageView.setImageResource(R.drawable.empty_color_patch_circular);
        }
    }

    public boolean isLoadedExternally() {
        return loadedExternally;
    }

    public void setLoadedExternally(boolean loadedExternally) {
        this.loadedExternally = loadedExternally;
    }

    public ImageView getImageView() {
        return imageView;
    }

    /**
     * Package-private; a response without a bitmap leaves the current image in place.
     */
    static void handleResponse(ProfilePictureView view, ImageResponse response) {
        if (response.getBitmap() != null && !view.loadedExternally) {
            view.imageView.setImageBitmap(response.getBitmap());
        }
    }
}
