// The app's shared components (app.ui.components) for the Java statics of components.AppComponents,
// the names the decompiled offer card calls them by: colours as packed Longs, a defaults mask by
// each component's parameter list.
@file:JvmName("AppComponentCalls")

package components

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.painter.Painter
import app.ui.components.ActionButton
import app.ui.components.ActionNotice
import app.ui.components.IconTextActionLink
import app.ui.components.TitledNotice

/**
 * In a Compose default mask, a set bit means the argument at that position was left out, so this
 * returns true when the caller supplied it. For example, mask 8 (binary 1000) gives false for bit
 * 3 and true for bits 0 to 2.
 */
private fun given(mask: Int, bit: Int) = mask and (1 shl bit) == 0

@Composable
fun titledNotice(modifier: Modifier?, title: String?, icon: Painter, iconTint: Long, mask: Int, content: @Composable () -> Unit) {
    // Bit 3 is iconTint in TitledNotice's order. When that bit is set, the component's own default
    // tint is used, and a null modifier falls back to the empty Modifier.
    if (given(mask, 3)) {
        TitledNotice(modifier ?: Modifier, title, icon, Color(iconTint.toULong()), content)
    } else {
        TitledNotice(modifier ?: Modifier, title, icon, content = content)
    }
}

@Composable
fun actionNotice(
    modifier: Modifier?, title: String?, actionText: String?, onActionClick: (() -> Unit)?, icon: Painter?, iconTint: Long, mask: Int,
    content: @Composable () -> Unit,
) {
    // Bit 5 is iconTint in ActionNotice's order (modifier, title, actionText, onActionClick, icon,
    // iconTint).
    if (given(mask, 5)) {
        ActionNotice(modifier ?: Modifier, title, actionText, onActionClick, icon, Color(iconTint.toULong()), content)
    } else {
        ActionNotice(modifier ?: Modifier, title, actionText, onActionClick, icon, content = content)
    }
}

@Composable
fun iconTextActionLink(modifier: Modifier?, text: String, icon: Painter?, enabled: Boolean, color: Long, mask: Int, onClick: () -> Unit) {
    // Bit 4 is color and bit 3 is enabled, and an omitted enabled counts as true. So mask 24 (bits
    // 3 and 4 set) draws an enabled link in the default colour.
    if (given(mask, 4)) {
        IconTextActionLink(modifier ?: Modifier, text, icon, !given(mask, 3) || enabled, Color(color.toULong()), onClick)
    } else {
        IconTextActionLink(modifier ?: Modifier, text, icon, !given(mask, 3) || enabled, onClick = onClick)
    }
}

@Composable
fun actionButton(
    modifier: Modifier?, text: String, leadingIcon: Painter?, trailingIcon: Painter?, backgroundColor: Long, contentColor: Long,
    secondaryText: String?, enabled: Boolean, isBold: Boolean, onClick: () -> Unit,
) {
    // There is no mask here: both packed colours are turned into Color and every argument is
    // passed as given.
    ActionButton(
        modifier ?: Modifier, text, leadingIcon, trailingIcon, Color(backgroundColor.toULong()), Color(contentColor.toULong()),
        secondaryText, enabled, isBold, onClick,
    )
}
