/*
 * Handles a choice in a dialog: the clicked index picks an entry from the activity's choices
 * array. That entry's "ID" is written as "SID" into the stored intent's extras, and the intent is
 * then started.
 */
package com.meldetro.contest.ChallengeActivity

import android.content.DialogInterface

class ChallengeDialogClickListener(private val activity: ChallengeMainActivity) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface, which: Int) {
        try {
            val bundle = activity.activityIntent.extras
            // Without existing extras nothing is started. If choices is null, SID is stored as
            // null.
            if (bundle != null) {

                val choice = activity.choices?.getJSONObject(which)
                bundle.putString("SID", choice?.optString("ID"))

                // The changed bundle is put back onto the intent before the intent is started.
                activity.activityIntent.putExtras(bundle)
                activity.startActivity(activity.activityIntent)
            }

        } catch (e: Exception) {
            e.printStackTrace()
        }

    }
}
