/*
 * Provides MuteArtistNotificationRepository as MuteArtistNotificationRepositoryImpl built on the
 * Android context; androidContext() throws if Koin was started without an Android context.
 */
package jp.jalronix.sugar

import jp.jalronix.sugar.adapter.local.notification.MuteArtistNotificationRepositoryImpl
import jp.jalronix.sugar.domain.local.notification.MuteArtistNotificationRepository

import org.koin.android.ext.koin.androidContext
import org.koin.core.definition.Definition

internal val muteArtistNotificationRepositoryDefinition: Definition<MuteArtistNotificationRepository> = {
		MuteArtistNotificationRepositoryImpl(
			androidContext(),
		)
}
