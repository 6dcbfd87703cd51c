/*
 * Builds and shows a bottom-sheet login dialog from its constructor and serves as the
 * FacebookCallback for the login it starts. A successful Facebook login posts LoginSuccessRunnable
 * after one second, and that runnable calls registerUser. registerUser shows a PleaseWaitDialog
 * tagged "registerNewUser" and posts the profile through Volley. ProfileSaveListener and
 * ProfileSaveErrorListener then dismiss that dialog by the same tag, and on success dismissDialog
 * closes the sheet and notifies the click listener. Separate helper classes reach the private
 * methods through the companion functions.
 */
package com.meldetro.contest.Views

import android.content.pm.PackageManager
import android.os.Handler
import android.view.LayoutInflater
import android.view.View
import android.widget.Spinner
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.android.volley.Request
import com.facebook.FacebookCallback
import com.facebook.FacebookException
import com.facebook.Profile
import com.facebook.login.LoginManager
import com.facebook.login.LoginResult
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.meldetro.contest.ChallengeActivity.SpinnerAdapter
import com.meldetro.contest.R
import com.meldetro.contest.LevelMeasurementActivity.ScoreActivity.FacebookLoginHelper
import com.meldetro.contest.StringResources
import com.meldetro.contest.Utils.Common
import com.meldetro.contest.Utils.RequestManager
import com.meldetro.contest.animation.BaseClickListener
import com.meldetro.contest.b.PleaseWaitDialog
import com.meldetro.contest.network.ParamStringRequest
import org.json.JSONArray
import org.json.JSONException
import java.util.Arrays
import java.util.HashMap

/**
 * Login bottom sheet that also receives the Facebook login result. When
 * FacebookLoginHelper.isLoggedIn() is true it shows the country picker and a log-out label instead
 * of a plain login prompt.
 */
class LoginBottomSheet(val mContext: AppCompatActivity, cancel: Boolean, private val mFacebookCallbackProvider: FacebookLoginHelper?, private val mJSONArrayCountry: JSONArray,
                       private val mItemClickListener1: BaseClickListener?) : FacebookCallback<LoginResult> {
    private val packageManager: PackageManager = mContext.packageManager
    val application: Common = mContext.application as Common
    private var mCountrySpinner: Spinner? = null
    /**
     * Index in mJSONArrayCountry of the saved country; it stays 0 when nothing matches, so the
     * spinner then shows the first row.
     */
    private var mSelectedCountryIndex: Int = 0
    var pendingCountryChange: Boolean = true // This will remove initial change notification on spinner change listener

    private val loginDialog: BottomSheetDialog = BottomSheetDialog(mContext)

    init {
        val contentView = LayoutInflater.from(mContext).inflate(R.layout.bottom_sheet_login, null)
        mCountrySpinner = contentView.findViewById<View>(R.id.mCountrySpinnerView) as Spinner
        val loginTextView = contentView.findViewById<View>(R.id.mLoginTextView) as TextView
        loginTextView.setOnClickListener(ActionClickListener(this))

        // Only an existing session shows the country layout and turns the login label into a
        // log-out label; otherwise the spinner is never filled.
        if (FacebookLoginHelper.isLoggedIn()) {
            contentView.findViewById<View>(R.id.mCountryLayout).visibility = View.VISIBLE
            (contentView.findViewById<View>(R.id.mTitleTextView) as TextView).setText(StringResources.change_your_country)
            loginTextView.setText(StringResources.Log_out)
            populateCountrySpinner()
        }

        loginDialog.setContentView(contentView)
        loginDialog.setCancelable(cancel)
        loginDialog.setOnKeyListener(BackKeyListener(this, cancel))

        // The dialog is shown inside init, so constructing the object is enough; the companion
        // show() relies on this and discards the instance.
        loginDialog.show()

    }

    /**
     * Works only when a click listener was passed; otherwise the sheet stays open. The listener
     * receives a fresh View built from mContext, not a view from the sheet.
     */
    fun dismissDialog() {
        if (mItemClickListener1 != null) {
            try {
                loginDialog.dismiss()
                mItemClickListener1.onDebouncedClick(View(mContext))
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

    }

    private fun populateCountrySpinner() {

        try {
            val listCount = mJSONArrayCountry.length()
            for (index in 0 until listCount) {
                val countryInfoObject = mJSONArrayCountry.getJSONObject(index)
                // The default "0" stands for no saved country. If several entries match, the last
                // one wins; for example, saved "5" with IDs ["3","5","7"] gives index 1.
                val currentCountryID = application.preferences.getString(Common.PlayFlags.getSFKey(), "0")
                if (currentCountryID == countryInfoObject.optString("ID")) {
                    mSelectedCountryIndex = index
                }
            }

        } catch (e: JSONException) {
            e.printStackTrace()
        }

        val lanAdapter = SpinnerAdapter(mContext, mJSONArrayCountry)
        mCountrySpinner!!.setAdapter(lanAdapter)
        // The selection is set before the listener is attached, and the initial callback the
        // spinner still delivers is swallowed by pendingCountryChange.
        mCountrySpinner!!.setSelection(mSelectedCountryIndex)
        mCountrySpinner!!.setOnItemSelectedListener(CountrySelectionListener(this))
    }

    private fun loginWithFacebook() {
        // Registers this sheet on the callback manager taken from mFacebookCallbackProvider, so
        // the result returns to onSuccess, onCancel or onError; it requires a non-null provider.
        LoginManager.getInstance().registerCallback(mFacebookCallbackProvider?.loginManager!!, this)
        LoginManager.getInstance().logInWithReadPermissions(
                mContext, Arrays.asList("public_profile"))
    }


    /**
     * Requires Profile.getCurrentProfile() to be non-null; both callers check it first. The tag
     * "registerNewUser" must match the one the response listeners pass to dismissFragment.
     */
    private fun registerUser() {
        val dialogFragment = PleaseWaitDialog()
        dialogFragment.show(mContext.supportFragmentManager, "registerNewUser")
        val registrationInfo = HashMap<String, String>()
        registrationInfo["flag"] = application.get_appId()
        registrationInfo["userid"] = Profile.getCurrentProfile().id
        registrationInfo["name"] = Profile.getCurrentProfile().name
        // "cid" is sent only when a country other than the "0" default is stored.
        if (application.preferences.getString(Common.PlayFlags.getSFKey(), "0") != "0")
            registrationInfo["cid"] = application.preferences.getString(Common.PlayFlags.getSFKey(), "0")
                    ?: "0"

        val saveProfileURL = application.apiBaseUrl + "contest/setProfile"
        // POSTs to apiBaseUrl + "contest/setProfile"; both listeners hold this sheet so they can
        // close its dialogs.
        val saveProfileStringRequest: Request<String> = ParamStringRequest(Request.Method.POST, registrationInfo, true, application, saveProfileURL, ProfileSaveListener(this), ProfileSaveErrorListener(this))

        // With caching off, each registration request goes to the server rather than being
        // answered from the Volley cache.
        saveProfileStringRequest.setShouldCache(false)
        RequestManager.getInstance(application)!!.addToRequestQueue(saveProfileStringRequest)

    }

    /**
     * A cancel or error only logs, leaving the sheet open and registering nothing.
     */
    override fun onCancel() {
        Common.PlayFlags.logEvent(TAG, "Fb login canceled")

    }

    override fun onSuccess(result: LoginResult?) {
        Common.PlayFlags.logEvent(TAG, "FB login success")
        if (result == null)
            Common.PlayFlags.logEvent(TAG, "Fb login succeed with null loginResult.")
        else {
            Common.PlayFlags.logEvent(TAG, "" + result.toString())
            // After 1000 ms the runnable re-checks the session and current profile before
            // registering, so a null profile at that point skips registration.
            Handler().postDelayed(LoginSuccessRunnable(this), 1000)
        }
    }

    override fun onError(e: FacebookException) {
        Common.PlayFlags.logEvent(TAG, "Fb login error")
    }

    /**
     * Dismisses only a fragment that is present and not already being removed. A wrong fragment
     * type or any other exception is only printed.
     */
    fun dismissFragment(dialogName: String) {
        try {

            val expenseListDialog = mContext.supportFragmentManager.findFragmentByTag(dialogName)
            if (expenseListDialog != null)
                if (!expenseListDialog.isRemoving)
                    (expenseListDialog as PleaseWaitDialog).dismiss()
        } catch (ex: Exception) {
            ex.printStackTrace()
        }

    }

    companion object {

        val TAG = "LoginBottomSheet"

        fun show(context: AppCompatActivity, cancel: Boolean, callbackProvider: FacebookLoginHelper?, jSONArrayCountry: JSONArray, onItemClickListener: BaseClickListener) {
            LoginBottomSheet(context, cancel, callbackProvider, jSONArrayCountry, onItemClickListener)
        }

        fun startFacebookLogin(loginBottomSheet: LoginBottomSheet) {
            loginBottomSheet.loginWithFacebook()
        }

        /**
         * These forwarders expose the private loginWithFacebook and registerUser to listener
         * classes outside this class.
         */
        fun callRegisterUser(loginBottomSheet: LoginBottomSheet) {
            loginBottomSheet.registerUser()
        }
    }
}
