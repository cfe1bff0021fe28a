package app.orders.ui

import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.remember
import app.complaints.DispatchingFunction
import app.drawer.OrdersFragment

/**
 * The content app.drawer.OrdersFragment sets on its ComposeView, which is its
 * composable lambda app.complaints.DispatchingFunction kind 8 (the fragment's menu, the app theme and the
 * my-orders screen over the view model's state).
 */
@Composable
fun OrdersScreen(fragment: OrdersFragment) {
    val content = remember(fragment) { DispatchingFunction(8, fragment) }
    content.invoke(currentComposer, 0)
}
