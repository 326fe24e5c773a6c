/*
 * Renders one subscription plan as a white rounded card with an icon and title row, a description
 * line and a full-width button that reports the plan's tier through onTouch. The title and
 * description are both built from the tier's maxFollow, and the button label comes from the plan's
 * price. The subscribed flag controls whether the button is enabled and which label it shows. A
 * subscribed plan therefore gets a disabled, lighter button that cannot fire the callback.
 */
package jp.jalronix.sugar.view.selectplan

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.FilledTonalButton
import androidx.compose.material3.LocalTextStyle
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.PlatformTextStyle
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.LineHeightStyle
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.em
import androidx.compose.ui.unit.sp
import jp.jalronix.sugar.R
import jp.jalronix.sugar.domain.subscription.SubscriptionTier

@Composable
fun PlanSelectBox(plan: PlanData, onTouch: (SubscriptionTier) -> Unit = {}) {
    // maxFollow is turned into a string and used as the format argument for both resources, so the
    // title and description always quote the same number.
    val title = stringResource(R.string.planSelectItem_title, plan.tier.maxFollow.toString())
    val description = stringResource(R.string.planSelectItem_description, plan.tier.maxFollow.toString())

    Column(
        modifier = Modifier
            .fillMaxWidth()
            .wrapContentHeight()
            .background(Color.White, shape = RoundedCornerShape(10.dp))
            .padding(start = 16.dp, top = 24.dp, end = 16.dp, bottom = 16.dp)
    ) {
        Row (
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top,
        ){
            // ClownIcon receives only the tier. The Row's top alignment lines the icon up with the
            // top of the 48dp title slot.
            ClownIcon(plan.tier)
            // The fixed 48dp height plus wrapContentHeight(CenterVertically) centres the single
            // line inside that slot. A 1em line height, no font padding and a centred
            // LineHeightStyle keep the line box close to the glyphs, so the centring follows the
            // visible text. With maxLines = 1, a long title is cut rather than wrapped.
            Text(
                modifier = Modifier
                    .height(48.dp)
                    .wrapContentHeight(Alignment.CenterVertically)
                    .padding(start = 8.dp),
                text = title,
                fontSize = 18.sp,
                fontWeight = FontWeight.W600,
                maxLines = 1,
                style = LocalTextStyle.current.merge(
                    TextStyle(
                        lineHeight = 1.em,
                        platformStyle = PlatformTextStyle(includeFontPadding = false),
                        lineHeightStyle = LineHeightStyle(
                            alignment = LineHeightStyle.Alignment.Center,
                            trim = LineHeightStyle.Trim.None
                        )
                    )
                )
            )
        }
        Text(
            modifier = Modifier
                .padding(top = 5.dp),
            text = description
        )
        // The click passes only plan.tier, not the whole PlanData. Because enabled is
        // !plan.subscribed, onTouch can only fire for a plan that is not yet subscribed.
        FilledTonalButton(
            onClick = { onTouch(plan.tier) },
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = 24.dp, bottom = 0.dp),
            enabled = !plan.subscribed,
            shape = RoundedCornerShape(8.dp),
            colors = ButtonDefaults.filledTonalButtonColors(
                containerColor = Color(0xFF1AABF5),
                contentColor = Color.White,
                disabledContainerColor = Color(0xFFCDF2FF),
                disabledContentColor =   Color(0xFF1AABF5),
            )
        ) {
            // This label choice mirrors the enabled flag. Subscribed plans get the fixed label,
            // drawn in blue on the light disabled container.
            if(plan.subscribed) {
                Text(
                    text = stringResource(R.string.planSelectItem_button_subscribed),
                    fontSize = 18.sp,
                    fontWeight = FontWeight.W600,
                )
            } else {
                // The price is inserted as given, so it must already be formatted for display, for
                // example "¥1,000" as in the previews.
                Text(
                    text = stringResource(R.string.planSelectItem_button, plan.price),
                    fontSize = 18.sp,
                    fontWeight = FontWeight.W600,
                )

            }
        }
    }
}

@Composable
@Preview(
    showBackground = true,
    backgroundColor = 0xFFFFFFFF
)
/**
 * Shows the active-button state, with TIER1 at "¥1,000" and not subscribed.
 */
fun PreviewPlanSelectBox() {
    PlanSelectBox(PlanData(SubscriptionTier.TIER1, "¥1,000", false))
}

@Composable
@Preview(
    showBackground = true,
    backgroundColor = 0xFFFFFFFF
)
/**
 * Shows the same plan with subscribed set to true, giving the disabled button and the subscribed
 * label.
 */
fun PreviewPlanSelectBox_Subscribed() {
    PlanSelectBox(PlanData(SubscriptionTier.TIER1, "¥1,000", true))
}
