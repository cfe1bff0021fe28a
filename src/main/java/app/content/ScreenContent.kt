@file:OptIn(androidx.compose.material3.ExperimentalMaterial3Api::class)

package app.content

import android.content.Intent
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material3.Scaffold
import androidx.compose.material3.pulltorefresh.rememberPullToRefreshState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.State
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.internal.composableLambdaInstance
import app.attachment.ComposeScreenLambda
import app.drawer.OrdersFragment
import app.orders2.Action
import app.orders2.MyOrdersUiState
import com.oblera.scm.evrezo.ui.declaration.view.DeclarationActivity
import com.oblera.scm.evrezo.ui.searchsuggester.view.SearchSuggesterActivity
import com.oblera.scm.evrezo.ui.searchsuggester.view.SearchSuggesterComposable

/**
 * The screen bodies that app.complaints.DispatchingFunction sets inside the app theme,
 * R8's merged composable lambdas picked by [kind]: 15 the my-orders screen of app.drawer.OrdersFragment (its
 * Scaffold, whose content is app.attachment.ComposeScreenLambda variant 2), 20 the search suggester's screen.
 */
class ScreenContent(@JvmField val kind: Int, @JvmField val target: Any?, @JvmField val state: State<*>) :
    Function2<Any?, Any?, Any?> {
    override fun invoke(composer: Any?, changed: Any?): Any? {
        val content: @Composable () -> Unit = when (kind) {
            15 -> { { MyOrdersScreen(target as OrdersFragment, state) } }
            else -> { { (target as SearchSuggesterActivity).SearchSuggesterComposable() } }
        }
        composableLambdaInstance(kind, true, content).invoke(composer as Composer, changed as Int)
        return Unit
    }
}

/**
 * The my-orders screen: the pull-to-refresh and list states, taps handed to the view model's handleIntent, and
 * the declaration dialog's accept opening the DAC7 declaration through the fragment's declaration launcher.
 */
@Composable
private fun MyOrdersScreen(fragment: OrdersFragment, state: State<*>) {
    val uiState = state.value as MyOrdersUiState
    val onEvent: (Action) -> Unit = fragment.viewModel::handleIntent
    val onAccept = { fragment.secondaryLauncher.launch(Intent(fragment.requireContext(), DeclarationActivity::class.java)) }
    val body = ComposeScreenLambda(uiState, rememberPullToRefreshState(), onEvent, rememberLazyListState(), onAccept, 2)
    Scaffold { padding: PaddingValues -> body.invoke(padding, currentComposer, 0) }
}
