/*
 * Shows the platform date picker as a dialog fragment. newInstance stores a listener and an
 * optional default date on a new instance, and onCreateDialog later passes both into a
 * DatePickerDialog, which reports the chosen date to that listener.
 */
package jp.jalronix.sugar.viewSupport.dialog

import android.app.DatePickerDialog
import android.app.Dialog
import android.os.Bundle

import androidx.fragment.app.DialogFragment

import com.karumi.weak.WeakReferenceDelegate

import jp.jalronix.sugar.infrastructure.time.YearMonthDay

class DateDialogFragment: DialogFragment() {

    private var listener: Listener? by WeakReferenceDelegate()

    private var defaultYMD: YearMonthDay? = null

    companion object {
        fun newInstance(listener: Listener, defaultYMD: YearMonthDay?): DateDialogFragment {
            val f = DateDialogFragment()
            f.listener = listener
            f.defaultYMD = defaultYMD
            return f
        }
    }

    /**
     * The picker takes a zero-based month, so month 3 becomes 2. With no default it opens at year
     * 2000, month index 0, day 1.
     */
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // 初期のYMDを求める
        val dateDialog = DatePickerDialog(
            requireContext(),
            listener,
            defaultYMD?.year ?: 2000,
            (defaultYMD?.month ?: 1) - 1,
            defaultYMD?.day ?: 1
        )

        return dateDialog
    }

    interface Listener : DatePickerDialog.OnDateSetListener {
        fun onDateReset()
    }
}
