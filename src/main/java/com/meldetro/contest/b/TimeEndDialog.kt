/*
 * Builds a styled, non-cancelable dialog with an animated header icon, a title, a description and
 * a single positive button, hosted in a DialogFragment. show uses the same state-loss-tolerant
 * transaction as PleaseWaitDialog and logs an IllegalStateException instead of throwing. The
 * positive button is wired to TimeEndDialogListener, which passes the click on to the hosting
 * activity only when it implements StyledDialogButtonListener. The host activity therefore decides
 * what happens after the button is pressed.
 */
package com.meldetro.contest.b

import android.app.Dialog
import android.os.Bundle
import android.util.Log
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import com.afollestad.materialdialogs.MaterialDialog
import com.github.javiersantos.materialstyleddialogs.MaterialStyledDialog
import com.github.javiersantos.materialstyleddialogs.enums.Style
import com.meldetro.contest.R
import com.meldetro.contest.StringResources
import com.meldetro.contest.c.TypefaceLoader

class TimeEndDialog : DialogFragment() {
    override fun show(manager: FragmentManager, tag: String?) {
        try {
            val ft = manager.beginTransaction()

            ft.add(this, tag)
            ft.commitAllowingStateLoss()
        } catch (e: IllegalStateException) {
            Log.d("ABSDIALOGFRAG", "Exception", e)
        }

    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val bottomDialog = MaterialStyledDialog.Builder(activity!!)
        bottomDialog.setTitle("\u0627\u0646\u062a\u0647\u0649 \u0627\u0644\u0648\u0642\u062a!")
        // Font names come from string resources and go through TypefaceLoader, so a font file that
        // fails to load falls back to the default typeface instead of throwing.
        bottomDialog.setTitleTypeface(TypefaceLoader.loadTypeface(context, getString(StringResources.kufi_bold)))
        bottomDialog.setDescription("\u0644\u0642\u062f \u0627\u0646\u062a\u0647\u0649 \u0627\u0644\u0648\u0642\u062a \u0627\u0644\u0645\u0633\u0645\u0648\u062d \u0628\u0647 \u0644\u0644\u0627\u062c\u0627\u0628\u0629 \u0639\u0646 \u0627\u0644\u0627\u0633\u0626\u0644\u0629.")
        bottomDialog.setDescriptionTypeface(TypefaceLoader.loadTypeface(context, getString(StringResources.kufi_regular)))
        bottomDialog.setStyle(Style.HEADER_WITH_ICON)
        bottomDialog.setIcon(R.drawable.ic_timer_white_24dp)
        bottomDialog.withIconAnimation(true)
        bottomDialog.withDialogAnimation(true)
        // Back presses and taps outside the dialog do not close it.
        bottomDialog.setCancelable(false)
        bottomDialog.setPositiveText("\u0639\u0631\u0636 \u0627\u0644\u0646\u062a\u064a\u062c\u0629")
        bottomDialog.onPositive(TimeEndDialogListener(this))
        return bottomDialog.build()
    }

    /**
     * Implemented by the hosting activity to receive the positive-button click, together with the
     * MaterialDialog that was clicked.
     */
    interface StyledDialogButtonListener {
        fun onDialogButtonClick(dialog: MaterialDialog)
    }
}
