/*
 * Shows one multiple-choice question from a JSON object and scores the taps on its four answer
 * views. A correct tap plays a sound, locks every answer and reports the remaining points to
 * ChallengePlayActivity. Each wrong tap lowers the points, marks that answer red and disables it.
 * onCreateView must run first, because it sets the activity and Common references that onClick
 * uses.
 */
package com.meldetro.contest.ChallengeActivity

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import com.meldetro.contest.ColorResources
import com.meldetro.contest.R
import com.meldetro.contest.Utils.Common
import com.meldetro.contest.Views.FontTextView
import org.json.JSONObject

class PlayScreenFragment : Fragment(), View.OnClickListener   {

    private var appContext: Context? = null
    private var questionId: String? = null
    private var correctAnswer: String? = null
    private var playActivity : ChallengePlayActivity? = null
    private var questionJson : JSONObject? = null
    /**
     * Points a correct answer is still worth. This starts at 10, is lowered by each wrong tap in
     * onClick, and is passed to setPageState and addPoints.
     */
    private var  points = 10
    /**
     * Assigned in onCreateView by casting the application context, and read in onClick for the
     * sound preference.
     */
    lateinit var app: Common

    fun setQuestionJson(questionJson: JSONObject){
        this.questionJson = questionJson
        // Also saved as a string in the arguments, so that onViewCreated can rebuild the question
        // when a recreated fragment has a null field.
        arguments = Bundle().apply { putString("Question", questionJson.toString()) }
    }


    companion object Factory{
        /**
         * The question must be set before onViewCreated reads it. create() does that for a new
         * fragment, and a fragment the system recreates reads it back from its arguments.
         */
        fun create(jsonObject: JSONObject): PlayScreenFragment {
            val fragment = PlayScreenFragment();
            fragment.setQuestionJson(jsonObject);
            return fragment
        }
    }

    override fun onClick(view: View?) {
        // Whether an answer is right is decided only by comparing the tapped view's text with the
        // CorrectAnswer string.
        val textView = view as TextView?
        if (textView?.text == correctAnswer) {
            // Sound counts as enabled when the preference key has never been written.
            if (app.sharedPreferences.getBoolean(Common.PlayFlags.getSoundEnabledKey(), true)) {
                try {
                    playActivity?.getMediaPlayer()?.start()
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
            // Locking all four answers after a correct tap stops later taps from reaching this
            // branch again and adding the points twice.
            this.view?.findViewById<FontTextView>(R.id.mAnswer1TextView)?.isEnabled = false
            this.view?.findViewById<FontTextView>(R.id.mAnswer2TextView)?.isEnabled = false
            this.view?.findViewById<FontTextView>(R.id.mAnswer3TextView)?.isEnabled = false
            this.view?.findViewById<FontTextView>(R.id.mAnswer4TextView)?.isEnabled = false
            textView?.setTextColor(ContextCompat.getColor(appContext!!, ColorResources.cat_green))
                // State 1 with the current points marks the question as solved. For example, after
                // one wrong tap it reports 5.
                playActivity?.setPageState(1, points, questionId)
            playActivity?.postInitialUpdate()
            playActivity?.addPoints(points)

        } else {
            // Each wrong answer lowers what the question is still worth: 10 -> 5 -> 1 -> 0
            when (points) {
                // When points is already 0, no branch matches, so points stays 0 and setPageState
                // is not called again.
                10 -> {
                    points -= 5
                    playActivity?.setPageState(0, points, questionId)
                }
                5 -> {
                    points -= 4
                    playActivity?.setPageState(0, points, questionId)
                }
                1 -> {
                    points -= 1
                    playActivity?.setPageState(0, points, questionId)
                }

            }
          textView?.setTextColor(ContextCompat.getColor(appContext!!, ColorResources.cat_red))
            // Only the tapped wrong answer is disabled, so the other answers can still be tried.
            view?.isEnabled = false
        }
    }




    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflate the layout for this fragment

        playActivity = activity as ChallengePlayActivity?
        appContext = playActivity?.applicationContext
        // The application object must be a Common, or this cast throws.
        app = appContext as Common

        return inflater.inflate(R.layout.fragment_play_screen, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The field set by create() is used first. The arguments copy is parsed only when the
        // field is null, as after recreation.
        questionJson = questionJson ?: arguments?.getString("Question")?.let { JSONObject(it) }
        questionId = questionJson?.optString("QID")
        correctAnswer = questionJson?.optString("CorrectAnswer")
        val mQuestion: FontTextView? = requireView().findViewById(R.id.mWelcomeText1View)
        if (mQuestion != null) {
            mQuestion.text = questionJson?.optString("Question")
        }

        val mAnswer1: FontTextView? = requireView().findViewById(R.id.mAnswer1TextView)
        if (mAnswer1 != null) {
            mAnswer1.text = questionJson?.optString("Answer1")
        }
        // All four answer views share this fragment as their listener, so onClick tells them apart
        // only by their text.
        mAnswer1?.setOnClickListener(this)

        val mAnswer2: FontTextView? = requireView().findViewById(R.id.mAnswer2TextView)
        if (mAnswer2 != null) {
            mAnswer2.text = questionJson?.optString("Answer2")
        }
        mAnswer2?.setOnClickListener(this)

        val mAnswer3: FontTextView? = requireView().findViewById(R.id.mAnswer3TextView)
        if (mAnswer3 != null) {
            mAnswer3.text = questionJson?.optString("Answer3")
        }
        mAnswer3?.setOnClickListener(this)

        val mAnswer4: FontTextView? = requireView().findViewById(R.id.mAnswer4TextView)
        if (mAnswer4 != null) {
            mAnswer4.text = questionJson?.optString("Answer4")
        }
        mAnswer4?.setOnClickListener(this)

    }



    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onSaveInstanceState(outState: Bundle) {
    }

}
