/*
 * A preference row that lays itself out right-to-left and sets its title and summary to a regular
 * typeface, loaded by name through TypefaceLoader each time the row is bound.
 */
package com.meldetro.contest.SettingActivity.Views

import android.annotation.TargetApi
import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.TextView
import androidx.preference.PreferenceViewHolder
import com.meldetro.contest.c.TypefaceLoader

class Preference : androidx.preference.Preference {
  constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) : super(
    context,
    attrs,
    defStyleAttr
  )

  /**
   * This two-argument form is the constructor used when the preference is inflated from XML.
   */
  constructor(context: Context, attrs: AttributeSet) : super(context, attrs)
  constructor(context: Context) : super(context)

  @TargetApi(17)
  protected fun setRtlLayout(view: View) {
    view.layoutDirection = View.LAYOUT_DIRECTION_RTL
  }

  /**
   * The casts require TextViews with the title and summary ids in the row layout; if either is
   * missing, binding throws.
   */
  override fun onBindViewHolder(holder: PreferenceViewHolder) {
    super.onBindViewHolder(holder)
    setRtlLayout(holder.itemView)
    (holder.findViewById(android.R.id.title) as TextView).typeface =
      TypefaceLoader.Instance.loadTypeface(context, "NotoKufiArabic-Regular")
    (holder.findViewById(android.R.id.summary) as TextView).typeface =
      TypefaceLoader.Instance.loadTypeface(context, "NotoKufiArabic-Regular")
  }
}
