package com.meldetro.contest.ChallengeActivity

import android.view.View
import com.facebook.Profile
import com.meldetro.contest.DimenIds
import com.meldetro.contest.GCM.MyFirebaseMessagingService
import com.meldetro.contest.LevelMeasurementActivity.ScoreActivity.FacebookLoginHelper
import com.meldetro.contest.Utils.BaseApplication
import com.meldetro.contest.Utils.ProfilePictureView
import com.meldetro.contest.ViewIds
import com.meldetro.contest.Views.SizableImageView
import com.meldetro.contest.animation.BaseClickListener
import org.json.JSONObject
import c.c.a.c_2
import c.c.a.f.e_2

/**
 * Refreshes the challenge screen when Facebook login is active and a profile exists; otherwise
 * clears the profile picture and closes the activity.
 */
class ChallengeMainClickListener(val activity: ChallengeMainActivity) : BaseClickListener() {


    public override fun onDebouncedClick(v: View) {
        // Both checks must pass, so the current profile read below cannot be null.
        if (FacebookLoginHelper.activate() && Profile.getCurrentProfile() != null) {
            MyFirebaseMessagingService.sendRegistrationToServer(ChallengeMainActivity.getApp(activity))

            val profilePictureView = activity.findViewById<View>(ViewIds.mProfilePictureView) as ProfilePictureView?
            if (profilePictureView != null) {
                val profile = Profile.getCurrentProfile()
                profilePictureView.setProfileID(profile.id)
            }

            // Show the flag of the stored country, or the settings icon when no country is set
            val mp = ChallengeMainActivity.getApp(activity).getPreferences()
            // "0" is the default for a missing key, so a stored "0" counts as no country. A stored
            // "12" loads getBaseUrl() + "data/contest/Country/12.png".
            if ("0" != mp.getString(BaseApplication.PlayFlags.getCountryKey(), "0")) {
                val r = c_2.b(ChallengeMainActivity.getApp(activity)).a(ChallengeMainActivity.getApp(activity).getBaseUrl() + "data/contest/Country/" + ChallengeMainActivity.getApp(activity).getPreferences().getString(BaseApplication.PlayFlags.getCountryKey(), "0") + ".png")
                r.a(e_2().a(DimenIds.empty_color_patch).i().j().k())
                // Throws if the country view is missing from the layout.
                r.a((activity.findViewById<View>(ViewIds.mCountryImageView) as SizableImageView?)?.getImageView()!!)
            } else {
                val r = c_2.b(ChallengeMainActivity.getApp(activity)).a(DimenIds.ic_settings_yellow_24dp)
                r.a(e_2().a(DimenIds.empty_color_patch).i().j().k())
                r.a((activity.findViewById<View>(ViewIds.mCountryImageView) as SizableImageView?)?.getImageView()!!)
            }

            activity.loadCountryUsers()
            activity.loadChallengeList(0)
        } else {
            // The picture is cleared only when the view exists.
            if (activity.findViewById<View>(ViewIds.mProfilePictureView) != null) {
                (activity.findViewById<View>(ViewIds.mProfilePictureView) as ProfilePictureView).setProfileID(null)
            }
            activity.finish()
        }
    }

    public override fun onDebouncedClickWithData(view: View, data: JSONObject) {

    }
}
