/*
 * Non-suspending store, get and clear for one RemoteConfigDialog; get is nullable.
 */
package jp.jalronix.sugar.domain.local.remoteConfig

interface PopupAnnouncementLocalRepository {
    fun store(value: RemoteConfigDialog)
    fun get(): RemoteConfigDialog?
    fun clear()
}
