/*
 * Shows a full-screen dialog for editing the user's birthday, backed by an EditBirthdayViewModel
 * built from an injected repository and value builder. Focusing the field, or a request from the
 * model, opens a DateDialogFragment, and the picked date goes back to the model through
 * updateBirthDay. LiveData observers turn the model's state into field error text, a toast, alerts
 * or dismissal. The load and save results are each consumed on the model before the dialog acts on
 * them.
 */
package jp.jalronix.sugar.view.profile

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.DatePicker
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.viewModels
import jp.jalronix.sugar.R
import jp.jalronix.sugar.databinding.FragmentEditBirthdayBinding
import jp.jalronix.sugar.domain.front.profile.ProfileRepository
import jp.jalronix.sugar.domain.front.profile.ProfileValueBuilder
import jp.jalronix.sugar.infrastructure.Result
import jp.jalronix.sugar.infrastructure.front.FrontServerError
import jp.jalronix.sugar.infrastructure.time.YearMonthDay
import jp.jalronix.sugar.viewSupport.dialog.DateDialogFragment
import kotlinx.coroutines.Dispatchers
import org.koin.android.ext.android.inject

class EditBirthdayFragment : DialogFragment()
{
    private lateinit var binding : FragmentEditBirthdayBinding

    private val profileRepository : ProfileRepository by inject()
    private val profileValueBuilder : ProfileValueBuilder by inject()

    /**
     * The factory is only used when the view model is first created; later lookups reuse the
     * instance tied to this fragment.
     */
    private val model : EditBirthdayViewModel by viewModels {
        EditBirthdayViewModel.Factory(profileRepository, profileValueBuilder, Dispatchers.IO)
    }

    private val dateDialogFragmentListener = object : DateDialogFragment.Listener
    {
        override fun onDateReset() {}
        override fun onDateSet(view : DatePicker, year : Int, month : Int, dayOfMonth : Int)
        {
            // DatePicker months are zero-based, so a pick of 1990, 0, 15 becomes
            // YearMonthDay(1990, 1, 15).
            val day = YearMonthDay(year, month + 1, dayOfMonth)
            model.updateBirthDay(day)
        }
    }


    /* ========== */
    /* Lifecycles */
    /* ========== */
    override fun onCreateView(inflater : LayoutInflater, container : ViewGroup?, savedInstanceState : Bundle?) : View
    {
        // The binding is assigned only here, so onStart and onDestroyView depend on this having
        // run first.
        binding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.fragment_edit_birthday, container, false)
        binding.lifecycleOwner = viewLifecycleOwner
        binding.model = model

        binding.toolbar.setNavigationOnClickListener { dismiss() }

        // This lets the model open the date picker; it is cleared in onDestroyView so the model
        // does not keep a destroyed view's fragment.
        model.listener = { onRequestSelectBirthday() }

        // A null resource id clears the error text, and a non-null id is shown as the message.
        model.birthdayError.observe(viewLifecycleOwner) { res ->
            binding.birthdaySelectArea.error = res?.let { getString(it) }
        }

        // The dialog cannot be edited without loaded data, so any load error closes it.
        model.loadError.observe(viewLifecycleOwner) { e ->
            e?.let {
                model.consumeLoadError()
                dismiss()
            }
        }
        // Success shows a toast and closes the dialog. A FrontServerError shows the server's
        // message and keeps the dialog open for another attempt. Any other error shows a generic
        // alert that closes the dialog on OK.
        model.saveResult.observe(viewLifecycleOwner) { r ->
            r?.let {
                model.consumeSaveResult()
                if (it is Result.Success)
                {
                    Toast.makeText(context, R.string.common_input_birthday_registeredText, Toast.LENGTH_SHORT).show()
                    dismiss()
                }
                else if (it is Result.Error)
                {
                    if (it.exception is FrontServerError)
                    {
                        AlertDialog.Builder(requireContext())
                            .setTitle(R.string.common_error)
                            .setMessage(it.exception.message)
                            .setPositiveButton(R.string.common_ok, null)
                            .show()
                    }
                    else
                    {
                        AlertDialog.Builder(requireContext())
                            .setTitle(R.string.profileEdit_failedToUpdateProfileAlert_title)
                            .setMessage(R.string.profileEdit_failedToUpdateProfileAlert_message)
                            .setPositiveButton(R.string.common_ok) { _, _ ->
                                dismiss()
                            }
                            .show()
                    }
                }
            }
        }

        return binding.root
    }

    override fun onStart()
    {
        super.onStart()
        // With no key listener the field cannot be typed into, so its value comes only from the
        // picker.
        binding.birthday.keyListener = null
        binding.birthday.setOnFocusChangeListener { _, hasFocus ->
            if (hasFocus)
            {
                onRequestSelectBirthday()
            }
        }
    }

    override fun onDestroyView()
    {
        super.onDestroyView()

        // The listener is cleared before unbinding so no picker request reaches a released
        // binding.
        model.listener = null

        binding.unbind()
    }

    /* ================== */
    /* Listener functions */
    /* ================== */
    private fun onRequestSelectBirthday()
    {
        // The current birthday is passed as the picker's starting value.
        DateDialogFragment
            .newInstance(dateDialogFragmentListener, model.birthday.value)
            .show(parentFragmentManager, "dialog")
    }

    /* ============== */
    /* Object methods */
    /* ============== */
    override fun getTheme() = R.style.Theme_Sugar_Light_WhiteActionBar

    /* =============== */
    /* Partner objects */
    /* =============== */
    companion object
    {
        fun newInstance() = EditBirthdayFragment()
    }
}
