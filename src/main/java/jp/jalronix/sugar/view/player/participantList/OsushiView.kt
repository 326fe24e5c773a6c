/*
 * Shows the participants in a RecyclerView with a status icon and help and badge bindings, and
 * keeps the list scrolling on its own. On construction, setup inflates the layout, creates the
 * OsushiListAdapter and wires up touch handling. Data stores assigned later go to that adapter,
 * and their callbacks start or stop the automatic scroll as users arrive or leave. The lot status,
 * the own profile and the wager flag pass through applyLottingStatus into both the icon and the
 * adapter, while updateBinding copies the help and badge state into the binding. View work
 * triggered by callbacks runs on the main thread in the context's lifecycle scope.
 */
package jp.jalronix.sugar.view.player.participantList

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.MotionEvent
import android.widget.FrameLayout
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.LifecycleCoroutineScope
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import jp.jalronix.sugar.R
import jp.jalronix.sugar.application.player.LotStatus
import jp.jalronix.sugar.databinding.PlayerpartsOsushiBinding
import jp.jalronix.sugar.domain.Profile
import jp.jalronix.sugar.domain.UserId
import jp.jalronix.sugar.domain.player.participant.InLaneParticipant
import jp.jalronix.sugar.domain.player.participant.ParticipantListViewDataStore
import jp.jalronix.sugar.domain.player.participant.ThumbnailDataStore
import jp.jalronix.sugar.infrastructure.CoroutineUtil
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class OsushiView : FrameLayout {
    /**
     * This is read again on every access. It is null when the context does not implement
     * LifecycleOwner, and in that case the adapter also gets a null owner.
     */
    private val lifecycleOwner: LifecycleOwner?
        get() = this.context as? LifecycleOwner

    // context が LifecycleOwner でない場合は null
    private val lifecycleScope: LifecycleCoroutineScope? = lifecycleOwner?.lifecycleScope

    private lateinit var binding: PlayerpartsOsushiBinding
    internal lateinit var adapter: OsushiListAdapter

    /**
     * Assigning a different status redraws the icon and passes the status to the adapter.
     * Assigning the same value is ignored.
     */
    var lotStatus: LotStatus = LotStatus.NOT_PARTICIPATE
        set(value) {
            if (field == value) {
                return
            }
            field = value
            applyLottingStatus()
        }

    var listener: Listener? = null

    //region cell view model listener
    private val cellViewModelListener = object : ParticipantCellModel.Listener {
        override fun onRequestShowLongAction(participant: InLaneParticipant) {
            listener?.onRequestShowLongAction(participant)
        }
    }
    //endregion

    //region participant list listener
    private val participantListListener = object : ParticipantListViewDataStore.Listener {
        override fun onAppendUser(pos: Int, participant: InLaneParticipant) {
            startAutoScroll()
        }

        // Only a removal that leaves the list empty stops scrolling. For example, removing one of
        // three users keeps the list moving.
        override fun onRemoveUser(pos: Int, participant: InLaneParticipant) {
            if (participantList?.data?.isEmpty() == true) {
                stopAutoScroll()
            }
        }

        override fun onUpdateUser(pos: Int, participant: InLaneParticipant) {
        }

        // After a bulk replace, an empty result stops scrolling and any non-empty result restarts
        // it. For example, two entries lead to startAutoScroll.
        override fun onReplaceAllUser() {
            if (participantList?.data?.isEmpty() == true) {
                stopAutoScroll()
            } else {
                startAutoScroll()
            }
        }
    }
    //endregion

    //region thumbnail list listener
    private val thumbnailListener = object : ThumbnailDataStore.Listener {
        override fun onUpdate(userId: UserId) {
            // Refreshes only the given user's thumbnail through the adapter, on the main thread.
            lifecycleScope?.launch(Dispatchers.Main + CoroutineUtil.onlyLoggingExceptionHandler("onUpdate")) {
                adapter.notifyThumbnailChanged(userId)
            }
        }
    }
    //endregion

    var participantList: ParticipantListViewDataStore?
        set(value) {
            adapter.participantDataSource = value
            value?.addListener(participantListListener)
        }
        get() = adapter.participantDataSource

    var thumbnailList: ThumbnailDataStore?
        set(value) {
            adapter.thumbnailDataSource = value
            value?.addListener(thumbnailListener)
        }
        get() = adapter.thumbnailDataSource

    var myself: Profile? = null
        set(value) {
            if (field == value) {
                return
            }
            field = value
            applyLottingStatus()
        }

    constructor(context: Context) : super(context, null)
    constructor(context: Context, attr: AttributeSet?) : super(context, attr)
    constructor(context: Context, attr: AttributeSet?, defStyle: Int) : super(context, attr, defStyle)

    private fun setup() {
        // In the layout editor nothing is inflated, so binding and adapter stay unset.
        if (isInEditMode) {
            return
        }

        val inflater = LayoutInflater.from(context)
        // Passing true attaches the inflated layout as a child of this FrameLayout.
        binding = DataBindingUtil.inflate(inflater, R.layout.playerparts_osushi, this, true)
        adapter = OsushiListAdapter()
        adapter.lifecycleOwner = lifecycleOwner
        adapter.cellListener = cellViewModelListener
        binding.recyclerView.adapter = adapter
        binding.recyclerView.layoutManager = OsushiLayoutManager(context)

        // The adapter must exist before this point, because applyLottingStatus pushes the status
        // into it.
        setupAutoScroll()
        applyLottingStatus()
        updateBinding()
    }

    //region auto scroll
    private fun setupAutoScroll() {
        binding.recyclerView.addOnItemTouchListener(object : RecyclerView.OnItemTouchListener {
            override fun onInterceptTouchEvent(rv: RecyclerView, e: MotionEvent): Boolean {
                when (e.action) {
                    MotionEvent.ACTION_DOWN -> {
                        // Touching down halts the automatic scroll so the user can drag freely.
                        stopAutoScroll()
                    }
                    MotionEvent.ACTION_UP -> {
                        // Each release posts its own restart 2000 ms later on the current thread's
                        // looper.
                        Looper.myLooper()?.let {
                            Handler(it).postDelayed(
                                    { this@OsushiView.startAutoScroll() },
                                    2000,
                            )
                        }
                    }
                }

                // タッチイベントは消費しないのでfalse
                return false
            }

            override fun onTouchEvent(rv: RecyclerView, e: MotionEvent) {

            }

            override fun onRequestDisallowInterceptTouchEvent(disallowIntercept: Boolean) {

            }
        })
    }

    private fun startAutoScroll() {
        lifecycleScope?.launch(Dispatchers.Main + CoroutineUtil.onlyLoggingExceptionHandler("startAutoScroll")) {
            // Any running scroll is cancelled first. The target Integer.MAX_VALUE makes the smooth
            // scroll head toward the end of the list, and OsushiLayoutManager decides how that
            // position is resolved.
            binding.recyclerView.stopScroll()
            binding.recyclerView.smoothScrollToPosition(Integer.MAX_VALUE)
        }
    }

    private fun stopAutoScroll() {
        lifecycleScope?.launch(Dispatchers.Main + CoroutineUtil.onlyLoggingExceptionHandler("stopAutoScroll")) {
            binding.recyclerView.stopScroll()
        }
    }
    //endregion

    var enableWager = false
        set(value) {
            // A change affects both the adapter, through applyLottingStatus, and the visibility of
            // the help button.
            if (field == value) {
                return
            }
            field = value
            applyLottingStatus()
            updateBinding()
        }

    var showBadge = false
        set(value) {
            if (field == value) {
                return
            }
            field = value
            updateBinding()
        }

    var helpClickListener: (() -> Unit)? = null
        set(value) {
            if (field == value) {
                return
            }
            field = value
            updateBinding()
        }

    private fun updateBinding() {
        // The help button is shown exactly when wagering is enabled.
        binding.showHelp = enableWager
        binding.showBadge = showBadge
        binding.helpClickListener = helpClickListener
    }

    private fun applyLottingStatus() {
        // NOT_PARTICIPATE and WAIT share the wait image. Any other status leaves the current image
        // in place.
        when (lotStatus) {
            LotStatus.NOT_PARTICIPATE -> {
                binding.status.setImageResource(R.drawable.player_osushi_state_wait)
            }
            LotStatus.WAIT -> {
                binding.status.setImageResource(R.drawable.player_osushi_state_wait)
            }
            LotStatus.CHANCE -> {
                binding.status.setImageResource(R.drawable.player_osushi_state_chance)
            }
            LotStatus.TALKING -> {
                binding.status.setImageResource(R.drawable.player_osushi_state_talking)
            }
            else -> {
            }
        }
        // The profile is sent along with the status, which is why the myself setter also calls
        // this method.
        adapter.setLottingStatus(lotStatus, myself)
        adapter.enableWager = enableWager
    }

    interface Listener {
        fun onRequestShowLongAction(participant: InLaneParticipant)
    }

    /**
     * This block is declared after every property, so setup runs only once all initializers it
     * reads have run, including the listeners and flags.
     */
    init {
        setup()
    }
}
