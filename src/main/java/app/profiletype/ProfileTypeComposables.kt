package app.profiletype

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.Text
import androidx.compose.material3.FilterChip
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.oblera.iberica.evrezo.R
import vertical.Vertical

/**
 * Composable parts the decompiled screens call (app.attachment.ComposeContentLambda kinds 3 and 7;
 * R8's merged composables, the first commit lacks them).
 */
object ProfileTypeComposables {
    private val selector: @Composable (Vertical, Modifier, (Vertical) -> Unit) -> Unit = { type, modifier, onSelect ->
        Row(modifier, horizontalArrangement = Arrangement.spacedBy(8.dp)) {
            Vertical.entries.forEach { vertical ->
                FilterChip(
                    selected = vertical == type,
                    onClick = { onSelect(vertical) },
                    label = { androidx.compose.material3.Text(vertical.getDefaultLocation()) },
                )
            }
        }
    }

    private val selectorLambda = composableLambdaInstance(-1_713_080_551, false, selector)

    /** One chip per vertical, [type] selected; a tap hands the chosen vertical to onSelect. */
    @JvmStatic
    @Suppress("UNCHECKED_CAST", "FunctionName")
    fun ProfileTypeSelector(type: Vertical, modifier: Modifier?, onSelect: Function1<*, *>, composer: Composer, changed: Int, mask: Int) {
        (selectorLambda as Function5<Any?, Any?, Any?, Composer, Int, Unit>)(type, modifier ?: Modifier, onSelect, composer, 0)
    }

    private val label: @Composable RowScope.() -> Unit = { Text(stringResource(R.string.save_search)) }

    /**
     * The no-results screen's button label: its button saves the search. The compose compiler already
     * makes the lambda a ComposableLambda (as in app.promo.PromoContent); it is not wrapped again.
     */
    // Inferred from its callers: read as singly wrapped.
    @JvmField
    val buttonLabel: ComposableLambda = label as ComposableLambda
}
