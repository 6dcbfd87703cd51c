/*
 * Activity extension properties that call findViewById on every read, with no caching, so each one
 * finds the view in whatever layout the receiving activity currently shows.
 */
package kotlinx.android.synthetic.main.activity_sub_main

import android.app.Activity
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.meldetro.contest.R

// The views of layout activity_sub_main, by their ids, as Kotlin Android Extensions gave them.
val Activity.mRecyclerView: RecyclerView get() = findViewById(R.id.mRecyclerView)
val Activity.mProgressView: View get() = findViewById(R.id.mProgressView)
val Activity.mLevelButtonView: View get() = findViewById(R.id.mLevelButtonView)
val Activity.mScoreButtonView: View get() = findViewById(R.id.mScoreButtonView)
val Activity.mFetchMoreLayoutView: View get() = findViewById(R.id.mFetchMoreLayoutView)
val Activity.mTextTitleView: TextView get() = findViewById(R.id.mTextTitleView)
val Activity.mTextLabelView: TextView get() = findViewById(R.id.mTextLabelView)
