/*
 * Gives the custom producer's extras when a producer is supplied, otherwise the activity's
 * defaults. A supplied producer's result is never replaced.
 */
package jp.jalronix.sugar.view.player

import androidx.activity.ComponentActivity
import androidx.lifecycle.viewmodel.CreationExtras

class ViewModelExtrasProvider(
    private val extrasProducer: (() -> CreationExtras)?,
    private val activity: ComponentActivity,
) : Function0<CreationExtras> {
    override fun invoke(): CreationExtras =
        extrasProducer?.invoke() ?: activity.defaultViewModelCreationExtras
}
