package jp.jalronix.sugar

import java.net.URI

import jp.jalronix.sugar.adapter.Configuration
import jp.jalronix.sugar.adapter.speed.DownloadTesterImpl
import jp.jalronix.sugar.adapter.speed.PingTesterImpl
import jp.jalronix.sugar.adapter.speed.UploadTesterImpl
import jp.jalronix.sugar.domain.speed.SpeedChecker

import kotlinx.coroutines.Dispatchers

import org.koin.android.ext.koin.androidContext
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object SpeedCheckerDefinition : Function2<Scope, ParametersHolder, SpeedChecker> {
    override fun invoke(scope: Scope, params: ParametersHolder): SpeedChecker {
        // Testers are built here rather than fetched from Koin, so each call makes new ones; only
        // the ping tester needs Context. All three reach the speed-test server of the
        // configuration, the ping its host.
        val location = scope.get<Configuration>().speedTestServerLocation
        return SpeedChecker(
            UploadTesterImpl(location, Dispatchers.IO),
            DownloadTesterImpl(location, Dispatchers.IO),
            PingTesterImpl(scope.androidContext(), URI(location).host, Dispatchers.IO)
        )
    }
}
