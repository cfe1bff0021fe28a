package q0

import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.selection.toggleable
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.Role

/**
 * Compose foundation's toggleable under the obfuscated name the decompiled composables call:
 * c(modifier, value, interactionSource, enabled, role, onValueChange) = Modifier.toggleable(value,
 * enabled, role, interactionSource, onValueChange), the role as k3.j_2 boxes it (Role's number).
 */
object c_2 {
    @JvmStatic
    fun c(
        modifier: Modifier,
        value: Boolean,
        interactionSource: MutableInteractionSource?,
        enabled: Boolean,
        role: k3.j_2,
        onValueChange: (Boolean) -> Unit
    ): Modifier = modifier.toggleable(value, enabled, role.role, interactionSource, onValueChange)
}
