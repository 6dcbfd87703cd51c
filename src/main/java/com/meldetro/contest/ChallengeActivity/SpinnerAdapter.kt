/*
 * Adapts a JSON array of objects to a spinner: each entry's "Name" is shown in a text row, and its
 * "ID" is kept as a keyed view tag. Closed and dropdown rows use separate layouts but the same
 * binding steps. Recycled views are reused through a holder stored in the plain tag. getCount
 * requires a non-null array, while getItem turns a missing or non-object entry into null.
 */
package com.meldetro.contest.ChallengeActivity

import android.app.Activity
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.TextView
import com.meldetro.contest.R
import com.meldetro.contest.StringResources
import com.meldetro.contest.Utils.BaseApplication
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

class SpinnerAdapter(activity: Activity, private var items: JSONArray?) : BaseAdapter() {

    private var context: Context = activity

    private val inflater: LayoutInflater = (activity.getSystemService(Context
            .LAYOUT_INFLATER_SERVICE) as LayoutInflater)

    /**
     * A recycled view carries its ListItemHolder in the plain tag, so the label lookup happens
     * once per inflated row. The keyed tag set below is stored separately and does not overwrite
     * the holder. Android requires that key to be a resource id.
     */
    private fun bindDropDownView(i: Int, convertView: View?, viewGroup: ViewGroup): View {
        var convertView = convertView
        val listItemHolder: ListItemHolder
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.simple_spinner_dropdown_item, viewGroup, false)
            listItemHolder = ListItemHolder()
            val label = convertView!!.findViewById<View>(R.id.text1) as TextView
            listItemHolder.label = label
            convertView.tag = listItemHolder
        } else {
            listItemHolder = convertView.tag as ListItemHolder
        }

        // For a null item, a recycled row keeps whatever text and ID tag it had before.
        getItem(i)?.let {
            BaseApplication.appLogger.logEvent("SpinnerAdapter", it.optString("Name"))
            listItemHolder.label!!.text = getItem(i)!!.optString("Name")
            convertView!!.setTag(StringResources.ID, getItem(i)!!.optString("ID"))
        }
        return convertView!!
    }

    /**
     * Same steps as the dropdown binding, but with the closed spinner layout and a different log
     * name.
     */
    private fun bindView(i: Int, convertView: View?, viewGroup: ViewGroup): View {
        var convertView = convertView
        val listItemHolder: ListItemHolder
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.simple_spinner_item, viewGroup, false)
            listItemHolder = ListItemHolder()
            val label = convertView!!.findViewById<View>(R.id.text1) as TextView
            listItemHolder.label = label
            convertView.tag = listItemHolder
        } else {
            listItemHolder = convertView.tag as ListItemHolder
        }

        getItem(i)?.let {
            BaseApplication.appLogger.logEvent("SpinnerAdapter2", it.optString("Name"))
            listItemHolder.label!!.text = getItem(i)!!.optString("Name")
            convertView!!.setTag(StringResources.ID, getItem(i)!!.optString("ID"))
        }
        return convertView!!

    }

    internal class ListItemHolder {
        var label: TextView? = null
    }

    /**
     * A null array throws here instead of reporting zero rows.
     */
    override fun getCount(): Int {
        return items!!.length()
    }

    override fun getDropDownView(position: Int, convertView: View?, parent: ViewGroup): View {
        return bindDropDownView(position, convertView, parent)
    }

    /**
     * An out-of-range position or a non-object entry throws JSONException, which is printed and
     * turned into null.
     */
    override fun getItem(i: Int): JSONObject? {
        var temp : JSONObject? = null
        try {
            temp =  items?.getJSONObject(i)
        } catch (e: JSONException) {
            e.printStackTrace()
        }
        return temp
    }

    /**
     * Every row reports id 0, so row ids can't tell entries apart; each entry's ID is kept in the
     * row's keyed view tag.
     */
    override fun getItemId(i: Int): Long {
        return 0
    }

    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        return bindView(position, convertView, parent)
    }
}
