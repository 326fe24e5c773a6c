/*
 * Feeds an effectively endless, wrapping row of participant cells from a
 * ParticipantListViewDataStore, building a fresh ParticipantCellModel for each bound position.
 * Every data-store callback triggers reload, which copies the store's list inside the lifecycle
 * owner's scope on the main dispatcher and redraws everything. Created holders are tracked weakly
 * so that later changes to your own lottery status or to a user's thumbnail can be pushed into
 * live cells without a rebind. Each holder owns a Lottie loading animation shown while its cell
 * has no thumbnail, and cell bindings are attached and cleared as views enter and leave the
 * window.
 */
package jp.jalronix.sugar.view.player.participantList

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView

import androidx.databinding.DataBindingUtil
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView

import com.airbnb.lottie.LottieAnimationView
import com.airbnb.lottie.LottieDrawable
import com.karumi.weak.WeakReferenceDelegate

import java.lang.ref.WeakReference

import jp.jalronix.sugar.BR
import jp.jalronix.sugar.R
import jp.jalronix.sugar.application.player.LotStatus
import jp.jalronix.sugar.databinding.PlayerpartsOsushiCellBinding
import jp.jalronix.sugar.domain.Profile
import jp.jalronix.sugar.domain.UserId
import jp.jalronix.sugar.domain.player.participant.InLaneParticipant
import jp.jalronix.sugar.domain.player.participant.ParticipantListViewDataStore
import jp.jalronix.sugar.domain.player.participant.ThumbnailDataStore
import jp.jalronix.sugar.infrastructure.CoroutineUtil

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class OsushiListAdapter :
    RecyclerView.Adapter<OsushiListAdapter.ViewHolder>() {

    /**
     * Holds the model last built in onBindViewHolder; the binding receives it only on attach, so
     * model and binding.model can differ while the view is detached.
     */
    class ViewHolder(val binding: PlayerpartsOsushiCellBinding) : RecyclerView.ViewHolder(binding.root) {
        var model: ParticipantCellModel? = null
        var loading: LottieAnimationView? = null
    }

    /** 配信参加者のデータソース */
    var participantDataSource: ParticipantListViewDataStore? = null
        set(value) {
            // Assigning the same store again does nothing; a different store gets the listener and
            // an immediate reload.
            if (field == value) return
            field = value
            value?.addListener(participantListListener)
            reload()
        }

    /** 配信参加者のサムネイルのデータソース */
    var thumbnailDataSource: ThumbnailDataStore? = null

    /** 配信参加者のリスト */
    private var participants: List<InLaneParticipant> = emptyList()

    /**
     * Held weakly; once it is null or collected, reload launches nothing and the list keeps its
     * last contents.
     */
    var lifecycleOwner: LifecycleOwner? by WeakReferenceDelegate()

    var cellListener: ParticipantCellModel.Listener? = null

    private var lotStatus: LotStatus? = null
    private var myself: Profile? = null

    // 抽選ステータスを更新し、変化があれば自分のセルの枠を更新する
    fun setLottingStatus(status: LotStatus, myself: Profile?) {
        // The frame is refreshed when the status or your own user changes.
        val prevStatus = lotStatus
        val prevMyselfId = this.myself?.id
        this.lotStatus = status
        this.myself = myself
        // Refreshes only when the status or your user id differs, so repeated bindings of the same
        // values do no work.
        if (status != prevStatus || myself?.id != prevMyselfId) {
            updateMyCellStatus()
        }
    }

    var enableWager: Boolean = true

    /** 生成済みの ViewHolder */
    private val existViewHolders: MutableList<WeakReference<ViewHolder>> = mutableListOf()

    private val participantListListener = object : ParticipantListViewDataStore.Listener {
        override fun onUpdateUser(pos: Int, participant: InLaneParticipant) = reload()
        override fun onAppendUser(pos: Int, participant: InLaneParticipant) = reload()
        override fun onRemoveUser(pos: Int, participant: InLaneParticipant) = reload()
        override fun onReplaceAllUser() = reload()
    }

    /**
     * リスト情報を更新させる。主に [participantListListener] 経由でコールバックされます。
     */
    private fun reload() {
        lifecycleOwner?.lifecycleScope?.launch(
            context = Dispatchers.Main + CoroutineUtil.onlyLoggingExceptionHandler("reload")
        ) {
            // Falls back to an empty list when no store is set, which makes getItemCount return 0.
            participants = participantDataSource?.data ?: emptyList()
            notifyDataSetChanged()
        }
    }

    private fun updateMyCellStatus() {
        val myself = this.myself ?: return

        // Visits only holders that are still alive and carry a model whose participant is you;
        // other cells keep their frames.
        existViewHolders.mapNotNull { it.get() }
            .mapNotNull { it.model }
            .filter { it.participant.id == myself.id }
            .forEach {
                applyCellFrameResId(it)
            }
    }

    private fun applyCellFrameResId(cell: ParticipantCellModel) {
        val me = myself?.id
        // Your own cell shows TALKING or CHANCE, or no frame for other statuses, and never a tier
        // frame; other cells show a tier frame only while wagering is enabled, e.g. tier 2 maps to
        // TIER2 and any tier above 3 or below 0 maps to TIER4.
        val resId = if (me != null && cell.participant.id == me) {
            when (lotStatus) {
                LotStatus.TALKING -> OsushiCellFrameType.TALKING.resId
                LotStatus.CHANCE -> OsushiCellFrameType.CHANCE.resId
                else -> null
            }
        } else if (enableWager) {
            when (cell.participant.tier) {
                0 -> OsushiCellFrameType.TIER0.resId
                1 -> OsushiCellFrameType.TIER1.resId
                2 -> OsushiCellFrameType.TIER2.resId
                3 -> OsushiCellFrameType.TIER3.resId
                else -> OsushiCellFrameType.TIER4.resId
            }
        } else {
            null
        }
        cell.frameImageResId.value = resId
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val binding = DataBindingUtil.inflate<PlayerpartsOsushiCellBinding>(
            LayoutInflater.from(parent.context),
            R.layout.playerparts_osushi_cell,
            parent,
            /*attachToParent*/ false
        )

        val holder = ViewHolder(binding)
        // Recorded weakly so that status and thumbnail updates can reach live cells without the
        // adapter keeping holders alive.
        existViewHolders += WeakReference(holder)
        holder.loading = buildAnimationView(parent.context)

        return holder
    }

    private fun buildAnimationView(context: Context): LottieAnimationView {
        return LottieAnimationView(context).apply {
            setAnimation(R.raw.participant_thumbnail_loading)
            repeatCount = LottieDrawable.INFINITE
            scaleType = ImageView.ScaleType.CENTER_CROP
        }
    }

    override fun onViewAttachedToWindow(holder: ViewHolder) {
        super.onViewAttachedToWindow(holder)
        val binding = holder.binding
        // The model is handed to the binding only here, on attach, together with the lifecycle
        // owner that the binding's observable values need.
        binding.lifecycleOwner = lifecycleOwner
        binding.setVariable(BR.model, holder.model)
        binding.executePendingBindings()
        if (holder.model?.thumbnail?.value == null) {
            startLoadingAnimation(holder)
        }
    }

    private fun startLoadingAnimation(holder: ViewHolder) {
        // The same loading view is reused for the holder's lifetime, so it is added to the
        // container only while it has no parent.
        if (holder.loading?.parent == null) {
            holder.binding.loadingContainer.addView(holder.loading)
        }
        holder.loading?.playAnimation()
    }

    private fun stopLoadingAnimation(holder: ViewHolder) {
        holder.binding.loadingContainer.removeAllViews()
        holder.loading?.cancelAnimation()
    }

    override fun onViewDetachedFromWindow(holder: ViewHolder) {
        super.onViewDetachedFromWindow(holder)
        val binding = holder.binding
        binding.lifecycleOwner = null
        binding.setVariable(BR.model, null)
        binding.canvas.setImageResource(0) // 表示中の画像を解放する
        stopLoadingAnimation(holder)
    }

    override fun getItemCount(): Int {
        return if (participants.isNotEmpty()) {
            // 循環スクロールのため実質無限の件数を返す
            Int.MAX_VALUE
        } else {
            0
        }
    }

    /**
     * 特定のユーザーの（サムネイル画像の差し替え等にあたって）更新指示を出す
     */
    fun notifyThumbnailChanged(userId: UserId) {
        // Matches on binding.model, so only attached holders are updated; a missing thumbnail
        // restarts the loading animation, while a present one is written into the cell and hides
        // the animation.
        existViewHolders.filter { holder ->
            val id = holder.get()?.binding?.model?.participant?.id
            id == userId
        }.forEach { holder ->
            holder.get()?.let { h ->
                val thumbnail = thumbnailDataSource?.get(userId)
                if (thumbnail == null) {
                    startLoadingAnimation(h)
                } else {
                    h.binding.model?.thumbnail?.value = thumbnail
                    stopLoadingAnimation(h)
                }

                h.binding.notifyPropertyChanged(BR.model)
            }
        }
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        if (participants.isEmpty()) {
            return
        }
        // Wraps the huge position back into the list, e.g. with 3 participants position 7 binds
        // participants[1].
        val rawPos = position % participants.size
        val participant = participants[rawPos]

        // A new model is built on every bind with the current thumbnail, where null leaves the
        // loading animation to start on attach, and with the shared cell listener.
        val cell = ParticipantCellModel(participant).apply {
            thumbnail.value = thumbnailDataSource?.get(participant.id)
            listener = cellListener
        }
        holder.model = cell
        applyCellFrameResId(cell)
    }
}
