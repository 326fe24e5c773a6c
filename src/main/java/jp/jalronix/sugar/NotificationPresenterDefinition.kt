/*
 * Gives Koin a NotificationPresenter built only from the Android application context. It uses
 * nothing else from the scope or the parameters.
 */
package jp.jalronix.sugar

import jp.jalronix.sugar.view.notification.handler.NotificationPresenter

import org.koin.android.ext.koin.androidContext
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * [NotificationPresenter]の定義
 */
internal object NotificationPresenterDefinition : (Scope, ParametersHolder) -> NotificationPresenter {
    override fun invoke(scope: Scope, parameters: ParametersHolder): NotificationPresenter {
        // androidContext() throws if Koin was started without an Android context.
        return NotificationPresenter(context = scope.androidContext())
    }
}
