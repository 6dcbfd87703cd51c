/*
 * Shows one multiple-choice question with four answer views and scores it. pointsLeft starts at 10
 * and falls with each wrong tap, and a correct tap or a used-up question reports the result to the
 * hosting PlayActivity. Question data arrive as fragment arguments read in onCreateView.
 * updateState applies a help that disables two wrong answers at random, and canKeepGuessing
 * decides whether enough answers remain; when too few do, it reveals the correct answer and awards
 * the remaining points.
 */
package com.meldetro.contest.PlayActivity

import android.content.Context
import android.media.MediaPlayer
import android.os.Bundle
import android.os.Handler
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.core.content.ContextCompat
import com.meldetro.contest.ColorResources
import com.meldetro.contest.R
import com.meldetro.contest.Utils.Common
import java.util.HashMap
import java.util.Random

class QuestionPageFragment : Fragment(), View.OnClickListener
{

    private var questionView: TextView? = null
    private var answer1View: TextView? = null
    private var answer2View: TextView? = null
    private var answer3View: TextView? = null
    private var answer4View: TextView? = null
    // Compared by text with each answer view to find the correct one.
    private var correctAnswer: String? = null
    var sectionId: String? = null
        private set
    var questionId: String? = null
        private set
    lateinit var app : Common
    // Only onClick lowers it, in the steps 10, 5, 1, 0.
    var pointsLeft = 10
        private set
    var playActivity : PlayActivity? = null
        private set

    private lateinit var context: Context
    private var viewCache: HashMap<Int, View>? = null


    companion object {}

    override fun onSaveInstanceState(outState: Bundle)
    {
        // State is not saved.
    }

    fun clearViewCache()
    {
        viewCache?.clear()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View
    {

        // The host must be a PlayActivity, the application must be a Common, and the arguments
        // bundle must be set, or these casts and !! calls throw.
        playActivity = activity as PlayActivity?
        context = playActivity!!.applicationContext
        app = context as Common

        val view = activity!!.layoutInflater.inflate(R.layout.fragment_play_screen, null)
        val args = arguments!!
        // Expected argument keys are QID, SID, CorrectAnswer, Question and Answer1 to Answer4; a
        // missing key leaves its value null.
        questionId = args.getString("QID")
        sectionId = args.getString("SID")
        correctAnswer = args.getString("CorrectAnswer")

        questionView = view!!.findViewById(R.id.mWelcomeText1View)
        questionView!!.setText(args.getString("Question"))

        answer1View = view.findViewById(R.id.mAnswer1TextView)
        answer1View!!.setText(args.getString("Answer1"))
        answer1View!!.setOnClickListener(this)

        answer2View = view.findViewById(R.id.mAnswer2TextView)
        answer2View!!.setText(args.getString("Answer2"))
        answer2View!!.setOnClickListener(this)

        answer3View = view.findViewById(R.id.mAnswer3TextView)
        answer3View!!.setText(args.getString("Answer3"))
        answer3View!!.setOnClickListener(this)

        answer4View = view.findViewById(R.id.mAnswer4TextView)
        answer4View!!.setText(args.getString("Answer4"))
        answer4View!!.setOnClickListener(this)

        return view
    }

    fun updateState(helpType : Int)
    {
        // helpType 1 spends one from app.orientationState and any other value spends one from
        // app.screenState; the rest of the work is the same for both.
        if (helpType == 1)
        {
            app.orientationState--
            if (canKeepGuessing())
            {
                // Each loop retries random positions 1 to 4 until tryDisableAnswer hits an enabled
                // wrong answer. With three or more answers enabled and only one of them correct,
                // two such answers exist, so both loops end. The next-question step then receives
                // 0 points.
                val rand = Random()
                while (!tryDisableAnswer(rand.nextInt(4) + 1));
                while (!tryDisableAnswer(rand.nextInt(4) + 1));
                postNextQuestion(0)
            } else
            {
                // Here canKeepGuessing has already revealed the answer and added pointsLeft, so
                // that value is passed on.
                postNextQuestion(pointsLeft)
            }
        } else
        {
            app.screenState--
            if (canKeepGuessing())
            {
                val rand = Random()
                while (!tryDisableAnswer(rand.nextInt(4) + 1));
                while (!tryDisableAnswer(rand.nextInt(4) + 1));
                postNextQuestion(0)
            } else
            {
                postNextQuestion(pointsLeft)
            }
        }
    }

    override fun onClick(view: View)
    {


        val tv = view as TextView

        // A correct tap locks all four answers, colours the tapped one green, and reports status 1
        // with the current pointsLeft, which is also added to the total.
        if (tv.text == correctAnswer)
        {
            // The sound preference defaults to on, and a failure to start the player is swallowed.
            if (app.sharedPreferences.getBoolean(Common.soundKey(), true))
            {

                try
                {
                    val player: MediaPlayer? = this.playActivity?.getMediaPlayer()
                    if (player != null) player.start()
                } catch (e: Exception)
                {
                    e.stackTrace
                }

            }
            answer1View?.isEnabled = false
            answer2View?.isEnabled = false
            answer3View?.isEnabled = false
            answer4View?.isEnabled = false
            tv.setTextColor(ContextCompat.getColor(context!!, ColorResources.cat_green))
            playActivity?.setAnswerState(1, pointsLeft, questionId)

            playActivity?.postUpdate()
            playActivity?.addPoints(pointsLeft)
        } else
        {
            // A wrong tap lowers pointsLeft from 10 to 5, 5 to 1 or 1 to 0 and reports status 0
            // with the new value. At 0 it reports status 1 and adds 0 points.
            when (pointsLeft)
            {
                10 ->
                {
                    pointsLeft -= 5
                    playActivity?.setAnswerState(0, pointsLeft, questionId)
                }
                5 ->
                {
                    pointsLeft -= 4
                    playActivity?.setAnswerState(0, pointsLeft, questionId)
                }
                1 ->
                {
                    pointsLeft -= 1
                    playActivity?.setAnswerState(0, pointsLeft, questionId)
                }
                0 ->
                {
                    playActivity?.setAnswerState(1, pointsLeft, questionId)
                    playActivity?.postUpdate()
                    playActivity?.addPoints(pointsLeft)
                }
            }
            // The wrong answer turns red and is disabled, so it can't be tapped again or chosen by
            // tryDisableAnswer.
            tv.setTextColor(ContextCompat.getColor(context!!, ColorResources.cat_red))
            view.setEnabled(false)
        }
    }

    // Disables answer 1 to 4 and returns true only if it is enabled and not the correct one. The
    // correct answer, an already disabled answer or any other number returns false.
    private fun tryDisableAnswer(answerNumber: Int): Boolean
    {
        if (answerNumber == 1)
        {
            if (correctAnswer == answer1View?.text)
            {
                return false
            } else if (answer1View?.isEnabled != true)
            {
                return false
            } else
            {
                answer1View?.setEnabled(false)
                return true
            }
        } else if (answerNumber == 2)
        {
            if (correctAnswer == answer2View?.text)
            {
                return false
            } else if (answer2View?.isEnabled != true)
            {
                return false
            } else
            {
                answer2View?.setEnabled(false)
                return true
            }
        } else if (answerNumber == 3)
        {
            if (correctAnswer == answer3View?.text)
            {
                return false
            } else if (answer3View?.isEnabled != true)
            {
                return false
            } else
            {
                answer3View?.setEnabled(false)
                return true
            }
        } else if (answerNumber == 4)
        {
            if (correctAnswer == answer4View?.text)
            {
                return false
            } else if (answer4View?.isEnabled != true)
            {
                return false
            } else
            {
                answer4View?.setEnabled(false)
                return true
            }
        }
        return false
    }

    // Counts the enabled answers; more than two returns true with no side effects.
    fun canKeepGuessing(): Boolean
    {
        var left = 0
        if (answer1View?.isEnabled == true)
        {
            left += 1
        }
        if (answer2View?.isEnabled == true)
        {
            left += 1
        }
        if (answer3View?.isEnabled == true)
        {
            left += 1
        }
        if (answer4View?.isEnabled == true)
        {
            left += 1
        }
        if (left > 2)
        {
            return true
        } else
        {
            // With two or fewer left, it ends the question: the correct answer turns green, all
            // four are locked, the media player starts and pointsLeft is added. For example, a
            // help used after two wrong taps finds two answers left and adds 1.
            if (correctAnswer == answer1View?.text)
            {
                answer1View?.setTextColor(ContextCompat.getColor(context!!, ColorResources.cat_green))
            } else if (correctAnswer == answer2View?.text)
            {
                answer2View?.setTextColor(ContextCompat.getColor(context!!, ColorResources.cat_green))
            } else if (correctAnswer == answer3View?.text)
            {
                answer3View?.setTextColor(ContextCompat.getColor(context!!, ColorResources.cat_green))
            } else if (correctAnswer == answer4View?.text)
            {
                answer4View?.setTextColor(ContextCompat.getColor(context!!, ColorResources.cat_green))
            }
            answer1View?.isEnabled = false
            answer2View?.isEnabled = false
            answer3View?.isEnabled = false
            answer4View?.isEnabled = false

            try
            {
                val player : MediaPlayer? = this.playActivity?.getMediaPlayer()
                if (player != null) player.start()
            } catch (e: Exception)
            {
                e.stackTrace
            }
            playActivity?.addPoints(pointsLeft)
            return false
        }
    }

    private fun postNextQuestion(questionPoints: Int)
    {
        // Handler() binds to the calling thread's Looper, so this must be called on a thread that
        // has one. SectionUpdateThread receives this fragment and the points.
        val nextHandler = Handler()
        nextHandler.post(SectionUpdateThread(this, questionPoints))
    }

    override fun onDestroyView()
    {
        super.onDestroyView()
        clearViewCache()
    }
}
