/*
 * Runs an in-app subscription dialog. onCreate sets the dialog theme, marks the result as
 * canceled, wires the close and subscription views, and calls startIabSetup. That call creates the
 * shared IabHelper in the companion and starts setup with PurchaseResultListener, which on success
 * queries inventory and reports to inventoryListener. Activity results go to the helper first. The
 * helper is disposed and cleared when the activity finishes or is destroyed.
 */
package com.meldetro.contest

import com.afollestad.materialdialogs.MaterialDialog

import android.content.Context
import android.os.Bundle
import android.util.Log
import android.content.Intent
import android.view.View
import android.widget.LinearLayout
import androidx.appcompat.app.AppCompatActivity
import com.meldetro.contest.Utils.Common
import com.meldetro.contest.Utils.billing.IabHelper
import com.meldetro.contest.Views.ConstraintView
import com.meldetro.contest.Views.FontTextView
import com.meldetro.contest.c.TypefaceLoader
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Random

class PurchaseDialogActivity : AppCompatActivity() {

    var context: Context? = null
        private set
    lateinit var mApp: Common
        private set

    var subscribed: Boolean = false

    /**
     * Both listeners are built once per activity. PurchaseResultListener passes inventoryListener
     * to the inventory query.
     */
    internal val inventoryListener = InventoryListener(this)
    internal val purchaseListener = PurchaseFinishedListener(this)
    val app: Common
        get() = mApp

    private fun startIabSetup() {
        val progressView = findViewById<LinearLayout>(R.id.mLinlaHeaderProgressView)
        progressView?.visibility = View.VISIBLE
        val key = mApp.appName
        // The !! requires onCreate to have set context first. The helper lives in the companion,
        // so one instance is shared across activity instances and is replaced on each setup.
        iabHelper = IabHelper(context!!, key)
        try {
            iabHelper?.startSetup(PurchaseResultListener(this))
        } catch (e: Exception) {
            e.printStackTrace()
            val currentThread = Thread.currentThread()
            // Setup failures are logged through the app's exception logger with the current
            // thread's name.
            mApp.logException(currentThread.name, e, false)
        }

    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        Common.playFlags.log(TAG, "onActivityResult($requestCode,$resultCode,$data")
        // The !! assumes setup created the helper and that it has not yet been disposed. Results
        // the helper does not claim fall through to the default handling.
        if (!iabHelper!!.handleActivityResult(requestCode, resultCode, data)) {
            super.onActivityResult(requestCode, resultCode, data)
        } else {
            Common.playFlags.log(TAG, "onActivityResult handled by IABUtil.")
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        context = applicationContext
        mApp = context as Common
        setTheme(R.style.AppTheme_Dialog)
        super.onCreate(savedInstanceState)
        setContentView(R.layout.fragment_purchase)
        // 0 is RESULT_CANCELED, so the caller sees a cancel unless another result is set before
        // finishing.
        setResult(0)

        val doneView = findViewById<FontTextView>(R.id.mDoneTextView)
        if (doneView != null)
            doneView.setTypeface(TypefaceLoader.Instance.loadTypeface(context, "NotoKufiArabic-Regular"))

        val doneTextView = findViewById<FontTextView>(R.id.mDoneTextView)
        doneTextView?.setOnClickListener(CloseClickListener(this))

        val mOneYearSubscriptionView = findViewById<ConstraintView>(R.id.mOneYearSubscriptionView)
        mOneYearSubscriptionView?.setOnClickListener(PurchaseClickListener(this))

        mApp.setCurrentScreen(this, "OpenPurchaseDialogActivity")

        startIabSetup()

    }

    override fun onDestroy() {
        super.onDestroy()
        try {
            // The null check and reset let onPause and onDestroy both run without disposing the
            // helper twice.
            if (iabHelper != null) {
                iabHelper?.dispose()
                iabHelper = null
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }

    override fun onPause() {
        super.onPause()
        try {
            // Disposes only when the activity is actually finishing, not on an ordinary pause.
            if (this.isFinishing) {
                if (iabHelper != null) {
                    iabHelper?.dispose()
                    iabHelper = null
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }

    fun generatePayload(): String {
        // Example: a draw of 42 gives p-42, and a negative draw such as -7 gives p--7.
        return "p-" + random.nextLong()
    }

    fun showErrorDialog(message: String) {
        val builder = MaterialDialog.Builder(this)
        builder.title(StringResources.sorry_title)
        builder.content(message)
        builder.positiveText(StringResources.ok_button)
        // Pressing OK leaves this activity through onBackPressed.
        builder.onPositive(BackPressDialogListener(this))
        builder.build().show()
    }

    fun logError(message: String) {
        Log.e(TAG, "**** Subscrip Error: " + message)
        showErrorDialog(message)
    }

    companion object {
        val TAG = PurchaseDialogActivity::class.java.simpleName
        val tag = TAG
        var iabHelper: IabHelper? = null
            private set
        private val random = Random()

        internal fun runSetup(activity: PurchaseDialogActivity) {
            // Lets other classes in the module start the private setup again.
            activity.startIabSetup()
        }

        fun formatDate(mills: Long, dateFormat: String): String {
            // Uses the default locale and time zone. The pattern must be valid for
            // SimpleDateFormat, or its constructor throws.
            val dateFormatter = SimpleDateFormat(dateFormat)
            val calendar = Calendar.getInstance()
            calendar.timeInMillis = mills
            return dateFormatter.format(calendar.time)
        }
    }
}
