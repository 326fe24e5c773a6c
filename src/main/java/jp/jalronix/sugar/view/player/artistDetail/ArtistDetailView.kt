/*
 * A ConstraintLayout that inflates the artist detail layout through data binding and passes
 * profile and artist straight into that binding, so the layout's expressions render them. A tap on
 * the close area is forwarded to the Listener. In the layout editor, setup returns at once, so
 * binding stays null, reads of profile and artist give null, and writes are ignored.
 */
package jp.jalronix.sugar.view.player.artistDetail

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.LifecycleOwner
import jp.jalronix.sugar.R
import jp.jalronix.sugar.databinding.PlayerpartsArtistDetailBinding
import jp.jalronix.sugar.domain.Profile
import jp.jalronix.sugar.domain.front.artist.Artist

class ArtistDetailView : ConstraintLayout {

    interface Listener {
        fun onClickClose()
    }

    /**
     * Null only when setup returned early in the editor, which is why every access uses a safe
     * call.
     */
    private var binding: PlayerpartsArtistDetailBinding? = null

    var listener: Listener? = null

    @JvmOverloads
    constructor(context: Context, attrs: AttributeSet? = null) : super(context, attrs) {
        setup()
    }

    @JvmOverloads
    constructor(
        context: Context,
        attrs: AttributeSet?,
        defStyleAttr: Int
    ) : super(context, attrs, defStyleAttr) {
        setup()
    }

    private fun setup() {
        // Disable DataBinding on Editor
        if (isInEditMode) {
            return
        }

        val inflater = LayoutInflater.from(context)
        binding = if (isInEditMode) {
            this.addView(inflater.inflate(R.layout.playerparts_artist_detail, null))
            // Note: this parts of layout will be rendered on AndroidStudio Editor.
            null
        } else {
            DataBindingUtil.inflate(
                inflater,
                R.layout.playerparts_artist_detail,
                this,
                true
            )
        }

        binding?.apply {
            // When the context is not a LifecycleOwner this is null, and the binding has no
            // lifecycle owner to observe with.
            lifecycleOwner = context as? LifecycleOwner
            tapCloseArea.setOnClickListener {
                // The listener is read at tap time, so it can be assigned after construction.
                listener?.onClickClose()
            }
        }
    }

    var profile: Profile?
        get() = binding?.profile
        set(value) {
            // Stored on the binding, which acts as the only backing store, so the getter returns
            // what was set here.
            binding?.profile = value
        }

    var artist: Artist?
        get() = binding?.artist
        set(value) {
            binding?.artist = value
        }
}
