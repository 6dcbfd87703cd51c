/*
 * Feeds a RecyclerView from a database Cursor whose rows each carry a row type, and that type
 * picks one of four row layouts. The cursor, the dataValid flag and one DataSetObserver are kept
 * in step: swapCursor moves the observer to the new cursor, and the observer's callbacks flip
 * dataValid and redraw the whole list. Binding first moves the cursor to the row's position, then
 * the matching holder reads its columns and fills its views. Notification and sub-level rows also
 * store those values as view tags for click handling. Sub-level rows at positions 0 and 1 share
 * the checked flag, so their display depends on binding order.
 */
package com.meldetro.contest.LevelActivity

import android.app.Activity
import android.database.Cursor
import android.database.DataSetObserver
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.meldetro.contest.R
import com.meldetro.contest.StringResources
import com.meldetro.contest.Utils.BaseApplication
import com.meldetro.contest.Views.SizableImageView
import com.meldetro.contest.a.DBAccessHelper
import com.meldetro.contest.animation.BaseClickListener

class LevelListAdapter(
    cursor: Cursor?,
    private val activity: Activity,
    val listener: BaseClickListener
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Replaced only through swapCursor or changeCursor, which also move the observer, so this
     * field and the observer's registration always point at the same cursor.
     */
    private var cursor: Cursor? = cursor
    private val app: BaseApplication = activity.applicationContext as BaseApplication
    /**
     * False when there is no cursor or after the cursor reports invalidation; while false,
     * getItemCount reports 0 and getItemViewType returns -1.
     */
    private var dataValid: Boolean = cursor != null
    /**
     * A single instance is registered on whichever cursor is current, so the unregister call in
     * swapCursor removes exactly the observer added earlier.
     */
    private var observer: DataSetObserver = CursorObserver()
    /**
     * Written while binding the sub-level row at position 0 (true when its QSState is 1) and read
     * while binding position 1. Position 1 therefore shows the unlock image only if position 0 was
     * bound earlier with state 1.
     */
    var checked = false

    init {
        cursor?.registerDataSetObserver(observer)
    }

    override fun getItemCount(): Int {
        // Reports 0 for a missing or invalidated cursor, so no bind runs against stale data.
        return if (dataValid && this.cursor != null) {
            this.cursor!!.count
        } else {
            0
        }
    }

    /**
     * Moves the cursor to the row and returns its row-type column. A failed move, invalid data or
     * any exception returns -1, which onCreateViewHolder maps to the notification layout, while
     * onBindViewHolder then binds nothing for that row.
     */
    override fun getItemViewType(position: Int): Int {
        try {
            if (!dataValid) {
                return -1
            }
            if (this.cursor == null || !this.cursor!!.moveToPosition(position)) {
                return -1
            }
            val cursor = this.cursor!!
            val index = cursor.getColumnIndex(DBAccessHelper.rowTypeColumn)
            return cursor.getInt(index)
        } catch (e: Exception) {
            e.printStackTrace()
        }

        return -1
    }

    /**
     * Closes whatever cursor swapCursor hands back; passing the current cursor again makes
     * swapCursor return null, so nothing is closed.
     */
    fun changeCursor(cursor: Cursor?) {
        val oldCursor = swapCursor(cursor)
        oldCursor?.close()
    }

    /**
     * Returns the previous cursor without closing it, so the caller decides its fate; passing the
     * same instance returns null and triggers no redraw.
     */
    fun swapCursor(newCursor: Cursor?): Cursor? {
        if (newCursor === this.cursor) {
            return null
        }
        val oldCursor = this.cursor
        if (oldCursor != null) {
            // Detaches from the old cursor so that its later changes no longer toggle dataValid or
            // redraw this list.
            oldCursor.unregisterDataSetObserver(observer)
        }
        this.cursor = newCursor
        // A non-null cursor is registered and treated as valid right away; a null one empties the
        // list through dataValid = false.
        if (this.cursor != null) {
            this.cursor!!.registerDataSetObserver(observer)
            dataValid = true
            notifyDataSetChanged()
        } else {
            dataValid = false
            notifyDataSetChanged()
        }

        return oldCursor
    }

    // View types: 0 notification, 1 sub level, 2 degree measurement, 3 level measurement
    override fun onCreateViewHolder(viewGroup: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(viewGroup.context)
        // Any type other than 1, 2 or 3 falls through to the notification layout, including -1
        // from a failed lookup.
        return when (viewType) {
            1 -> SubLevelViewHolder(
                inflater.inflate(
                    R.layout.list_view_item_sub_level, viewGroup, false
                )
            )

            2 -> DegreeViewHolder(
                inflater.inflate(
                    R.layout.list_view_item_degree_measurement, viewGroup, false
                )
            )

            3 -> LevelMeasurementViewHolder(
                inflater.inflate(
                    R.layout.list_view_item_level_measurement, viewGroup, false
                )
            )

            else -> NotificationViewHolder(
                inflater.inflate(
                    R.layout.list_view_item_notification, viewGroup, false
                )
            )
        }
    }

    override fun onBindViewHolder(viewHolder: RecyclerView.ViewHolder, position: Int) {
        // Holders read the cursor's current row, so the cursor must be positioned before dispatch;
        // the move's result is not checked.
        cursor?.moveToPosition(position)
        // Types outside 0 to 3, such as -1, leave the holder unbound.
        when (viewHolder.itemViewType) {
            0 -> (viewHolder as NotificationViewHolder).bind(
                cursor
            )

            1 -> (viewHolder as SubLevelViewHolder).bind(
                cursor
            )

            2 -> (viewHolder as DegreeViewHolder).bind(
                cursor
            )

            3 -> (viewHolder as LevelMeasurementViewHolder).bind(
                cursor
            )
        }
    }

    /**
     * Keeps dataValid in step with the cursor: onChanged marks the data valid, and onInvalidated
     * (raised on deactivate or close) marks it invalid. Both callbacks redraw the whole list.
     */
    private inner class CursorObserver : DataSetObserver() {
        override fun onChanged() {
            super.onChanged()
            dataValid = true
            notifyDataSetChanged()
        }

        override fun onInvalidated() {
            super.onInvalidated()
            dataValid = false
            notifyDataSetChanged()
        }
    }

    inner class NotificationViewHolder(v: View) : RecyclerView.ViewHolder(v) {
        private val titleText: TextView = v.findViewById(R.id.notification_expanded_base_line_one) as TextView
        private val countText: TextView = v.findViewById(R.id.numberText) as TextView

        /**
         * Exposes the outer adapter so that NotificationClickListener can reach the shared
         * listener.
         */
        val adapter: LevelListAdapter
            get() = this@LevelListAdapter

        init {
            // Set once per holder rather than per bind, so the click path must read row data from
            // the view tags, not from fields.
            itemView.setOnClickListener(NotificationClickListener(this))
        }

        /**
         * With a null cursor, empty strings and 0 are shown and tagged; null column strings also
         * become empty strings.
         */
        fun bind(cursor: Cursor?) {
            var SID = ""
            var SName = ""
            var QSResult = 0
            var ExtraField2 = 0L
            if (cursor != null) {
                SID = cursor.getString(cursor.getColumnIndex(DBAccessHelper.sectionIdColumn)) ?: ""
                SName = cursor.getString(cursor.getColumnIndex(DBAccessHelper.sectionNameColumn)) ?: ""
                QSResult = cursor.getInt(cursor.getColumnIndex(DBAccessHelper.qsResultColumn))
                ExtraField2 = cursor.getLong(cursor.getColumnIndex(DBAccessHelper.extraField2Column))
            }

            // Tags carry this row's values with the view itself, because the holder and its
            // listener are reused for other rows.
            itemView.setTag(StringResources.SID, SID)
            itemView.setTag(StringResources.SName, SName)
            itemView.setTag(StringResources.QSResult, QSResult)
            itemView.setTag(StringResources.ExtraField2, ExtraField2)
            titleText.text = SName
            // For the app id "citycontest" the count text is not written, so it keeps whatever
            // text the view already had.
            if (!app.appId.equals("citycontest")) {
                countText.text = SID
            }
        }
    }

    inner class SubLevelViewHolder(v: View) : RecyclerView.ViewHolder(v) {
        private val titleText: TextView = v.findViewById(R.id.listViewTitleText) as TextView
        private val stateImage: SizableImageView = v.findViewById(R.id.sudokuState) as SizableImageView
        private val progressText: TextView = v.findViewById(R.id.numberText) as TextView

        val adapter: LevelListAdapter
            get() = this@LevelListAdapter

        init {
            itemView.setOnClickListener(SubLevelClickListener(this))
        }

        /**
         * Reads nine columns, defaulting to empty strings and zeros when the cursor is null, then
         * tags them all on the row view.
         */
        fun bind(cursor: Cursor?) {
            var GroupID = ""
            var Total = ""
            var QSResult = 0
            var QSState = 0
            var ExtraField1 = ""
            var ExtraField2 = 0L
            var ExtraField02 = 0
            var RewardCount = 0
            var HelpCount = 0

            if (cursor != null) {
                GroupID = cursor.getString(cursor.getColumnIndex(DBAccessHelper.groupIdColumn)) ?: ""
                Total = cursor.getString(cursor.getColumnIndex(DBAccessHelper.totalColumn)) ?: ""
                QSResult = cursor.getInt(cursor.getColumnIndex(DBAccessHelper.qsResultColumn))
                QSState = cursor.getInt(cursor.getColumnIndex(DBAccessHelper.qsStateColumn))
                ExtraField1 = cursor.getString(cursor.getColumnIndex(DBAccessHelper.extraField1Column)) ?: ""
                ExtraField2 = cursor.getLong(cursor.getColumnIndex(DBAccessHelper.extraField2Column))
                ExtraField02 = cursor.getInt(cursor.getColumnIndex(DBAccessHelper.extraField02Column))
                RewardCount = cursor.getInt(cursor.getColumnIndex(DBAccessHelper.rewardCountColumn))
                HelpCount = cursor.getInt(cursor.getColumnIndex(DBAccessHelper.helpCountColumn))
            }

            // The position is captured at bind time. CheckFlag starts as false and is overwritten
            // only for position 1 below.
            itemView.setTag(StringResources.PositionID, adapterPosition)
            itemView.setTag(StringResources.CheckFlag, false)
            itemView.setTag(StringResources.GroupID, GroupID)
            itemView.setTag(StringResources.Total, Total)
            itemView.setTag(StringResources.QSResult, QSResult)
            itemView.setTag(StringResources.QSState, QSState)
            itemView.setTag(StringResources.ExtraField1, ExtraField1)
            itemView.setTag(StringResources.ExtraField2, ExtraField2)
            itemView.setTag(StringResources.ExtraField02, ExtraField02)
            itemView.setTag(StringResources.RewardCount, RewardCount)
            itemView.setTag(StringResources.HelpCount, HelpCount)
            // For GroupID "3" the title becomes the group label text followed by " 3".
            titleText.text = activity.getText(StringResources.group).toString() + " " + GroupID
            // Image choice: position 0 shows checked when QSState is 1 and unlock otherwise;
            // position 1 shows unlock when checked is true and lock otherwise; every later
            // position shows lock.
            if (adapterPosition == 0) {
                if (QSState == 1) {
                    checked = true
                    // Each load falls back to the empty circular patch on error and skips
                    // animation, so a recycled row swaps its image without a fade.
                    Glide.with(app)
                        .load(R.drawable.checked)
                        .apply(RequestOptions().error(R.drawable.empty_color_patch_circular).centerCrop().dontAnimate().disallowHardwareConfig())
                        .into(stateImage.imageView!!)
                } else {
                    checked = false
                    Glide.with(app)
                        .load(R.drawable.unlock)
                        .apply(RequestOptions().error(R.drawable.empty_color_patch_circular).centerCrop().dontAnimate().disallowHardwareConfig())
                        .into(stateImage.imageView!!)
                }
            } else if (adapterPosition == 1) {
                // Position 1's tag carries position 0's checked state, so a click handler can see
                // whether the previous row was complete.
                itemView.setTag(StringResources.CheckFlag, checked)
                if (checked) {
                    Glide.with(app)
                        .load(R.drawable.unlock)
                        .apply(RequestOptions().error(R.drawable.empty_color_patch_circular).centerCrop().dontAnimate().disallowHardwareConfig())
                        .into(stateImage.imageView!!)
                } else {
                    Glide.with(app)
                        .load(R.drawable.lock)
                        .apply(RequestOptions().error(R.drawable.empty_color_patch_circular).centerCrop().dontAnimate().disallowHardwareConfig())
                        .into(stateImage.imageView!!)
                }
            } else {
                Glide.with(app)
                    .load(R.drawable.lock)
                    .apply(RequestOptions().error(R.drawable.empty_color_patch_circular).centerCrop().dontAnimate().disallowHardwareConfig())
                    .into(stateImage.imageView!!)
            }

            // With ExtraField02 = 2 and Total = "10", the text reads "2/10".
            progressText.text = "$ExtraField02/$Total"
        }
    }

    /**
     * Display-only row with no click listener: it shows a section name, an answered count and four
     * shot strings.
     */
    inner class DegreeViewHolder(v: View) : RecyclerView.ViewHolder(v) {
        private val startTimeText: TextView = v.findViewById(R.id.listViewStartTimeText) as TextView
        private val subTitleText: TextView = v.findViewById(R.id.listViewSubTitleText) as TextView
        private val firstText: TextView = v.findViewById(R.id.listViewSubTitleTextFirst) as TextView
        private val secondText: TextView = v.findViewById(R.id.listViewSubTitleTextSecond) as TextView
        private val thirdText: TextView = v.findViewById(R.id.listViewSubTitleTextThird) as TextView
        private val fourthText: TextView = v.findViewById(R.id.listViewSubTitleTextForth) as TextView

        /**
         * A null cursor leaves the blanks and 0 in place, and null strings from the cursor also
         * become empty strings.
         */
        fun bind(cursor: Cursor?) {
            var sectionName = ""
            var answeredCount = 0
            var firstShot = ""
            var secondShot = ""
            var thirdShot = ""
            var forthShot = ""

            if (cursor != null) {
                sectionName = cursor.getString(cursor.getColumnIndex(DBAccessHelper.sectionNameColumn)) ?: ""
                answeredCount = cursor.getInt(cursor.getColumnIndex(DBAccessHelper.answeredCountColumn))
                firstShot = cursor.getString(cursor.getColumnIndex(DBAccessHelper.firstShotColumn)) ?: ""
                secondShot = cursor.getString(cursor.getColumnIndex(DBAccessHelper.secondShotColumn)) ?: ""
                thirdShot = cursor.getString(cursor.getColumnIndex(DBAccessHelper.thirdShotColumn)) ?: ""
                forthShot = cursor.getString(cursor.getColumnIndex(DBAccessHelper.forthShotColumn)) ?: ""
            }

            startTimeText.text = sectionName
            subTitleText.text = "$answeredCount"
            firstText.text = firstShot
            secondText.text = secondShot
            thirdText.text = thirdShot
            fourthText.text = forthShot
        }
    }

    /**
     * Display-only row showing a section name, answered count, total points, user rate and user
     * level.
     */
    inner class LevelMeasurementViewHolder(v: View) : RecyclerView.ViewHolder(v) {
        private val startTimeText: TextView = v.findViewById(R.id.listViewStartTimeText) as TextView
        private val subTitleText: TextView = v.findViewById(R.id.listViewSubTitleText) as TextView
        private val pointsText: TextView = v.findViewById(R.id.listViewSubTitleTextPoints) as TextView
        private val numberText: TextView = v.findViewById(R.id.numberText) as TextView
        private val levelText: TextView = v.findViewById(R.id.levelText) as TextView

        /**
         * Numbers are shown as their plain decimal text; missing strings default to empty.
         */
        fun bind(cursor: Cursor?) {
            var sectionName = ""
            var answeredCount = 0
            var totalPoints = 0
            var userRate = ""
            var userLevel = ""

            if (cursor != null) {
                sectionName = cursor.getString(cursor.getColumnIndex(DBAccessHelper.sectionNameColumn)) ?: ""
                answeredCount = cursor.getInt(cursor.getColumnIndex(DBAccessHelper.answeredCountColumn))
                totalPoints = cursor.getInt(cursor.getColumnIndex(DBAccessHelper.totalPointsColumn))
                userRate = cursor.getString(cursor.getColumnIndex(DBAccessHelper.userRateColumn)) ?: ""
                userLevel = cursor.getString(cursor.getColumnIndex(DBAccessHelper.userLevelColumn)) ?: ""
            }

            startTimeText.text = sectionName
            subTitleText.text = "$answeredCount"
            pointsText.text = "$totalPoints"
            numberText.text = userRate
            levelText.text = userLevel
        }
    }
}
