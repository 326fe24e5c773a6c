/*
 * Runs the profile-entry step of registration: it builds its view model from navigation arguments
 * and injected services, binds the layout to it, and checks the name and birthday fields, showing
 * error text on them. The view model calls back through the Listener interface to open the image
 * gallery, open the date dialog or ask for validation. Results come back as events: the fragment
 * consumes each one, then either navigates to artist suggestion or shows a server error. The
 * binding is assigned in onCreateView and must exist before onStart installs the birthday field
 * listeners.
 */
package jp.jalronix.sugar.view.registration.profile

import android.content.Context
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import android.widget.DatePicker
import androidx.appcompat.app.AlertDialog
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.navigation.Navigation
import androidx.navigation.fragment.navArgs
import jp.jalronix.sugar.R
import jp.jalronix.sugar.application.front.CacheCleaner
import jp.jalronix.sugar.application.local.analytics.CrossServiceAnalytics
import jp.jalronix.sugar.databinding.FragmentRegistrationEnterProfileBinding
import jp.jalronix.sugar.domain.front.profile.ProfileRepository
import jp.jalronix.sugar.domain.front.profile.ProfileValueBuilder
import jp.jalronix.sugar.infrastructure.front.FrontServerError
import jp.jalronix.sugar.infrastructure.time.YearMonthDay
import jp.jalronix.sugar.view.profile.ProfileImageSelectSupport
import jp.jalronix.sugar.view.registration.toSocialProfile
import jp.jalronix.sugar.view.registration.toSocialToken
import jp.jalronix.sugar.viewSupport.Environments
import jp.jalronix.sugar.viewSupport.dialog.DateDialogFragment
import kotlinx.coroutines.Dispatchers
import org.joda.time.LocalDate
import org.koin.android.ext.android.inject

/**
 * プロフィール入力画面
 *
 */
class RegistrationEnterProfileFragment: Fragment(), RegistrationEnterProfileViewModel.Listener {
    private val profileRepository: ProfileRepository by inject()
    private val profileValueBuilder: ProfileValueBuilder by inject()
    private val cacheCleaner: CacheCleaner by inject()
    private val crossServiceAnalytics: CrossServiceAnalytics by inject()
    private val environments: Environments by inject()

    private lateinit var binding: FragmentRegistrationEnterProfileBinding

    // Parameter受け取り
    private val args: RegistrationEnterProfileFragmentArgs by navArgs()

    /**
     * The factory runs on first access of model, so args are read then; socialToken may be absent
     * and becomes null, while socialProfile is always converted.
     */
    private val model: RegistrationEnterProfileViewModel by viewModels {
        RegistrationEnterProfileViewModel.Factory(
            socialToken = args.socialToken?.toSocialToken(),
            socialProfile = args.socialProfile.toSocialProfile(),
            profileRepository = profileRepository,
            profileValueBuilder = profileValueBuilder,
            cacheCleaner = cacheCleaner,
            crossServiceAnalytics = crossServiceAnalytics,
            dispatcher = Dispatchers.IO
        )
    }

    // プロフィール画像選択
    private val profileSelectSupport: ProfileImageSelectSupport = ProfileImageSelectSupport(this)

    // 誕生日選択の返り値を受け取る
    private val dateListener = object : DateDialogFragment.Listener {
        override fun onDateSet(view: DatePicker?, year: Int, month: Int, dayOfMonth: Int) {
            // DatePicker months are zero-based, so month 0 becomes 1 for January in YearMonthDay.
            val selectedDate = YearMonthDay(year, month + 1, dayOfMonth)
            // Validation runs before the value is stored, so an invalid date still reaches the
            // model but shows an error on the field.
            validateBirthday(selectedDate)
            model.onNewBirthday(selectedDate)
        }

        override fun onDateReset() {
            // A reset stores no birthday and does not revalidate, so any earlier error text stays
            // until the next validation.
            model.onNewBirthday(null)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // attachToRoot is false because the fragment manager attaches the returned root view
        // itself.
        binding = DataBindingUtil.inflate(
            LayoutInflater.from(context),
            R.layout.fragment_registration_enter_profile,
            container,
            false
        )

        binding.let {
            // Without a lifecycle owner, LiveData-backed expressions in the layout would not
            // refresh.
            it.lifecycleOwner = viewLifecycleOwner
            it.model = this.model
            // ソフトウェアキーボードの完了ボタン
            it.nameInput.setOnEditorActionListener { v, actionId, event ->
                when (actionId) {
                    EditorInfo.IME_ACTION_DONE -> {
                        // Returning true consumes the Done action, so the IME's default handling
                        // does not run.
                        binding.nameInput.clearFocus()
                        hideKeyboard()
                        true
                    }

                    else -> false
                }
            }
        }

        // Set on every view creation so callbacks reach the current fragment instance rather than
        // a destroyed one.
        this.model.listener = this

        model.event.observe(viewLifecycleOwner) {
            // Null values are ignored; the event is consumed before it is handled so it is
            // processed once.
            it?.let { event ->
                model.consumeEvent()
                handleEvent(event)
            }
        }
        model.inputName.observe(viewLifecycleOwner) {
            // Every name change reruns validation, so the error text follows typing.
            validateName(it)
        }
        model.debugSkipBirthday.observe(viewLifecycleOwner) {
            // 誕生日入力のバリデーションはdebugSkipBirthdayか否かで変わるので、debugSkipBirthdayが変わったらバリデーションし直す
            validateBirthday(model.birthday.value)
        }
        // 本番環境か否かを見て、dropdown表示の要/不要を決定
        model.showDebugSkipBirthday.value =
            environments.current !is Environments.Environment.Production

        return binding.root
    }

    /**
     * イベント受信
     */
    private fun handleEvent(event: Event) {
        // Success is matched by equality, while errors are matched by type because they carry the
        // exception.
        if (event == Event.SaveProfileSuccess) {
            // プロフィール保存完了したので、アーティスト提案画面に遷移する
            val direction =
                RegistrationEnterProfileFragmentDirections.Companion.actionRegistrationEnterProfileFragmentToRegistrationSuggestArtistFragment(
                    startPoint = args.startPoint
                )
            Navigation.findNavController(binding.root).navigate(direction)
        } else if (event is Event.SaveProfileError) {
            // Only FrontServerError gets a dialog with its message; any other save error shows
            // nothing here.
            if (event.e is FrontServerError) {
                AlertDialog.Builder(requireContext())
                    .setTitle(R.string.common_error)
                    .setMessage(event.e.message)
                    .setPositiveButton(R.string.common_ok, null)
                    .show()
            }
        }
    }

    override fun onStart() {
        super.onStart()

        // Called on each start, so the birthday field listeners are reinstalled after the view is
        // recreated.
        setupInputListeners()
    }

    override fun onResume() {
        super.onResume()
        // スクリーンイベントの送信
        val screenToken = this.javaClass.simpleName
        // The screen name is a fixed label and the token is this class's simple name.
        crossServiceAnalytics.sendScreenView(this, "アカウント登録(プロフィール入力)", screenToken)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Releases the binding's hold on the view when the view is destroyed.
        binding.unbind()
    }

    /**
     * プロフィール画像をギャラリーから選択する
     */
    override fun onRequestSelectPicture() {
        profileSelectSupport.openGallery {
            // The chosen image is handed straight to the model.
            model.onNewImage(it)
        }
    }

    /**
     * 誕生日をカレンダーから選択する
     */
    override fun onRequestSelectBirthday() {
        // The currently stored birthday, possibly null, is passed to the dialog as its starting
        // value.
        DateDialogFragment.newInstance(dateListener, model.birthday.value)
            .show(childFragmentManager, "dialog")
    }

    override fun validate(name: String?, birthday: YearMonthDay?): Boolean {
        // The && short-circuits: when the name is invalid, the birthday check and its error text
        // are not refreshed.
        return validateName(name) && validateBirthday(birthday)
    }

    /**
     * 各TextInputのリスナーを設定する
     */
    private fun setupInputListeners() {
        binding.birthday.let {
            // 選択ダイアログのみ表示したいので、テキスト入力自体は無効にする
            it.keyListener = null
            // フォーカスが当たったらカレンダー表示
            it.setOnFocusChangeListener { view, hasFocus ->
                if (hasFocus) {
                    onRequestSelectBirthday()
                }
            }
        }
    }

    private fun hideKeyboard() {
        // ソフトウェアキーボードを閉じる
        val inputMethodManager =
            requireContext().getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager
        // The cast is nullable, so a missing service simply skips hiding; flag 0 requests no
        // special behavior.
        inputMethodManager?.hideSoftInputFromWindow(binding.nameInput.windowToken, 0)
    }

    /**
     * 名前の入力チェックを行う
     */
    private fun validateName(name: String?): Boolean {
        // Whitespace-only names such as "  " count as empty.
        val isValid = !name.isNullOrBlank()
        binding.nameInputArea.error =
            if (!isValid) getString(R.string.profileEdit_emptyName_message) else null
        return isValid
    }

    /**
     * 誕生日の入力チェックを行う
     */
    private fun validateBirthday(birthday: YearMonthDay?): Boolean {
        // An unset debugSkipBirthday value counts as false, so validation is not skipped.
        val validationSkipped = model.debugSkipBirthday.value ?: false
        if (birthday == null) {
            // 入力されていないのは通常ならバリデーションにひっかかるが、debugSkipBirthdayが有効なら誕生日無入力も許容するようにする
            binding.birthdaySelectArea.error = null
            // With no birthday the error is always cleared, but the result is valid only when
            // skipping is on.
            return validationSkipped
        }
        val today = LocalDate.now()
        // Only dates strictly before today pass, so a birthday equal to today is rejected with the
        // alert text.
        return if (birthday.isBefore(today)) {
            binding.birthdaySelectArea.error = null
            true
        } else {
            binding.birthdaySelectArea.error =
                getString(R.string.profileEdit_invalidateBirthdayAlert_title)
            false
        }
    }

}
