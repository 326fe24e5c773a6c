package jp.jalronix.sugar.view.selectplan

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.FilledTonalButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import jp.jalronix.sugar.R

/**
 * Card for a plan given as plain texts: the title, one or two headline lines and the monthly
 * price. Like PlanSelectBox, the button is disabled and shows the subscribed label while
 * subscribed is set; it has no action of its own.
 */
@Composable
fun PlanCard(title: String, price: String, h1: String, h2: String? = null, subscribed: Boolean) {
    Column(
        modifier = Modifier
            .padding(vertical = 8.dp)
            .fillMaxWidth()
            .wrapContentHeight()
            .background(Color.White, shape = RoundedCornerShape(10.dp))
            .padding(start = 16.dp, top = 24.dp, end = 16.dp, bottom = 16.dp)
    ) {
        Text(
            text = title,
            fontSize = 18.sp,
            fontWeight = FontWeight.W600,
            maxLines = 1
        )
        Text(
            modifier = Modifier.padding(top = 5.dp),
            text = h1
        )
        // The second line is left out when there is none.
        if (h2 != null) {
            Text(text = h2)
        }
        FilledTonalButton(
            onClick = {},
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = 24.dp),
            enabled = !subscribed,
            shape = RoundedCornerShape(8.dp),
            colors = ButtonDefaults.filledTonalButtonColors(
                containerColor = Color(0xFF1AABF5),
                contentColor = Color.White,
                disabledContainerColor = Color(0xFFCDF2FF),
                disabledContentColor = Color(0xFF1AABF5),
            )
        ) {
            Text(
                text = if (subscribed) {
                    stringResource(R.string.planSelectItem_button_subscribed)
                } else {
                    stringResource(R.string.planSelectItem_button, price)
                },
                fontSize = 18.sp,
                fontWeight = FontWeight.W600,
            )
        }
    }
}

@Composable
@Preview(
    showBackground = true,
    backgroundColor = 0xFFFFFFFF
)
fun PreviewPlanCard() {
    PlanCard(title = "Basic", price = "680", h1 = "1", h2 = "2", subscribed = false)
}
