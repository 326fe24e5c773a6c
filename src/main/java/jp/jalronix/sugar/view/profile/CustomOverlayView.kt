/*
 * Restyles uCrop's crop overlay as a square crop area with a faint 2x2 grid and a transparent
 * built-in frame. A white circle-and-square guide is then drawn at half opacity over the grid.
 * setup runs from every constructor and configures the parent overlay. The guide bitmap is built
 * once, at its first draw, from the crop rect at that moment. Both then share a 2 dp stroke width
 * that is computed lazily.
 */
package jp.jalronix.sugar.view.profile

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet

import com.yalantis.ucrop.view.OverlayView

import jp.jalronix.sugar.R

import kotlin.math.min
import kotlin.math.roundToInt

class CustomOverlayView : OverlayView {
    /**
     * 2 dp in pixels, e.g. density 3 gives 6f.
     */
    internal val baseStrokeWidth by lazy { 2f * context.resources.displayMetrics.density }
    /**
     * Rounded for the parent's Int setters, e.g. 5.25 becomes 5.
     */
    private val baseStrokeWidthInt by lazy { baseStrokeWidth.roundToInt() }
    constructor(context: Context): super(context, null) { setup() }
    constructor(context: Context, attrs: AttributeSet?): super(context, attrs) { setup() }
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int): super(context, attrs, defStyleAttr) { setup() }

    // White circle guide with a square border, sized to the crop rect
    private val additionalCropFrame: Bitmap by lazy {
        val paint = Paint(Paint.ANTI_ALIAS_FLAG).also { p ->
            p.style = Paint.Style.STROKE
            p.strokeWidth = baseStrokeWidth
            // -0x1 is ARGB 0xFFFFFFFF, opaque white.
            p.color = -0x1
        }

        val cropViewRect = super.getCropViewRect()
        val bitmap = Bitmap.createBitmap(cropViewRect.width().toInt(), cropViewRect.height().toInt(), Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap)
        // Radius is inset by a full stroke so the ring stays inside the bitmap, e.g. 300x300 with
        // a 6 px stroke gives radius 144.
        canvas.drawCircle(cropViewRect.width() / 2, cropViewRect.height() / 2, min(cropViewRect.width(), cropViewRect.height()) / 2f - baseStrokeWidth, paint)
        // Strokes are centred on the path, so a half-stroke inset keeps the whole square border
        // within the bitmap.
        canvas.drawRect(RectF(baseStrokeWidth / 2f, baseStrokeWidth / 2f, cropViewRect.width() - baseStrokeWidth / 2f, cropViewRect.height() - baseStrokeWidth / 2f), paint)
        bitmap
    }

    private fun setup() {
        setDimmedColor(context.getColor(R.color.ucrop_color_default_dimmed))
        setCircleDimmedLayer(false)
        setShowCropFrame(true)
        // Parent frame is hidden, and the square in additionalCropFrame acts as the visible
        // border.
        setCropFrameColor(Color.TRANSPARENT)
        setCropFrameStrokeWidth(baseStrokeWidthInt)
        setShowCropGrid(true)
        setCropGridRowCount(2)
        setCropGridColumnCount(2)
        setCropGridColor(context.getColor(R.color.white_alpha25))
        setCropGridStrokeWidth(baseStrokeWidthInt)
        setTargetAspectRatio(1f)

        val padding = resources.getDimensionPixelSize(R.dimen.ucrop_padding_crop_frame)
        setPadding(padding, padding, padding, padding)

        invalidate()
    }

    override fun drawCropGrid(canvas: Canvas) {
        super.drawCropGrid(canvas)

        val cropViewRect: RectF = super.getCropViewRect()

        val paint = Paint().also { p ->
            p.alpha = 0x80
        }
        // A null source rect uses the whole bitmap, scaled into the current crop rect at alpha
        // 0x80 (128 of 255).
        canvas.drawBitmap(additionalCropFrame, null, cropViewRect, paint)
    }
}
