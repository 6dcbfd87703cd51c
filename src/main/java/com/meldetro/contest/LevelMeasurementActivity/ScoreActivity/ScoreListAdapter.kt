/*
 * onCreateViewHolder inflates the same list_view_item_score layout for every type; the holders
 * differ only in the click listener they set. RowViewHolder.bind copies a row into data and into
 * the tags of itemView and valueText, which MainScoreActivity.onClickButton reads back. Holders
 * are inner, so they reach the adapter's activity and clickListener. getHost chooses the login
 * helper by the type of the host activity.
 */
package com.meldetro.contest.LevelMeasurementActivity.ScoreActivity

import android.app.Activity
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.meldetro.contest.ChallengeActivity.ChallengeMainActivity
import com.meldetro.contest.R
import com.meldetro.contest.LevelMeasurementActivity.MainScoreActivity.MainScoreActivity
import com.meldetro.contest.StringResources
import com.meldetro.contest.animation.BaseClickListener
import org.json.JSONArray
import org.json.JSONObject

/**
 * The rows of the score, challenge and game lists, one JSON object each. A row's "Type" picks its
 * holder: 0 login, 2 store link, 3 challenge request, 4 a board of the main score screen, any other
 * a player, score or game. Taps hand the row to clickListener.
 */
class ScoreListAdapter(
    context: Context,
    private var items: JSONArray,
    val activity: Activity,
    flag: String,
    val clickListener: BaseClickListener
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Only swaps the backing array; no notify call is made, so the list redraws only once the
     * adapter is notified.
     */
    fun setItems(items: JSONArray) {
        this.items = items
    }

    override fun getItemCount() = items.length()

    /**
     * A missing row or a missing Type both give 1, the player holder. {"Type":4} gives 4, while {}
     * gives 1.
     */
    override fun getItemViewType(position: Int) = items.optJSONObject(position)?.optInt("Type", 1) ?: 1

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.list_view_item_score, parent, false)
        return when (viewType) {
            0 -> LoginViewHolder(view)
            2 -> ActionViewHolder(view)
            3 -> ChallengeRequestViewHolder(view)
            4 -> MoreViewHolder(view)
            else -> ChallengeUserViewHolder(view)
        }
    }

    /**
     * The cast holds because every holder made above extends RowViewHolder. A non-object entry
     * binds as an empty object, so all three texts show "".
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as RowViewHolder).bind(items.optJSONObject(position) ?: JSONObject())
    }

    abstract inner class RowViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val adapter: ScoreListAdapter
            get() = this@ScoreListAdapter
        /**
         * The last bound row; login and share listeners read it through the holder.
         */
        var data = JSONObject()
        private val titleText = view.findViewById<TextView>(R.id.listViewTitleText)
        private val subTitleText = view.findViewById<TextView>(R.id.listViewSubTitleText)
        protected val valueText: TextView = view.findViewById(R.id.numberText)

        open fun bind(row: JSONObject) {
            data = row
            itemView.tag = row
            valueText.tag = row
            // Name, else SName, else Title, the first of them that is not empty.
            titleText.text = first(row, "Name", "SName", "Title")
            subTitleText.text = first(row, "UserLevel", "CountryName", "Description")
            // A row with TotalPoints 0 shows "0", because the string "0" is not empty.
            valueText.text = first(row, "TotalPoints", "UserRate")
        }

        /**
         * optString gives "" for absent keys, so {"Title":"X"} yields "X" and a row with none of
         * the keys yields "".
         */
        private fun first(row: JSONObject, vararg keys: String) =
            keys.map { row.optString(it) }.firstOrNull { it.isNotEmpty() } ?: ""
    }

    inner class LoginViewHolder(view: View) : RowViewHolder(view) {
        init {
            itemView.setOnClickListener(FacebookLoginClickListener(this))
        }

        override fun bind(row: JSONObject) {
            super.bind(row)
            // Replaces the row's value text with the logout or login label, chosen by the login
            // state at bind time.
            valueText.setText(if (FacebookLoginHelper.isLoggedIn()) StringResources.Log_out else StringResources.Login_with_Facebook)
        }
    }

    inner class ChallengeRequestViewHolder(view: View) : RowViewHolder(view) {
        init {
            itemView.setOnClickListener(ShareClickListener(this))
        }
    }

    inner class ChallengeUserViewHolder(view: View) : RowViewHolder(view) {
        init {
            itemView.setOnClickListener(ShareImageClickListener(this))
        }
    }

    inner class ActionViewHolder(view: View) : RowViewHolder(view) {
        init {
            itemView.setOnClickListener(ShareLinkClickListener(this))
        }
    }

    inner class MoreViewHolder(view: View) : RowViewHolder(view) {
        init {
            // On MainScoreActivity the row and its value text get separate listeners; on any other
            // host the row gets a share-text listener.
            if (activity is MainScoreActivity) {
                itemView.setOnClickListener(MainScoreTapListener(adapter))
                valueText.setOnClickListener(MainScoreClickListener(adapter))
            } else {
                itemView.setOnClickListener(ShareTextClickListener(this))
            }
        }
    }

    companion object {
        /**
         * The tag RowLoginCallback uses when it logs login events.
         */
        const val tagName = "ScoreListAdapter"

        /** The screen whose login helper handles a login started from a row. */
        fun getHost(adapter: ScoreListAdapter): FacebookLoginHelper? = when (val host = adapter.activity) {
            is ScoreActivity -> host.facebookHelper
            is MainScoreActivity -> host.facebookHelper
            is ChallengeMainActivity -> host.facebookHelper
            else -> null
        }
    }
}
