/*
 * Builds a screen from slot lambdas passed to one class. A padded column stacks a top bar, a
 * full-width row (title, subtitle, optional footer, bottom bar) and a floating button slot. After
 * the column come a current-item host and two item lists, each emitted only when it has content.
 * Every header slot receives the shared ScaffoldScope.
 */
package app.scaffold

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

class ScreenScaffold(
    private val state: ScaffoldState,
    private val primaryItems: List<Any?>,
    private val primaryContent: @Composable (List<Any?>) -> Unit,
    private val secondaryItems: List<Any?>,
    private val secondaryContent: @Composable (List<Any?>) -> Unit,
    private val topBar: @Composable ColumnScope.(ScaffoldScope) -> Unit,
    private val scope: ScaffoldScope,
    private val fab: @Composable ColumnScope.(ScaffoldScope) -> Unit,
    private val titleContent: @Composable RowScope.(ScaffoldScope) -> Unit,
    private val subtitleContent: @Composable RowScope.(ScaffoldScope) -> Unit,
    private val showFooter: Boolean,
    private val footer: @Composable RowScope.(ScaffoldScope) -> Unit,
    private val bottomBar: @Composable (ScaffoldScope) -> Unit
) {
    @Composable
    fun Content() {
        Column(
            modifier = Modifier.padding(vertical = 4.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            topBar(this, scope)
            Row(
                modifier = Modifier.fillMaxWidth(
                    1f
                ),
                verticalAlignment = Alignment.CenterVertically,
                horizontalArrangement = Arrangement.Start
            ) {
                titleContent(this, scope)
                subtitleContent(this, scope)
                // When showFooter is false the footer is left out, and the other row children keep
                // their order.
                if (showFooter) footer(this, scope)
                // bottomBar is called inside the Row but has no RowScope receiver, so it cannot
                // use row-only modifiers such as weight.
                bottomBar(scope)
            }
            fab(this, scope)
        }
        // Shown only while the state holds a current item.
        if (state.currentItem.value != null){
            CurrentItemHost(state)
        }

        // An empty list emits nothing, so primaryContent and secondaryContent never receive an
        // empty list.
        if (primaryItems.isNotEmpty()) {
            primaryContent(primaryItems)
        }
        if (secondaryItems.isNotEmpty()) {
            secondaryContent(secondaryItems)
        }
    }
}
