/*
 * Returns the activity's default ViewModel factory each time it is called, as a zero-argument
 * supplier.
 */
package jp.jalronix.sugar.view.player

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelProvider

class DefaultViewModelFactoryProvider(
    private val activity: ComponentActivity,
) : Function0<ViewModelProvider.Factory> {
    override fun invoke(): ViewModelProvider.Factory = activity.defaultViewModelProviderFactory
}
