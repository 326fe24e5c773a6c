package jp.jalronix.sugar.view.selectplan

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBar
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.tooling.preview.Devices
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.lifecycle.viewmodel.compose.viewModel

@Composable
@Preview(device = Devices.PIXEL_4)
fun PreviewSelectPlanPage() {
    // The view model is built through its Factory with DummySubscriptionService, so the preview
    // renders without the real subscription service.
    val viewModel = viewModel<PlanSelectViewModel>(
        factory = PlanSelectViewModel.Factory(DummySubscriptionService()),
    )
    viewModel.load()
    SelectPlanPage()
}

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun SelectPlanPage(onBack: () -> Unit = {}) {
    // The gradient runs top to bottom between the two RGB colours. It is drawn on the Scaffold
    // itself and shows only because the container and the top bar below are transparent.
    val backgroundColor = Brush.verticalGradient(
        listOf(
            Color(44, 184, 219),
            Color(42, 206, 162)
        )
    )
    Scaffold(
        modifier = Modifier.background(backgroundColor),
        topBar = {
            TopAppBar(
                colors = TopAppBarDefaults.topAppBarColors(
                    containerColor = Color.Transparent
                ),

                title = { Text(text = "") },
                navigationIcon = {
                    IconButton(onClick = onBack) {
                        // With a null contentDescription, accessibility services read no label for
                        // this button.
                        Icon(imageVector = Icons.Default.ArrowBack, contentDescription = null)
                    }
                },
                modifier = Modifier.background(Color.Transparent)
            )
        },
        containerColor = Color.Transparent,
    ) {
        // Scaffold's inner padding comes first so the cards start below the top bar. The 32dp side
        // margin is then added inside it.
        Column(
            modifier = Modifier
                .padding(it)
                .fillMaxSize()
                .padding(horizontal = 32.dp),
            verticalArrangement = Arrangement.Center
        ) {

            // The plans and prices are fixed here, and only Basic is marked subscribed.
            PlanCard(
                title = "Free",
                price = "0",
                h1 = "お試し",
                subscribed = false
            )
            PlanCard(
                title = "Basic",
                price = "680",
                h1 = "1額",
                h2 = "通いやすい",
                subscribed = true
            )
            PlanCard(
                title = "Premium",
                price = "1780",
                h1 = "2額",
                h2 = "オプショナ",
                subscribed = false
            )
        }
    }
}
