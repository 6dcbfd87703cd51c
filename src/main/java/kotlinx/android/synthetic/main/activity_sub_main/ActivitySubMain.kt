package kotlinx.android.synthetic.main.activity_sub_main

import android.app.Activity
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.meldetro.contest.ViewIds

// The views of layout activity_sub_main, by their ids, as Kotlin Android Extensions gave them.
val Activity.mRecyclerView: RecyclerView get() = findViewById(ViewIds.mRecyclerView)
val Activity.mProgressView: View get() = findViewById(ViewIds.mProgressView)
val Activity.mLevelButtonView: View get() = findViewById(ViewIds.mLevelButtonView)
val Activity.mScoreButtonView: View get() = findViewById(ViewIds.mScoreButtonView)
val Activity.mFetchMoreLayoutView: View get() = findViewById(ViewIds.mFetchMoreLayoutView)
val Activity.mTextTitleView: TextView get() = findViewById(ViewIds.mTextTitleView)
val Activity.mTextLabelView: TextView get() = findViewById(ViewIds.mTextLabelView)
