/*
 * Builds a fresh ScoreListAdapter from the activity's current scores and flag, attaches it to the
 * recycler view, then starts loading data. In the storyboard fragment, the flag chooses between
 * Facebook friends, a per-country list and the default storyboard, and each of these also sets an
 * analytics screen name. The section fragment fetches the section list for the app. Any other
 * fragment id only swaps the adapter.
 */
package com.meldetro.contest.LevelMeasurementActivity.ScoreActivity

import com.meldetro.contest.Utils.Common

internal class StoryboardRunnable(var activity:ScoreActivity) : Runnable {
    override fun run() {
        activity.adapter = ScoreListAdapter(activity.context,activity.scoreArray,activity,activity.flag,StoryBoardItemClickListener(this))
        // recyclerView must already be set, or the !! throws. The adapter is attached before any
        // fetch starts.
        activity.recyclerView!!.adapter = activity.adapter
        if(activity.fragmentId== Common.PlayFlags.STORYBOARD_FRAGMENT) {
            if (activity.flag == Common.PlayFlags.FACEBOOK_FLAG_A || activity.flag == Common.PlayFlags.FACEBOOK_FLAG_B) {
                activity.app.setCurrentScreen(activity, "Score~الاصدقاء")
                activity.loadFacebookFriends()
            }else if(activity.flag== Common.PlayFlags.COUNTRY_FLAG_A||activity.flag== Common.PlayFlags.COUNTRY_FLAG_B){
                activity.app.setCurrentScreen(activity,"Score~الدول")
                val url=activity.app.apiBaseUrl+"contest/getStoryBoardWithCountryList/"+activity.app.appId+"/"+activity.flag+"/"+activity.id
                activity.fetchFromServer(url)
            }else{
                activity.app.setCurrentScreen(activity,"Score~الاوائل")
                // Only the default storyboard URL carries syncUrl, which is appended after the id.
                val url=activity.app.apiBaseUrl+"contest/getStoryBoard/"+activity.app.appId+"/"+activity.flag+"/"+activity.id+"/"+activity.syncUrl
                activity.fetchFromServer(url)
            }
        }else if(activity.fragmentId== Common.PlayFlags.SECTION_FRAGMENT){
            val url=activity.app.apiBaseUrl+"contest/getStoryBoardSection/"+activity.app.appId
            activity.fetchFromServer(url)
        }
    }
}
