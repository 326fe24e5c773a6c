package jp.jalronix.sugar.view.selectplan

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.unit.dp
import jp.jalronix.sugar.R

/**
 * One slot of the plan list. A row inside planRows shows that plan, and touching it reports the
 * tier to the model. The extra slot after the last row is the footer: the link to the legal
 * notice and, only while a plan is subscribed, the link to the store's subscription page. The
 * footer stays empty while hideFooterState holds true, that is until the first load has ended.
 */
@Composable
fun PlanSelectItem(
    row: Int,
    planRows: Array<PlanData>,
    hideFooterState: State<Boolean>,
    model: PlanSelectViewModel,
    existSubscription: Boolean
) {
    if (row < planRows.size) {
        Column(modifier = Modifier.padding(vertical = 8.dp)) {
            PlanSelectBox(planRows[row]) { tier ->
                model.emitTouchTier(tier)
            }
        }
        return
    }
    if (hideFooterState.value) {
        return
    }
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(top = 16.dp, bottom = 32.dp),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Text(
            modifier = Modifier
                .clickable { model.emitOnTouchTerms() }
                .padding(8.dp),
            text = stringResource(R.string.actOnSettlement_navigationBarTitle),
            color = Color.White,
            textDecoration = TextDecoration.Underline
        )
        if (existSubscription) {
            Text(
                modifier = Modifier
                    .clickable { model.emitOnTouchUnsubscribe() }
                    .padding(8.dp),
                text = stringResource(R.string.requireUnsubscribeYourselfDialog_openSettingButton),
                color = Color.White,
                textDecoration = TextDecoration.Underline
            )
        }
    }
}
