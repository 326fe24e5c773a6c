/*
 * Binds a RecyclerView of chat entries to a ChatListViewDataSource and keeps the list at position
 * 0 unless the user has scrolled away. Each data-source callback resubmits the whole list to the
 * adapter. Once the adapter commits the list, it smooth-scrolls to 0 while autoScroll is on. The
 * scroll listener drives autoScroll: dragging turns it off and cancels any pending recovery job,
 * coming to rest at position 0 turns it on, and coming to rest elsewhere starts a coroutine that
 * turns it back on after three seconds. The same listener fades the last two attached children by
 * how far their bottom sits below the top padding.
 */
package jp.jalronix.sugar.view.player.chat

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import java.util.concurrent.CancellationException
import jp.jalronix.sugar.domain.player.chat.ChatEntry
import jp.jalronix.sugar.domain.player.chat.ChatListViewDataSource
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import timber.log.Timber

class ChatListHandler(
    private val coroutineScope: CoroutineScope,
    private val recyclerView: RecyclerView,
    longClickListener: (chat: ChatEntry) -> Unit
) {
    /**
     * Setting a source registers this handler's listener on it; until a source is set,
     * reloadChatList returns without touching the adapter.
     */
    var dataSource: ChatListViewDataSource? = null
        set(value) {
            field = value
            value?.addListener(chatListViewDataStoreListener)
        }

    private val adapter: ChatAdapter =
        ChatAdapter(longClickListener)

    /**
     * Assigned in init, after the scroll listener; both callbacks reload the full list, and
     * onAppendChatEntry ignores entry and pos.
     */
    private val chatListViewDataStoreListener: ChatListViewDataSource.Listener

    /**
     * 自動スクロールのオンオフ
     *
     * 手動でスクロールしたときにオフにする
     * トップにスクロールされたときにオンにする
     */
    private var autoScroll: Boolean = true

    init {
        recyclerView.adapter = adapter
        // With no item animator, submitted list changes appear at once, without add, move or
        // change animations.
        recyclerView.itemAnimator = null
        recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {

            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                when (newState) {
                    RecyclerView.SCROLL_STATE_IDLE -> {
                        // スクロールが終了した場合
                        // 最上部にスクロールしていた場合はオートスクロールをオンにする
                        val lm = recyclerView.layoutManager as LinearLayoutManager
                        // The cast requires a LinearLayoutManager and throws otherwise; the first
                        // item counts as visible even when only partly shown, which is enough to
                        // re-enable auto-scroll.
                        if (lm.findFirstVisibleItemPosition() == 0) {
                            // 最上部にスクロールした場合
                            job?.cancel() // 復活ジョブを中止
                            enableAutoScroll() // オートスクロールを有効にする
                        } else {
                            // 最上部にスクロールしていないがユーザーがスクロールを終了させた場合
                            // 3秒後に自動スクロールを復活させる
                            job?.cancel() // 古い復活ジョブを中止
                            // The previous job is cancelled first, so at most one recovery timer
                            // is pending and it counts from the latest stop.
                            startRecoverToAutoScrollJob()
                        }
                    }
                    RecyclerView.SCROLL_STATE_DRAGGING -> {
                        //　User dragging
                        // 手動操作によるスクロールが開始された場合
                        job?.cancel() // 復活ジョブを中止
                        disableAutoScroll() // オートスクロールを無効にする
                    }
                    RecyclerView.SCROLL_STATE_SETTLING -> {
                        // User flinging
                    }
                }
            }

            private val bounds = Rect()

            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                // フェード処理
                val childCount = recyclerView.childCount
                // Only the last two children by index are faded; with childCount 5, children 0 to
                // 2 are reset to alpha 1.0 and only 3 and 4 get a computed alpha.
                for (i in 0 until childCount) {
                    val child = recyclerView.getChildAt(i)
                    // スクロールされる可能性のある子ビューだけ対処する
                    if (i < childCount - 2) {
                        // これだけのスクロールだったら親の表示領域(ほぼリサイクラービュー自体の表示領域になる)の外にでることはない
                        // 常時描画に変更
                        child.alpha = 1.0f
                        continue
                    }
                    // リサイクラービュー内の表示領域の子コンテンツの表示領域を取得
                    recyclerView.getDecoratedBoundsWithMargins(child, bounds) // これは領域コピーしてくれるんだな
                    // 表示領域から上方向にの垂直スクロールしたさいに、top値 < 0 かつ bottom値 で高さの算出をすると
                    // - でマイナス値になるので - を考慮して高さを算出する
                    // - top値をそのまま使うとじゃなくとりあえず - で算出
                    val height = bounds.height()
                    // Example: a child 100 px tall whose bottom is 40 px below the top padding
                    // gets alpha 0.4; a bottom above the padding gives a negative value clamped to
                    // 0, and a bottom a full height or more below it clamps to 1.
                    val alpha = (bounds.bottom - recyclerView.paddingTop).toFloat() / height
                    child.alpha = alpha.coerceIn(0.0f, 1.0f) // コンテンツが透明ピクセルのみになるようにしている（これでcrossfadeになる）
                }
            }

        })
        this.chatListViewDataStoreListener = object : ChatListViewDataSource.Listener {
            override fun onChangeChatEntries() {
                reloadChatList()
            }

            override fun onAppendChatEntry(entry: ChatEntry, pos: Int) {
                reloadChatList()
            }
        }
    }

    /**
     * Holds the pending recovery coroutine; it is replaced each time a timer starts and cancelled
     * on any drag or on coming to rest at the top.
     */
    private var job: Job? = null

    /**
     * 自動スクロールのオンオフ処理
     */
    private fun disableAutoScroll() {
        autoScroll = false
    }

    /**
     * Besides setting the flag it scrolls to position 0, so when the recovery timer fires the list
     * returns to 0 even if no new chat has arrived.
     */
    private fun enableAutoScroll() {
        autoScroll = true
        // 即座に、最後のチャットが見える位置までスクロールする
        recyclerView.smoothScrollToPosition(0)
    }

    private fun startRecoverToAutoScrollJob() {
        job = coroutineScope.launch {
            try {
                // Cancellation during the delay is caught by the empty CancellationException
                // branch, so enableAutoScroll is skipped; isActive is checked once more before
                // acting.
                delay(RECOVER_TO_AUTO_SCROLL)
                if (!isActive) return@launch
                // 復活ジョブが完了した場合、自動スクロールをオンに戻す
                enableAutoScroll()
            } catch (e: CancellationException){

            } catch (e: Exception){
                // Any other failure inside the job, including one from the scroll call, is logged
                // and not rethrown.
                Timber.e(e)
            }
        }

    }

    private fun reloadChatList() {
        val ds = dataSource ?: return
        // The completion callback runs after the adapter commits the new list, so the scroll
        // targets the updated items; with autoScroll off the items change but the position is left
        // alone.
        adapter.submitList(ds.chatListViewData) {
            if (autoScroll) {
                recyclerView.smoothScrollToPosition(0)
            }
        }
    }

    companion object {
        /**
         * Milliseconds to wait after the user stops scrolling away from the top before auto-scroll
         * returns.
         */
        private const val RECOVER_TO_AUTO_SCROLL = 3000L
    }

}
