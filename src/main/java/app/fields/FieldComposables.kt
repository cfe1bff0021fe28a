package app.fields

import androidx.compose.foundation.clickable
import androidx.compose.material3.OutlinedTextField
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.ui.Modifier

/**
 * An input field as the decompiled screens call it (app.attachment.ComposeContentLambda kind 3; R8's
 * merged composable, the first commit lacks it): it shows its value and hands a tap to onAction, which
 * opens the input.
 */
object FieldComposables {
    private val content: @Composable (Modifier, String, () -> Unit) -> Unit = { modifier, value, onAction ->
        OutlinedTextField(
            value = value,
            onValueChange = {},
            modifier = modifier.clickable(onClick = onAction),
            enabled = false,
            readOnly = true,
        )
    }

    private val lambda = composableLambdaInstance(-906_315_204, false, content)

    @JvmStatic
    @Suppress("UNCHECKED_CAST")
    fun field(modifier: Modifier, value: String, onAction: Function0<*>, composer: Composer, changed: Int) {
        (lambda as Function5<Any?, Any?, Any?, Composer, Int, Unit>)(modifier, value, onAction, composer, 0)
    }
}
