/*
 * Forwards a tapped list item to activity.shareVia, passing the package and resInfo strings at the
 * same position along with the fixed qid and sid.
 */
package com.meldetro.contest.PlayActivity

import android.view.View
import android.widget.AdapterView

import java.util.ArrayList

internal class PackageClickListener(private val activity: PlayActivity, private val packages: ArrayList<*>, private val resInfos: ArrayList<*>, private val qid: String, private val sid: String) : AdapterView.OnItemClickListener
{

    override fun onItemClick(parent: AdapterView<*>?, view: View?, position: Int, id: Long)
    {
            activity.shareVia(packages[position] as String, resInfos[position] as String, qid, sid)
    }
}
