/*
 * Draws a 48dp plan icon from a drawable and overlays the tier's maximum follow count as white
 * text near its lower right corner. Two previews render it for different tiers.
 */
package jp.jalronix.sugar.view.selectplan

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.material3.LocalTextStyle
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.PlatformTextStyle
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.LineHeightStyle
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.em
import jp.jalronix.sugar.R
import jp.jalronix.sugar.domain.subscription.SubscriptionTier

@Composable
fun ClownIcon(tier: SubscriptionTier) {
    Box {
        Image(
            painterResource(id = R.drawable.selectplan_clown_icon_base),
            contentDescription = "Clown Icon",
            modifier = Modifier
                .height(48.dp)
                .width(48.dp)
        )

        // The 16dp text box at offset 31dp ends at 47dp, just inside the 48dp image.
        Text(
            text = tier.maxFollow.toString(), modifier = Modifier
                .offset(31.dp, 31.dp)
                .width(16.dp)
                .height(16.dp)
                .wrapContentHeight(Alignment.CenterVertically),
            color = Color.White,
            fontSize = with(LocalDensity.current) { 12.dp.toSp() },
            fontWeight = FontWeight.W900,
            textAlign = TextAlign.Center,
            maxLines = 1,
            style = LocalTextStyle.current.merge(
                TextStyle(
                    lineHeight = 1.0f.em, platformStyle = PlatformTextStyle(
                        includeFontPadding = false
                    ), lineHeightStyle = LineHeightStyle(
                        alignment = LineHeightStyle.Alignment.Center,
                        trim = LineHeightStyle.Trim.None
                    )
                )
            )

        )
    }
}

/**
 * Renders the lowest tier's count in the badge.
 */
@Composable
@Preview(showBackground = true)
fun PreviewClownIcon1() {
    ClownIcon(SubscriptionTier.TIER1)
}

/**
 * Renders TIER99 so a second count can be checked against the badge size.
 */
@Composable
@Preview(showBackground = true)
fun PreviewClownIcon2() {
    ClownIcon(SubscriptionTier.TIER99)
}
