/*
 * Draws the plan selection dialog: a gradient box holding a close button and title row above the
 * embedded plan list. The close button only calls the view model's emitTouchClose, so closing is
 * left to whoever observes that event. The preview builds the view model through its factory with
 * a dummy service and loads the plan list before composing the dialog.
 */
package jp.jalronix.sugar.view.selectplan

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Clear
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.viewmodel.compose.viewModel
import jp.jalronix.sugar.R

/**
 * With no argument, the model comes from the nearest ViewModelStoreOwner, so a caller can share
 * the instance it also observes for the close event.
 */
@Composable
fun SelectPlanDialog(
    model: SelectPlanDialogViewModel = viewModel()
) {
    // Background comes before padding, so the top-to-bottom blue-to-green gradient fills the whole
    // box while the content is inset 24dp on each side.
    Box(
        modifier = Modifier
            .background(
                brush = Brush.verticalGradient(
                    listOf(
                        Color(44, 184, 219),
                        Color(42, 206, 162)
                    )
                )
            )
            .padding(horizontal = 24.dp)
    ) {
        Column {
            Row(
                modifier = Modifier
                    .padding(top = 22.dp, bottom = 18.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                // The negative offset moves the button 8dp toward the start edge into the padding
                // without changing the row's measured size.
                IconButton(
                    onClick = {
                        model.emitTouchClose()
                    },
                    modifier = Modifier
                        .offset((-8).dp)
                ) {
                    Icon(
                        imageVector = Icons.Default.Clear,
                        contentDescription = stringResource(R.string.home_sideMenu_close),
                        tint = Color.White
                    )
                }
                Text(
                    text = stringResource(id = R.string.planSelectList_title),
                    color = Color.White,
                    fontSize = 17.sp
                )
            }
            // The plan list's state is owned by the dialog's view model, so it lives as long as
            // that model does.
            PlanSelectView(
                model.planSelectViewModel
            )
        }
    }
}

@Preview
@Composable
fun ダイアログ() {
    // Registers the view model with a dummy service so that the default lookup in SelectPlanDialog finds it
    val model: SelectPlanDialogViewModel = viewModel(
        factory = SelectPlanDialogViewModel.Factory(
            DummySubscriptionService()
        )
    )
    // Loads the embedded plan list's data before composing; as it sits in the composable body, it
    // runs again on every recomposition.
    model.planSelectViewModel.load()
    SelectPlanDialog()
}
