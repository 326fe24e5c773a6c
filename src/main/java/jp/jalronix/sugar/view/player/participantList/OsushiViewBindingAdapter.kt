/*
 * Each adapter is a static one-line forwarder; only lotStatus and enableWager substitute defaults
 * when the bound value is null, and the others pass null through.
 */
package jp.jalronix.sugar.view.player.participantList

import androidx.databinding.BindingAdapter

import jp.jalronix.sugar.application.player.LotStatus
import jp.jalronix.sugar.domain.Profile
import jp.jalronix.sugar.domain.player.participant.ParticipantListViewDataStore
import jp.jalronix.sugar.domain.player.participant.ThumbnailDataStore

import kotlin.jvm.JvmStatic

/**
 * xml から [OsushiView] に値を設定する処理を BindingAdapter として登録する。
 */
object OsushiViewBindingAdapter {

    @JvmStatic
    @BindingAdapter("participantList")
    fun setDataStore(view: OsushiView, dataSource: ParticipantListViewDataStore?) {
        view.participantList = dataSource
    }

    @JvmStatic
    @BindingAdapter("thumbnailList")
    fun setThumbnailDataStore(view: OsushiView, dataSource: ThumbnailDataStore?) {
        view.thumbnailList = dataSource
    }

    @JvmStatic
    @BindingAdapter("lotStatus")
    fun setLotStatus(view: OsushiView, status: LotStatus?) {
        // A null status from the layout is treated as NOT_PARTICIPATE rather than passed on.
        view.lotStatus = status ?: LotStatus.NOT_PARTICIPATE
    }

    @JvmStatic
    @BindingAdapter("myself")
    fun setMyself(view: OsushiView, profile: Profile?) {
        view.myself = profile
    }

    @JvmStatic
    @BindingAdapter("enableWager")
    fun setEnableWager(view: OsushiView, enable: Boolean?) {
        // A null flag turns wagering off, whereas the list adapter's own enableWager starts as
        // true.
        view.enableWager = enable ?: false
    }
}
