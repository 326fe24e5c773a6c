/*
 * Renders one line of caption text onto a transparent, screen-sized ARGB bitmap: draw sizes the
 * shared paint through adjustFontSize, centres the text horizontally and sets its shadowed
 * baseline near the bottom.
 */
package jp.jalronix.sugar.adapter.player.connection.media

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.text.TextPaint

class CaptionImageBuilder(
    private val screenWidth: Int,
    private val screenHeight: Int,
    private val textColor: Int = 0xFFFFFFFF.toInt(),
    private val shadowColor: Int = Color.parseColor("#AD343535"),
) {
    /**
     * For a 480x640 screen these give shadow offset 6.67, shadow radius 13.33, side margin 5,
     * start size 86 and bottom margin 20.
     */
    private val shadowOffset get() = screenHeight * 5f / 480f
    private val shadowRadius get() = screenHeight * 10f / 480f
    private val textSideMargin get() = screenWidth * 10f / 480f / 2f
    private val initialTextSize get() = screenWidth * 86f / 480f // 座標は480x640の縦表示で指定
    private val textBottomMargin get() = screenHeight * 20f / 640f
    private val paint: TextPaint by lazy {
        TextPaint().apply {
            isAntiAlias = true
            style = Paint.Style.FILL
            color = textColor
            setShadowLayer(
                shadowRadius, shadowOffset, shadowOffset,
                shadowColor,
            )
        }
    }

    private fun adjustFontSize(
        text: String,
    ) {
        val backgroundTextSize = screenWidth - textSideMargin * 2
        var textSize = initialTextSize
        // Steps down by 2 until the text is narrower than the width minus both margins; if it
        // never fits, the last positive size tried stays set on the paint.
        while (textSize > 0.0F) {
            paint.textSize = textSize
            if (backgroundTextSize > paint.measureText(text)) {
                break
            }
            textSize -= 2.0F
        }
    }

    /**
     * The shadow radius is added to the margin, so at height 640 the baseline sits at 640 - (20 +
     * 13.33) = 606.67.
     */
    private val textBaseLineY get() = screenHeight - (textBottomMargin + shadowRadius)

    fun draw(text: String): Bitmap {
        val image = Bitmap.createBitmap(screenWidth, screenHeight, Bitmap.Config.ARGB_8888)
        val imageCanvas = Canvas(image)

        adjustFontSize(text)
        val textWidth = paint.measureText(text)
        val textLeft = (screenWidth - textWidth) / 2f
        imageCanvas.drawText(text, textLeft, textBaseLineY, paint)

        return image
    }
}
