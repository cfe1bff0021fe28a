package app.material3

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import com.oblera.iberica.evrezo.R

/**
 * A close button as the decompiled composables call it (app.attachment.ComposeContentLambda kind 2;
 * the first commit lacks it): an icon button with the close icon in [tint] (a packed colour), calling
 * onClick.
 */
object CloseButtons {
    private val content: @Composable (Function0<Unit>, Modifier, Long) -> Unit = { onClick, modifier, tint ->
        IconButton(onClick = onClick, modifier = modifier) {
            Icon(Icons.Filled.Close, stringResource(R.string.close), tint = Color(tint.toULong()))
        }
    }

    private val lambda = composableLambdaInstance(-2_051_344_903, false, content)

    @JvmStatic
    @Suppress("UNCHECKED_CAST")
    fun closeButton(
        onClick: Function0<*>,
        modifier: Modifier?,
        enabled: Any?,
        tint: Long,
        containerColor: Long,
        interactionSource: Any?,
        composer: Composer,
        changed: Int,
    ) {
        (lambda as Function5<Any?, Any?, Any?, Composer, Int, Unit>)(onClick, modifier ?: Modifier, tint, composer, 0)
    }
}
