/*
 * Lets the user edit their profile (name, picture, birthday, gender, prefecture), save it, log
 * out, or withdraw their registration. MyProfileEditViewModel holds the editable state and does
 * the work. The layout binds straight to that model, and the model calls back into this Activity
 * through its Listener interface to ask for pickers, confirmations and validation. Results come
 * back as one-shot events on model.event and are turned into dialogs by handleEvent. Most of those
 * dialogs either close the screen or, after logout or withdrawal, restart the app at MainActivity.
 */
package jp.jalronix.sugar.view.mypage

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import android.widget.DatePicker
import androidx.activity.addCallback
import androidx.activity.viewModels
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.core.app.TaskStackBuilder
import androidx.databinding.DataBindingUtil
import jp.jalronix.sugar.R
import jp.jalronix.sugar.application.front.FrontServerLogoutService
import jp.jalronix.sugar.application.local.analytics.CrossServiceAnalytics
import jp.jalronix.sugar.databinding.ActivityMyProfileEditBinding
import jp.jalronix.sugar.domain.front.profile.ProfileRepository
import jp.jalronix.sugar.domain.front.profile.ProfileValueBuilder
import jp.jalronix.sugar.infrastructure.front.FrontServerError
import jp.jalronix.sugar.infrastructure.time.YearMonthDay
import jp.jalronix.sugar.view.MainActivity
import jp.jalronix.sugar.view.profile.ProfileImageSelectSupport
import jp.jalronix.sugar.viewSupport.dialog.DateDialogFragment
import kotlinx.coroutines.Dispatchers
import org.joda.time.LocalDate
import org.koin.android.ext.android.inject

class MyProfileEditActivity : AppCompatActivity(), MyProfileEditViewModel.Listener {

    companion object {
        fun create(context: Context): Intent {
            return Intent(context, MyProfileEditActivity::class.java)
        }
    }

    private lateinit var binding: ActivityMyProfileEditBinding

    private val profileRepository: ProfileRepository by inject()
    private val profileValueBuilder: ProfileValueBuilder by inject()
    private val logoutService: FrontServerLogoutService by inject()
    private val crossServiceAnalytics: CrossServiceAnalytics by inject()

    /**
     * Created through the Factory on first access, so the injected services must resolve by then.
     * Dispatchers.IO is passed in as the context the model may use for background work.
     */
    internal val model: MyProfileEditViewModel by viewModels {
        MyProfileEditViewModel.Factory(
            profileRepository,
            profileValueBuilder,
            logoutService,
            crossServiceAnalytics,
            Dispatchers.IO
        )
    }

    /**
     * Built once per Activity instance and used only from the picture menu to open the gallery and
     * receive the chosen URI.
     */
    private val imageSelectSupport = ProfileImageSelectSupport(this)

    /**
     * Kept in a field so the same listener can be handed to every DateDialogFragment opened from
     * onRequestSelectBirthday.
     */
    private val dateDialogListener = object : DateDialogFragment.Listener {

        override fun onDateSet(view: DatePicker, year: Int, month: Int, dayOfMonth: Int) {
            // DatePicker months are zero-based, so picking March arrives as 2 and is stored as 3.
            val yearMonthDay = YearMonthDay(year, month + 1, dayOfMonth)
            // Shows or clears the field's error, but the picked date is passed to the model
            // whatever the result.
            validateBirthday(yearMonthDay)
            model.onNewBirthday(yearMonthDay)
        }

        override fun onDateReset() {
            model.onNewBirthday(null)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        supportActionBar?.setDisplayHomeAsUpEnabled(true)

        binding = DataBindingUtil.setContentView(this, R.layout.activity_my_profile_edit)
        binding.lifecycleOwner = this
        binding.model = model

        setupInputListeners()

        // The listener is set before updateLocale and the observers, so any callback the model
        // makes from here on reaches this Activity.
        model.setListener(this)
        model.updateLocale()

        // Re-validates on every name change, so the empty-name error appears and clears while the
        // user types.
        model.name.observe(this) {
            validateName(it)
        }

        model.event.observe(this) {
            // Null means there is no pending event. A real one is consumed on the model before its
            // dialog is built, because LiveData redelivers its current value to new observers,
            // such as after a configuration change.
            val event = it ?: return@observe
            model.consumeEvent()
            handleEvent(event)
        }

        // With unsaved edits, back asks first. The positive choice only requests a save, leaving
        // the screen's fate to the save event; the negative choice discards the edits and closes.
        onBackPressedDispatcher.addCallback {
            if (model.isModified()) {
                AlertDialog.Builder(
                    this@MyProfileEditActivity,
                    R.style.EmphasizeNegativeButtonAlertDialog
                )
                    .setTitle(R.string.common_close_alert_title)
                    .setPositiveButton(R.string.common_close_alert_ok_text) { _, _ ->
                        model.requestSaveProfile()
                    }
                    .setNegativeButton(R.string.common_close_alert_ng_text) { _, _ ->
                        finish()
                    }
                    .show()
            } else {
                finish()
            }
        }

    }

    private fun handleEvent(event: Event) {
        when (event) {
            is Event.LoadProfileError -> {
                // A failed load leaves nothing to edit, so the dialog can't be cancelled and its
                // only button closes the screen.
                android.app.AlertDialog.Builder(this)
                    .setTitle(R.string.commonErrorAlert_title)
                    .setMessage(event.e.message)
                    .setPositiveButton(R.string.common_ok) { _, _ ->
                        finish()
                    }
                    .setCancelable(false)
                    .show()
            }
            Event.SaveProfileSuccess -> {
                AlertDialog.Builder(this)
                    .setMessage(R.string.profileEdit_completeProfileUpdateAlert_title)
                    .setCancelable(false)
                    .setPositiveButton(R.string.common_ok) { _, _ ->
                        finish()
                    }
                    .setCancelable(false)
                    .show()
            }
            is Event.SaveProfileError -> {
                // Server-side errors show the server's own message and keep the screen open so the
                // user can correct and retry. Any other failure shows a fixed message and closes
                // the screen.
                if (event.e is FrontServerError) {
                    AlertDialog.Builder(this)
                        .setTitle(R.string.common_error)
                        .setMessage(event.e.message)
                        .setPositiveButton(R.string.common_ok, null)
                        .show()
                } else {
                    AlertDialog.Builder(this)
                        .setTitle(R.string.profileEdit_failedToUpdateProfileAlert_title)
                        .setMessage(R.string.profileEdit_failedToUpdateProfileAlert_message)
                        .setPositiveButton(R.string.common_ok) { _, _ ->
                            finish()
                        }
                        .setCancelable(false)
                        .show()
                }
            }
            // TaskStackBuilder.startActivities clears the current task and starts MainActivity as
            // its only entry, so back can't return to this signed-out screen.
            Event.LogoutSuccess -> {
                AlertDialog.Builder(this)
                    .setMessage(R.string.profileEdit_completeLogoutAlert_message)
                    .setPositiveButton(R.string.common_ok) { dialog, id ->
                        TaskStackBuilder.create(this).addNextIntent(MainActivity.create(this))
                            .startActivities()
                    }
                    .setCancelable(false)
                    .show()
            }
            is Event.LogoutError -> {
                AlertDialog.Builder(this)
                    .setTitle(R.string.common_error)
                    .setMessage(event.e.message)
                    .setPositiveButton(R.string.common_ok, null)
                    .show()
            }
            // Same restart as after logout, so nothing from the withdrawn account stays on the
            // back stack.
            Event.WithdrawSuccess -> {
                AlertDialog.Builder(this)
                    .setMessage(R.string.profileEdit_completeUnregisteredAlert_message)
                    .setPositiveButton(R.string.common_ok) { dialog, id ->
                        TaskStackBuilder.create(this)
                            .addNextIntent(MainActivity.create(this))
                            .startActivities()
                    }
                    .setCancelable(false)
                    .show()
            }
            Event.WithdrawError -> {
                AlertDialog.Builder(this)
                    .setTitle(R.string.common_error)
                    .setMessage(R.string.profileEdit_failedToUnregisterAlert_message)
                    .setPositiveButton(R.string.common_ok) { dialog, id ->
                        finish()
                    }
                    .setCancelable(false)
                    .show()
            }
        }
    }

    private fun hideKeyboard() {
        (getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager)?.let {
            // The name field's window token is used for every call, which works because all the
            // inputs share this Activity's window.
            it.hideSoftInputFromWindow(binding.nameInput.windowToken, 0)
        }
    }

    private fun setupInputListeners() {

        // The lambda's keyCode is the IME action id. Only Done is consumed (true); other actions
        // fall through to the default handling.
        binding.nameInput.setOnEditorActionListener { v, keyCode, event ->
            when (keyCode) {
                EditorInfo.IME_ACTION_DONE -> {
                    binding.nameInput.clearFocus()
                    hideKeyboard()
                    true
                }
                else -> false
            }
        }

        binding.nameInput.setOnFocusChangeListener { v, hasFocus ->
            if (!hasFocus) {
                hideKeyboard()
            }
        }

        // With the key listener removed these fields take no typing. Gaining focus opens the
        // matching picker instead, so the picker opens only when focus moves onto the field, not
        // on a tap while it already has focus.
        binding.birthday.keyListener = null
        binding.birthday.setOnFocusChangeListener { v, hasFocus ->
            if (hasFocus) {
                onRequestSelectBirthday()
            }
        }
        binding.gender.keyListener = null
        binding.gender.setOnFocusChangeListener { v, hasFocus ->
            if (hasFocus) {
                onRequestSelectGender()
            }
        }
        binding.prefecture.keyListener = null
        binding.prefecture.setOnFocusChangeListener { v, hasFocus ->
            if (hasFocus) {
                onRequestSelectPrefecture()
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // Sent on every resume, including return from the gallery or a dialog-hosting screen, with
        // a fixed screen label plus the class name.
        crossServiceAnalytics.sendScreenView(this, "プロフィール編集", javaClass.simpleName)
    }

    override fun onRequestSelectPicture() {
        AlertDialog.Builder(this)
            .setItems(
                arrayOf<CharSequence>(
                    getString(R.string.profileEdit_imageMenu_selectImageButton),
                    getString(R.string.profileEdit_imageMenu_resetImageButton)
                )
            ) { dialogInterface, id ->
                when (id) {
                    // Indexes follow the order of the two item strings above: 0 is select image, 1
                    // is reset image.
                    0 -> {
                        // Gallery
                        imageSelectSupport.openGallery { uri -> model.onNewImage(uri) }
                    }
                    1 -> {
                        // delete
                        model.onImageDeleted()
                    }
                }
            }
            .show()
    }

    override fun onRequestSelectGender() {
        AlertDialog.Builder(this)
            .setTitle(R.string.profileEdit_picker_title)
            .setItems(GenderSelection.texts(this).toTypedArray()) { dialogInterface, id ->
                model.onNewGender(GenderSelection[id])
            }
            .show()
    }

    override fun onRequestSelectPrefecture() {
        AlertDialog.Builder(this)
            .setTitle(R.string.profileEdit_picker_title)
            .setItems(PrefectureSelection.texts(this).toTypedArray()) { dialogInterface, id ->
                model.onNewPrefecture(PrefectureSelection[id])
            }
            .show()
    }

    override fun onRequestSelectBirthday() {
        // Opens preselected on the model's current birthday, which may be null. The tag "dialog"
        // is shared by all fragments shown from this screen.
        DateDialogFragment.newInstance(dateDialogListener, model.birthday.value)
            .show(supportFragmentManager, "dialog")
    }

    override fun validate(state: MyProfileEditState): Boolean {
        // && short-circuits, so with an invalid name the birthday is not checked and its error
        // text is left as it was.
        return validateName(state.name) && validateBirthday(state.birthday)
    }

    override fun onRequestLogout() {
        model.logout()
    }

    override fun onRequestUnregistration() {
        AlertDialog.Builder(this)
            .setTitle(R.string.profileEdit_confirmUnregistrationAlert_title)
            .setMessage(R.string.profileEdit_confirmUnregistrationAlert_message)
            .setPositiveButton(R.string.profileEdit_confirmUnregistrationAlert_executeButton) { _, _ ->
                model.withdraw()
            }
            .setNegativeButton(R.string.common_cancel, null)
            .show()
    }

    /**
     * Null, empty and whitespace-only names such as "  " all fail. The error text is set on
     * nameInputArea and cleared when valid.
     */
    private fun validateName(name: String?): Boolean {

        val valid = !name.isNullOrBlank()

        binding.nameInputArea.error = when (valid) {
            true -> null
            false -> getString(R.string.profileEdit_emptyName_message)
        }

        return valid
    }

    private fun validateBirthday(birthday: YearMonthDay?): Boolean {

        // A cleared birthday, from onDateReset, counts as invalid here and gets the same message
        // as a date that isn't in the past.
        if (birthday == null) {
            binding.birthdaySelectArea.error =
                getString(R.string.profileEdit_invalidateBirthdayAlert_title)
            return false
        }

        // The date is compared, through YearMonthDay.isBefore, with the device's current local
        // date.
        val now = LocalDate.now()
        return if (birthday.isBefore(now)) {
            binding.birthdaySelectArea.error = null
            true
        } else {
            binding.birthdaySelectArea.error =
                getString(R.string.profileEdit_invalidateBirthdayAlert_title)
            false
        }
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.my_profile_edit, menu)
        return super.onCreateOptionsMenu(menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            R.id.menu_save -> {
                // Uses the same save path as the positive button of the unsaved-changes prompt.
                model.requestSaveProfile()
                true
            }
            android.R.id.home -> {
                // Up goes through the back dispatcher, so the unsaved-changes prompt registered in
                // onCreate also covers the toolbar arrow.
                onBackPressedDispatcher.onBackPressed()
                true
            }
            else -> {
                super.onOptionsItemSelected(item)
            }
        }
    }
}
