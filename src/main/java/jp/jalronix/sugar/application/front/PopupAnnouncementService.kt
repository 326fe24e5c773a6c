/*
 * Decides whether to show the announcement from remote config. get fetches it and clears the
 * stored copy when there is none. It returns the announcement only when it differs from the last
 * stored one, and stores it so the same one is shown once.
 */
package jp.jalronix.sugar.application.front

import jp.jalronix.sugar.domain.local.remoteConfig.PopupAnnouncementLocalRepository
import jp.jalronix.sugar.domain.local.remoteConfig.RemoteConfig
import jp.jalronix.sugar.domain.local.remoteConfig.RemoteConfigDialog
import jp.jalronix.sugar.domain.local.remoteConfig.RemoteConfigRepository

class PopupAnnouncementService(
    private val localRepositoryPopup: PopupAnnouncementLocalRepository,
    private val remoteConfigRepository: RemoteConfigRepository
) {
    suspend fun get(): RemoteConfigDialog? {
        // RemoteConfig の更新間隔
        val fetchIntervalSec = RemoteConfig.FETCH_INTERVAL_SEC

        // リモートから RemoteConfig を取得
        val fetched = remoteConfigRepository
            .get(fetchIntervalSec)
            .announcement

        // RemoteConfig にお知らせが存在しない場合
        if (fetched == null) {
            // 古いローカルリポジトリの情報は削除する
            localRepositoryPopup.clear()

            // お知らせは存在しない
            return null
        }

        // ローカルリポジトリからデータを取得
        val announcement = localRepositoryPopup.get()

        // ローカルリポジトリが存在しており、取得したデータと同じ場合
        if (announcement != null) {
            // The check uses the type's equals, so an unchanged announcement returns null and is
            // not shown again.
            if (announcement == fetched) {
                // 表示する必要なし
                return null
            }
        }

        // ローカルリポジトリにアナウンスを保存する
        localRepositoryPopup.store(fetched)

        // It is stored before it is returned, so a later call with the same data returns null.
        return fetched
    }
}
