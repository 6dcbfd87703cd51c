/*
 * Handles a debounced click on the challenge main screen's login sheet. With a Facebook login and
 * a current profile, it registers for messaging on the server and shows the profile picture and
 * either the stored country's flag or a settings icon. It then reloads the country users and the
 * challenge list. Otherwise it clears the picture and finishes the activity.
 */
package com.meldetro.contest.ChallengeActivity

import android.view.View
import com.facebook.Profile
import com.meldetro.contest.R
import com.meldetro.contest.GCM.MyFirebaseMessagingService
import com.meldetro.contest.LevelMeasurementActivity.ScoreActivity.FacebookLoginHelper
import com.meldetro.contest.Utils.BaseApplication
import com.meldetro.contest.Utils.ProfilePictureView
import com.meldetro.contest.Views.SizableImageView
import com.meldetro.contest.animation.BaseClickListener
import org.json.JSONObject
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions

class LoginSheetListener(val activity: ChallengeMainActivity) : BaseClickListener() {


    public override fun onDebouncedClick(v: View) {
        // The profile null check guards the profile.id read below.
        if (FacebookLoginHelper.isLoggedIn() && Profile.getCurrentProfile() != null) {
            MyFirebaseMessagingService.sendRegistrationToServer(ChallengeMainActivity.getApp(activity))

            val profilePictureView = activity.findViewById<View>(R.id.mProfilePictureView) as ProfilePictureView?
            if (profilePictureView != null) {
                val profile = Profile.getCurrentProfile()
                profilePictureView.setProfileID(profile.id)
            }

            // Show the flag of the stored country, or the settings icon when no country is set
            val preferences = ChallengeMainActivity.getApp(activity).preferences
            // The country preference defaults to "0", so "0" means no country is stored. Any other
            // value names the flag file: a stored 12 loads data/contest/Country/12.png under the
            // base URL.
            if ("0" != preferences.getString(BaseApplication.PlayFlags.getCountryKey(), "0")) {
                val r = Glide.with(ChallengeMainActivity.getApp(activity)).load(ChallengeMainActivity.getApp(activity).getBaseUrl() + "data/contest/Country/" + ChallengeMainActivity.getApp(activity).preferences.getString(BaseApplication.PlayFlags.getCountryKey(), "0") + ".png")
                // A failed load shows the empty colour patch, and the image is cropped to a circle
                // with no animation and no hardware bitmap.
                r.apply(RequestOptions().error(R.drawable.empty_color_patch).circleCrop().dontAnimate().disallowHardwareConfig())
                // The layout must contain mCountryImageView, because a missing view makes the !!
                // throw.
                r.into((activity.findViewById<View>(R.id.mCountryImageView) as SizableImageView?)?.imageView!!)
            } else {
                val r = Glide.with(ChallengeMainActivity.getApp(activity)).load(R.drawable.ic_settings_yellow_24dp)
                r.apply(RequestOptions().error(R.drawable.empty_color_patch).circleCrop().dontAnimate().disallowHardwareConfig())
                r.into((activity.findViewById<View>(R.id.mCountryImageView) as SizableImageView?)?.imageView!!)
            }

            activity.loadCountryUsers()
            activity.loadChallengeList(View.VISIBLE)
        } else {
            if (activity.findViewById<View>(R.id.mProfilePictureView) != null) {
                (activity.findViewById<View>(R.id.mProfilePictureView) as ProfilePictureView).setProfileID(null)
            }
            activity.finish()
        }
    }

    public override fun onDebouncedClickWithData(view: View, data: JSONObject) {

    }
}
