/*
 * Works out where the owner, selecting-user and collaborator videos go inside a 9:16 guideline
 * fitted and centered in the view. calcSubViewLayouts reads selectingUserIsExist and the
 * collaborator count from the current layout, which setLayout replaces. It then builds the
 * guideline and picks calcLayout1 to calcLayout5 for each endpoint. The result is a map from
 * EndpointPurpose to a Rect in view coordinates.
 */
package jp.jalronix.sugar.domain.player.view

import android.graphics.Rect
import android.util.Size
import jp.jalronix.sugar.domain.player.Collaborator
import jp.jalronix.sugar.domain.player.connection.EndpointPurpose
import org.webrtc.EglBase
import timber.log.Timber
import kotlin.math.min
import kotlin.math.roundToInt

interface CollaborateWebRtcReceiveView {
    fun initialize(egl: EglBase.Context)
    val layout: CollaborateWebRtcReceiveViewLayout
    fun setLayout(
        selectingUserIsExist: Boolean,
        collaborators: List<Collaborator>
    )

    /**
     * Both getters read the current layout object, so their values follow the last setLayout call.
     */
    val selectingUserIsExist: Boolean
        get() = layout.selectingUserIsExist

    val collaborators: List<Collaborator>
        get() = layout.collaborators

    /**
     * Views keyed by the same EndpointPurpose values that calcSubViewLayouts returns rectangles
     * for.
     */
    val webRtcReceiveView: Map<EndpointPurpose, WebRtcReceiveView>

    var isHidden: Boolean

    fun onPlayerWillClose()

    fun calcLayout1(guideline: Rect): Rect {
        // 枠いっぱいに表示
        return guideline
    }

    fun calcLayout2(guideline: Rect): Rect {
        // Maps a 720x1280 design canvas onto the guideline. Taking the smaller axis scale keeps
        // the box inside on both axes. Example: a 360x640 guideline gives scale 0.5, a box of
        // 86x114 (85.5 rounds up), and an offset of 10,77 from the top-left.
        val widthScale = guideline.width() / 720.0
        val heightScale = guideline.height() / 1280.0
        val scale = min(widthScale, heightScale)
        val declaredWidth = (171 * scale).roundToInt()
        val declaredHeight = (228 * scale).roundToInt()

        // left: 20, top: 154 を基準に配置
        return Rect(
            guideline.left + (20.0 * scale).roundToInt(),
            guideline.top + (154.0 * scale).roundToInt(),
            guideline.left + (20.0 * scale).roundToInt() + declaredWidth,
            guideline.top + (154.0 * scale).roundToInt() + declaredHeight,
        )
    }

    /**
     * The top half shares its bottom edge with the top of calcLayout4, at top plus round(height /
     * 2).
     */
    fun calcLayout3(guideline: Rect): Rect {
        // 上半分いっぱいに表示
        return Rect(
            guideline.left,
            guideline.top,
            guideline.left + guideline.width(),
            guideline.top + (guideline.height() / 2.0).roundToInt()
        )
    }

    fun calcLayout4(guideline: Rect): Rect {
        // 下半分いっぱいに表示
        return Rect(
            guideline.left,
            guideline.top + (guideline.height() / 2.0).roundToInt(),
            guideline.left + guideline.width(),
            guideline.top + (guideline.height() / 2.0).roundToInt() * 2
        )
    }

    /**
     * Uses the same scaled 171x228 box and 20 left inset as calcLayout2, but centers it vertically
     * in the guideline.
     */
    fun calcLayout5(guideline: Rect): Rect {
        val widthScale = guideline.width() / 720.0
        val heightScale = guideline.height() / 1280.0
        val scale = min(widthScale, heightScale)
        val declaredWidth = (171 * scale).roundToInt()
        val declaredHeight = (228 * scale).roundToInt()

        // The top is (height - boxHeight) / 2 from guideline.top, so in the two-person layout the
        // box sits over the boundary between the halves.
        return Rect(
            guideline.left + (20.0 * scale).roundToInt(),
            ((guideline.height() - declaredHeight) / 2.0).roundToInt() + guideline.top,
            guideline.left + (20.0 * scale).roundToInt() + declaredWidth,
            ((guideline.height() - declaredHeight) / 2.0).roundToInt() + guideline.top + declaredHeight,
        )
    }

    /**
     * Largest centered 9:16 rectangle that fits viewSize. Example: 1200x1920 gives scale
     * min(133.3, 120) = 120, so the rectangle is 1080x1920 with left 60.
     */
    private fun calcAspectFitGuideline(viewSize: Size): Rect {
        val scale = min(viewSize.width / 9.0, viewSize.height / 16.0)

        val top = ((viewSize.height.toDouble() - scale * 16.0) / 2.0).roundToInt()
        val left = ((viewSize.width.toDouble() - scale * 9.0) / 2.0).roundToInt()

        return Rect(
            left,
            top,
            left + (scale * 9.0).roundToInt(),
            top + (scale * 16.0).roundToInt()
        )
    }

    fun calcSubViewLayouts(viewSize: Size): Map<EndpointPurpose, Rect> {
        Timber.d("$selectingUserIsExist, ${collaborators.size}")
        val guideline = calcAspectFitGuideline(viewSize)

        // Only zero or one collaborator is matched. Two or more collaborators, with or without a
        // selecting user, fall to else and get an empty map.
        when (Pair(selectingUserIsExist, collaborators.size)) {
            Pair(false, 0) -> return mapOf(
                EndpointPurpose.Owner to calcLayout1(guideline)
            )

            Pair(true, 0) -> return mapOf(
                EndpointPurpose.Owner to calcLayout1(guideline),
                EndpointPurpose.Selecting to calcLayout2(guideline),
            )

            // The collaborator entry is keyed by the first collaborator's collaborationId.
            Pair(false, 1) -> return mapOf(
                EndpointPurpose.Owner to calcLayout3(guideline),
                EndpointPurpose.Collaborator(collaborators[0].collaborationId) to calcLayout4(
                    guideline
                ),
            )

            Pair(true, 1) -> return mapOf(
                EndpointPurpose.Owner to calcLayout3(guideline),
                EndpointPurpose.Collaborator(collaborators[0].collaborationId) to calcLayout4(
                    guideline
                ),
                EndpointPurpose.Selecting to calcLayout5(guideline),
            )
            else -> return mapOf()
        }
    }
}
