/*
 * Shows a scrollable list of plan rows taken from the PlanSelectViewModel state, with a spinner
 * over it while the model is busy. PlanSelectView collects the busy, plan and footer state, checks
 * whether any row is subscribed, and passes each list index with that shared state to
 * PlanSelectItem. Each preview builds a model on a DummySubscriptionService, may call load or set
 * busy, and wraps the view in a gradient box.
 */
package jp.jalronix.sugar.view.selectplan

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.lifecycle.viewmodel.compose.viewModel

@Composable
fun PlanSelectView(model: PlanSelectViewModel = viewModel()) {
    // Each collectAsState makes the view recompose when that state changes, so the list and the
    // overlay follow the model.
    val busyState = model.busyState.collectAsState()
    val planState = model.planState.collectAsState()
    val planRows = planState.value
    val hideFooterState = model.hideFooterState.collectAsState()
    // Only the first row with subscribed set is taken, so existSubscription is true if at least
    // one row is subscribed and false for an empty list.
    val subscribedRow = planRows.firstOrNull { r -> r.subscribed }
    val existSubscription = subscribedRow != null

    return Box(modifier = Modifier.fillMaxSize(), contentAlignment = Alignment.TopStart) {
        LazyColumn() {
            // One more item than there are rows: with 3 rows, indices 0 to 3 are composed, so
            // PlanSelectItem also gets index planRows.size.
            items(planRows.size + 1) { row ->
                PlanSelectItem(row, planRows, hideFooterState, model, existSubscription)
            }
        }
        // Declared after the list inside the Box, so it is drawn on top of it.
        if (busyState.value) {
            // Full-screen overlay that swallows touches while busy
            Box(
                modifier = Modifier.fillMaxSize().pointerInput(Unit){},
                contentAlignment = Alignment.Center
            ){
                CircularProgressIndicator(color = Color(0xFF3178FA))
            }
        }
    }
}

@Preview
@Composable
fun 選択画面() {
    val model = PlanSelectViewModel(subscriptionService = DummySubscriptionService())
    model.load()

    return Box(
        modifier = Modifier
            .background(Brush.verticalGradient(listOf(Color(44, 184, 219), Color(42, 206, 162))))
            .padding(16.dp)
    ){
        PlanSelectView(model)
    }
}

@Preview
@Composable
fun 選択画面_英語() {
    // Shows the same content as 選択画面
    return 選択画面()
}

@Preview
@Composable
fun サブスク中無し() {
    // With currentTier = null, no row should be subscribed.
    val model = PlanSelectViewModel(subscriptionService = DummySubscriptionService(currentTier = null))
    model.load()

    return Box(
        modifier = Modifier
            .background(Brush.verticalGradient(listOf(Color(44, 184, 219), Color(42, 206, 162))))
            .padding(16.dp)
    ){
        PlanSelectView(model)
    }
}

@Preview
@Composable
fun 初回読み込み中() {
    // load is not called, so the view shows the model's state before any loading.
    val model = PlanSelectViewModel(subscriptionService = DummySubscriptionService())

    return Box(
        modifier = Modifier
            .background(Brush.verticalGradient(listOf(Color(44, 184, 219), Color(42, 206, 162))))
            .padding(16.dp)
    ){
        PlanSelectView(model)
    }
}

@Preview
@Composable
fun 処理中() {
    val model = PlanSelectViewModel(subscriptionService = DummySubscriptionService())
    model.load()
    // Set after load, so the busy overlay covers the loaded list.
    model.busy = true

    return Box(
        modifier = Modifier
            .background(Brush.verticalGradient(listOf(Color(44, 184, 219), Color(42, 206, 162))))
            .padding(16.dp)
    ){
        PlanSelectView(model)
    }
}
