/*
 * Wraps the first-screen-to-registration-start action id as NavDirections; the private constructor
 * leaves the companion factory as the only entry point.
 */
package jp.jalronix.sugar.view.registration

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import jp.jalronix.sugar.R

class WelcomeFirstFragmentDirections private constructor() {
    companion object {
        fun actionWelcomeFirstViewFragmentToWelcomeStartRegistrationStepFragment(): NavDirections =
            ActionOnlyNavDirections(R.id.action_welcomeFirstViewFragment_to_welcomeStartRegistrationStepFragment)
    }
}
