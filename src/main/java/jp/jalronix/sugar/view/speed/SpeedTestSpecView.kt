/*
 * Shows one SpeedTestSpec measurement as a horizontal row: a label, a formatted value and a colour
 * swatch for its quality. Each constructor sets the orientation and vertical centring, inflates
 * the row layout into this view, applies the same vertical padding and then looks up the three
 * child views. The layout must therefore contain nameView, valueView and colorView.
 * setSpeedTestSpec fills them from a spec and can be called again on the same row to replace the
 * contents.
 */
package jp.jalronix.sugar.view.speed

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import jp.jalronix.sugar.R
import jp.jalronix.sugar.domain.speed.AverageLatencyMillSec
import jp.jalronix.sugar.domain.speed.DownloadKbps
import jp.jalronix.sugar.domain.speed.JitterMillSec
import jp.jalronix.sugar.domain.speed.MaxLatencyMillSec
import jp.jalronix.sugar.domain.speed.PacketLoss
import jp.jalronix.sugar.domain.speed.Quality
import jp.jalronix.sugar.domain.speed.SpeedTestSpec
import jp.jalronix.sugar.domain.speed.UploadKbps

class SpeedTestSpecView : LinearLayout {

    /**
     * Assigned in every constructor only after inflate, because the lookups find nothing until the
     * layout has been added to this view.
     */
    private val nameView: TextView
    private val valueView: TextView
    private val colorView: View

    constructor(context: Context) : super(context) {
        orientation = HORIZONTAL
        gravity = Gravity.CENTER_VERTICAL
        inflate(context, R.layout.view_speed_test_spec, this)
        // The same pixel size is used for the top and bottom padding, and the left and right
        // padding are 0.
        resources.getDimensionPixelSize(R.dimen.padding_4).apply {
            setPadding(0, this, 0, this)
        }

        nameView = findViewById(R.id.nameView)
        valueView = findViewById(R.id.valueView)
        colorView = findViewById(R.id.colorView)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        orientation = HORIZONTAL
        gravity = Gravity.CENTER_VERTICAL
        inflate(context, R.layout.view_speed_test_spec, this)
        resources.getDimensionPixelSize(R.dimen.padding_4).apply {
            setPadding(0, this, 0, this)
        }

        nameView = findViewById(R.id.nameView)
        valueView = findViewById(R.id.valueView)
        colorView = findViewById(R.id.colorView)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        orientation = HORIZONTAL
        gravity = Gravity.CENTER_VERTICAL
        inflate(context, R.layout.view_speed_test_spec, this)
        resources.getDimensionPixelSize(R.dimen.padding_4).apply {
            setPadding(0, this, 0, this)
        }

        nameView = findViewById(R.id.nameView)
        valueView = findViewById(R.id.valueView)
        colorView = findViewById(R.id.colorView)
    }

    /**
     * Chooses the label and the value by the spec's concrete subtype, so a new SpeedTestSpec
     * subtype needs a branch in both when expressions. Numbers use "%,d" grouping in the default
     * locale: a DownloadKbps of 12345 shows as "12,345kbps", and an AverageLatencyMillSec of 85
     * shows as "85ms".
     */
    fun setSpeedTestSpec(spec: SpeedTestSpec) {
        nameView.setText(
            when (spec) {
                is UploadKbps -> R.string.speedTest_diagnosis_result_uploadSpeedTitleText
                is DownloadKbps -> R.string.speedTest_diagnosis_result_downloadSpeedTitleText
                is AverageLatencyMillSec -> R.string.speedTest_diagnosis_result_responseAverageLatencyTitleText
                is MaxLatencyMillSec -> R.string.speedTest_diagnosis_result_responseWorstLatencyTitleText
                is JitterMillSec -> R.string.speedTest_diagnosis_result_responseJitterTitleText
                is PacketLoss -> R.string.speedTest_diagnosis_result_packetLossTitleText
            }
        )
        val value = when (spec) {
            is UploadKbps -> String.format("%,dkbps", spec.value)
            is DownloadKbps -> String.format("%,dkbps", spec.value)
            is AverageLatencyMillSec -> String.format("%,dms", spec.value)
            is MaxLatencyMillSec -> String.format("%,dms", spec.value)
            is JitterMillSec -> String.format("%,dms", spec.value)
            is PacketLoss -> {
                // Packet loss has no number shown; only whether any loss exists decides which of
                // two fixed strings appears.
                if (spec.exist) {
                    context.getString(R.string.speedTest_diagnosis_result_packetLossText)
                } else {
                    context.getString(R.string.speedTest_diagnosis_result_noPacketLossText)
                }
            }
        }
        valueView.text = value
        val colorSource = when (spec.quality) {
            Quality.VERY_GOOD -> R.color.green
            Quality.GOOD -> R.color.yellow
            Quality.BAD -> R.color.red
        }
        // Tinting keeps colorView's background drawable from the layout and changes only its
        // colour to match the quality.
        colorView.backgroundTintList = ContextCompat.getColorStateList(context, colorSource)
    }
}
