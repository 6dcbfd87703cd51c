/*
 * Hosts the settings screens in one content frame, showing a single fragment at a time through
 * replace transactions and tagging each so it can be found again. currentFragment holds a numeric
 * id for the shown screen, which onSaveInstanceState writes to the bundle and onCreate reads back
 * to rebuild the matching fragment. onBackPressed walks a fixed hierarchy by checking which tagged
 * fragment is visible. showFragment switches screens by its own numeric ids, while
 * setCurrentFragment updates the saved id separately.
 */
package com.meldetro.contest.SettingActivity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView

import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.FragmentTransaction

import com.meldetro.contest.R
import com.meldetro.contest.Utils.BaseApplication
import com.meldetro.contest.c.TypefaceLoader

class SettingsActivity : AppCompatActivity() {

    private lateinit var appContext: Context
    private lateinit var contentFrame: FrameLayout
    private lateinit var contestApp: BaseApplication

    private var titleView: TextView? = null

    /**
     * Starts at MAIN_FRAGMENT and changes only through setCurrentFragment, onBackPressed or the
     * fresh-start branch of onCreate; whatever it holds is what gets saved.
     */
    private var currentFragment = MAIN_FRAGMENT

    /**
     * PRIVACY_FRAGMENT and contentFragmentId both read CONTENT_FRAGMENT, so privacy and content
     * share id 4.
     */
    companion object SettingsCompanion {
        private const val MAIN_FRAGMENT = 0
        private const val FIRST_FRAGMENT = 1

        /**
         * ABOUT_FRAGMENT and CREDITS_FRAGMENT are public vars, so reassigning them changes what
         * the getters return and which saved id onCreate matches.
         */
        var ABOUT_FRAGMENT = 2
        private var INFO_FRAGMENT = 3
        private var CONTENT_FRAGMENT = 4
        var CREDITS_FRAGMENT = 5

        val PRIVACY_FRAGMENT: Int
            get() = CONTENT_FRAGMENT

        val aboutFragmentId: Int
            get() = ABOUT_FRAGMENT

        val infoFragmentId: Int
            get() = INFO_FRAGMENT

        val contentFragmentId: Int
            get() = CONTENT_FRAGMENT

        val creditsFragmentId: Int
            get() = CREDITS_FRAGMENT

    }

    /**
     * Records the id for state saving only; the displayed fragment is not changed.
     */
    fun setCurrentFragment(fragmentId: Int) {
        currentFragment = fragmentId
    }

    /**
     * Matches its own literals, 5 About, 6 Info, 7 privacy policy and 8 Credits, which differ from
     * the companion ids (CREDITS_FRAGMENT is 5, which here opens About); any other id does
     * nothing, and currentFragment is left untouched.
     */
    fun showFragment(fragmentId: Int) {

        when (fragmentId) {
            5 -> {
                var fragmentTransaction: FragmentTransaction = supportFragmentManager.beginTransaction()
                // Tags are built by concatenation, here SettingsAboutFragment; onBackPressed and
                // the restore path rely on these exact strings.
                fragmentTransaction.replace(R.id.content_frame, AboutPreferenceFragment(), "Settings" + "About" + "Fragment")
                fragmentTransaction.commit()
            }

            8 -> {
                var fragmentTransaction: FragmentTransaction = supportFragmentManager.beginTransaction()
                fragmentTransaction.replace(R.id.content_frame, CreditsFragment(), "Settings" + "Credits" + "Fragment")
                fragmentTransaction.commit()
            }

            6 -> {
                var fragmentTransaction: FragmentTransaction = supportFragmentManager.beginTransaction()
                fragmentTransaction.replace(R.id.content_frame, InfoSettingsFragment(), "Settings" + "Info" + "Fragment")
                fragmentTransaction.commit()
            }

            7 -> {
                var fragmentTransaction: FragmentTransaction = supportFragmentManager.beginTransaction()
                // The privacy policy screen carries the Content tag, which is the tag
                // onBackPressed looks up for it.
                fragmentTransaction.replace(R.id.content_frame, PrivacyPolicyFragment(), "Settings" + "Content" + "Fragment")
                fragmentTransaction.commit()
            }
        }
    }

    /**
     * Logs the request code, result code and intent, then defers to the superclass.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        BaseApplication.playFlags.log("SettingActivity", "onActivityResult($requestCode,$resultCode,$data")
        super.onActivityResult(requestCode, resultCode, data)
    }

    /**
     * Back steps up one level. Main leaves the activity, Info returns to About, and Content or
     * Credits return to Info. Anything else returns to main. Each branch needs its fragment found
     * by tag and its isVisible to return true.
     */
    override fun onBackPressed() {

        // Casting the lookup to MainSettingsFragment? requires that only that type ever uses this
        // tag, otherwise the cast throws.
        val settings = supportFragmentManager.findFragmentByTag("Settings" + "Fragment") as MainSettingsFragment?
        if (settings != null && settings.isVisible){
            // No transaction here calls addToBackStack, so default back handling finishes the
            // activity rather than popping a fragment.
            super.onBackPressed()
        }else {
            val settingsInfo =
                supportFragmentManager.findFragmentByTag("Settings" + "Info" + "Fragment") as InfoSettingsFragment?
            if (settingsInfo != null && settingsInfo.isVisible) {
                currentFragment = ABOUT_FRAGMENT
                var fragmentTransaction: FragmentTransaction = supportFragmentManager.beginTransaction()
                fragmentTransaction.replace(R.id.content_frame, AboutPreferenceFragment(), "Settings" + "About" + "Fragment")
                fragmentTransaction.commit()
            } else {

                val settingsContent = supportFragmentManager.findFragmentByTag("Settings" + "Content" + "Fragment") as PrivacyPolicyFragment?
                val settingsCredits = supportFragmentManager.findFragmentByTag("Settings" + "Credits" + "Fragment") as CreditsFragment?
                if ((settingsContent != null) && settingsContent.isVisible || (settingsCredits != null) && settingsCredits.isVisible ) {
                    currentFragment = INFO_FRAGMENT
                    var fragmentTransaction: FragmentTransaction = supportFragmentManager.beginTransaction()
                    fragmentTransaction.replace(R.id.content_frame, InfoSettingsFragment(), "Settings" + "Info" + "Fragment")
                    fragmentTransaction.commit()
                } else {
                    // From About, none of the checked tags is visible, so back lands here and
                    // shows the main screen.
                    currentFragment = MAIN_FRAGMENT
                    var fragmentTransaction: FragmentTransaction = supportFragmentManager.beginTransaction()
                    fragmentTransaction.replace(R.id.content_frame, MainSettingsFragment(), "Settings" + "Fragment")
                    fragmentTransaction.commit()
                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // The cast requires the application object to be a BaseApplication, else onCreate throws
        // ClassCastException.
        appContext = this.applicationContext
        contestApp = appContext as BaseApplication

        // Applied before super.onCreate and setContentView so the inflated layout uses this theme.
        setTheme(R.style.AppTheme)

        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_setting)
        var settingsToolbar: Toolbar =findViewById<View>(R.id.toolbar) as Toolbar
        // The toolbar's own title is blanked and hidden; the separate title TextView below gets
        // its own typeface.
        settingsToolbar.title=""
        setSupportActionBar(settingsToolbar)
        supportActionBar?.apply {
            setDisplayHomeAsUpEnabled(true)
            setDisplayShowHomeEnabled(true)
            setDisplayShowTitleEnabled(false)

        }
        settingsToolbar.setNavigationOnClickListener(BackClickListener(this))

        titleView = findViewById<View>(R.id.title) as TextView
        titleView?.typeface = TypefaceLoader.Instance.loadTypeface(this, "NotoKufiArabic-Bold")

        contentFrame = findViewById<View>(R.id.content_frame) as FrameLayout

        // On recreation the saved id picks the fragment that replaces whatever the fragment
        // manager restored; an id outside 0 and 2 to 5 adds nothing. currentFragment itself is not
        // assigned here, so it keeps its initial MAIN_FRAGMENT value.
        if (savedInstanceState != null) {
            // getInt returns 0 when the key is missing, which equals MAIN_FRAGMENT.
            val currentFragmentID = savedInstanceState.getInt("currentFragment")
            if(currentFragmentID == MAIN_FRAGMENT) {
                var fragmentTransaction: FragmentTransaction = supportFragmentManager.beginTransaction()
                fragmentTransaction.replace(R.id.content_frame, MainSettingsFragment(), "Settings" + "Fragment")
                fragmentTransaction.commit()
            }else if(currentFragmentID == ABOUT_FRAGMENT){
                var fragmentTransaction: FragmentTransaction = supportFragmentManager.beginTransaction()
                fragmentTransaction.replace(R.id.content_frame, AboutPreferenceFragment(), "Settings" + "About" + "Fragment")
                fragmentTransaction.commit()
            } else if(currentFragmentID == INFO_FRAGMENT){
                var fragmentTransaction: FragmentTransaction = supportFragmentManager.beginTransaction()
                fragmentTransaction.replace(R.id.content_frame, InfoSettingsFragment(), "Settings" + "Info" + "Fragment")
                fragmentTransaction.commit()
            } else if(currentFragmentID == CONTENT_FRAGMENT){
                var fragmentTransaction: FragmentTransaction = supportFragmentManager.beginTransaction()
                fragmentTransaction.replace(R.id.content_frame, PrivacyPolicyFragment(), "Settings" + "Content" + "Fragment")
                fragmentTransaction.commit()
            } else if(currentFragmentID == CREDITS_FRAGMENT){
                var fragmentTransaction: FragmentTransaction = supportFragmentManager.beginTransaction()
                fragmentTransaction.replace(R.id.content_frame, CreditsFragment(), "Settings" + "Credits" + "Fragment")
                fragmentTransaction.commit()
            }
        }else{
            // A fresh start always opens the main screen.
            currentFragment = MAIN_FRAGMENT
            var fragmentTransaction: FragmentTransaction = supportFragmentManager.beginTransaction()
            fragmentTransaction.replace(R.id.content_frame, MainSettingsFragment(), "Settings" + "Fragment")
            fragmentTransaction.commit()
        }
    }

    override fun onResume() {
        super.onResume()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        // Read back by onCreate under the same currentFragment key.
        outState.putInt("currentFragment", currentFragment)
        super.onSaveInstanceState(outState)
    }
}
