/*
 * Returns the activity's ViewModelStore each time it is called, as a zero-argument supplier.
 */
package jp.jalronix.sugar.view.player

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelStore

class ViewModelStoreProvider(
    private val activity: ComponentActivity,
) : Function0<ViewModelStore> {
    override fun invoke(): ViewModelStore = activity.viewModelStore
}
