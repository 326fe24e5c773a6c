/*
 * Shows a dialog for following an artist either for the first time or by upgrading to a premium
 * follow, and passes the user's choice back through callbacks. The caller passes in the artist
 * profile, title kind, price text and a Mode carrying the callbacks by calling setup, before or
 * after the dialog is shown. Those arguments are copied into FollowActionDialogViewModel, whose
 * LiveData the layout binds to and whose callbacks the layout's actions invoke. applyArguments
 * runs from both setup and onCreateView, so whichever happens last fills the model.
 */
package jp.jalronix.sugar.view.follow

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.DialogFragment
import jp.jalronix.sugar.R
import jp.jalronix.sugar.application.front.FollowActionTitle
import jp.jalronix.sugar.databinding.FragmentFollowActionDialogBinding
import jp.jalronix.sugar.domain.Profile
import jp.jalronix.sugar.view.support.StaticWebViewActivity
import jp.jalronix.sugar.view.support.StaticWebViewArgument

class FollowActionDialogFragment : DialogFragment() {
  private val model = FollowActionDialogViewModel()
  private lateinit var binding: FragmentFollowActionDialogBinding
  private var args: Arguments? = null

  override fun getTheme() = R.style.Theme_Sugar_Light_Dialog_Round

  companion object {
    fun newInstance(): FollowActionDialogFragment = FollowActionDialogFragment()
  }

  sealed class Mode {
    class NewFollow(
      val onPremiumFollow: () -> Unit,
      val onRegularFollow: () -> Unit,
      val onCancel: () -> Unit
    ) : Mode()

    class Upgrade(
      val onPremiumFollow: () -> Unit,
      val onUnFollow: () -> Unit,
      val onCancel: () -> Unit
    ) : Mode()
  }

  fun setup(
    artistProfile: Profile,
    title: FollowActionTitle,
    subscriptionPrice: String,
    handler: Mode
  ) {
    args = Arguments(artistProfile, title, subscriptionPrice, handler)
    // getString and resources need an attached fragment, so before attachment the stored arguments
    // wait for onCreateView to apply them.
    if (isAdded) applyArguments()
  }

  override fun onCreateView(
    inflater: LayoutInflater,
    container: ViewGroup?,
    savedInstanceState: Bundle?
  ): View? {
    binding =
      DataBindingUtil.inflate(
        inflater,
        R.layout.fragment_follow_action_dialog,
        container,
        false
      )
    // Without a lifecycle owner the binding would not observe the model's LiveData, and later
    // value changes would not reach the layout.
    binding.lifecycleOwner = this
    binding.model = model
    applyArguments()
    return binding.root
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)

    // For example, at density 2 on a 700px-wide screen, 382dp is 764px while the margin limit is
    // 700 - 64 = 636px, so the width becomes 636px.
    requireDialog().window?.attributes?.run {
      val metrics = requireContext().resources.displayMetrics
      // At most 382dp wide, keeping a 16dp margin on each side
      width =
        (382 * metrics.density)
          .toInt()
          .coerceAtMost((metrics.widthPixels - 16 * 2 * metrics.density).toInt())
      windowAnimations = R.style.DialogSlideUpDownAnimation
    }
    // Back presses and other cancels go to the onCancel callback of the current Mode; it stays
    // null until arguments have been applied.
    requireDialog().setOnCancelListener {
      model.onCancel?.invoke()
    }
  }

  override fun onDestroyView() {
    super.onDestroyView()
    binding.unbind()
  }

  private class Arguments(
    val artistProfile: Profile,
    val title: FollowActionTitle,
    val subscriptionPrice: String,
    val handler: Mode
  )

  private fun applyArguments() {
    /**
     * Without setup, the model keeps its empty LiveData and null callbacks.
     */
    val currentArg = args ?: return

    model.apply {
      imageUrl.value = currentArg.artistProfile.icon
      title.value =
        when (currentArg.title) {
          FollowActionTitle.FOLLOW -> getString(
            R.string.followMenu_title_lets_premiumFollow,
            currentArg.artistProfile.name
          )
          FollowActionTitle.REQUIRE_FOLLOW -> getString(R.string.followMenu_title_require_follow)
          FollowActionTitle.REQUIRE_PREMIUM_FOLLOW -> getString(R.string.followMenu_title_this_is_premium_session)
        }
      price.value = getString(R.string.followMenu_premiumFollow_price, currentArg.subscriptionPrice)

      // NewFollow fills onRegularFollow and Upgrade fills onUnFollow; the callback that the chosen
      // mode does not name keeps whatever value it had before.
      when (val handler = currentArg.handler) {
        is Mode.NewFollow -> {
          model.onPremiumFollow = handler.onPremiumFollow
          model.onRegularFollow = handler.onRegularFollow
          model.onCancel = handler.onCancel
          this.mode.value = FollowActionDialogViewModel.Mode.NewFollow
        }
        is Mode.Upgrade -> {
          model.onPremiumFollow = handler.onPremiumFollow
          model.onUnFollow = handler.onUnFollow
          model.onCancel = handler.onCancel
          this.mode.value = FollowActionDialogViewModel.Mode.Upgrade
        }
      }

      // Both settlement callbacks are set in every mode and open a static web page built from the
      // fragment's resources.
      model.onActOnSettlement = {
        startActivity(
          StaticWebViewActivity.create(
            requireContext(),
            StaticWebViewArgument.actOnSettlement(resources)
          )
        )
      }

      model.onFundsSettlement = {
        startActivity(
          StaticWebViewActivity.create(
            requireContext(),
            StaticWebViewArgument.fundsSettlement(resources)
          )
        )
      }
    }
  }
}
