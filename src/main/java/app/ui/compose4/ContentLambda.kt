package app.ui.compose4

import androidx.compose.runtime.Composer
import navigation.NavItem

/**
 * The icon of a tab in a row of [NavItem]s (app.delivery3.UiLambda mode 4 builds kind 24 for each
 * item), as app.ui.compose4.ComposeLambda kind 24 draws it: the item's drawable, tinted with the
 * primary colour only for the very instance that is selected.
 */
class ContentLambda(val kind: Int, val item: NavItem, val selected: NavItem) : (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, changed: Int) {
        if (composer.shouldExecute((changed and 3) != 2, changed and 1)) {
            val colors = composer.consume(app.ui.compose3.s0_2.a)
            val tint = if (item === selected) colors.primary else colors.onSurfaceVariant
            e1.k2_2.painterIcon(dd.k_2.o(item.iconRes, 0, composer), null, null, tint.value.toLong(), composer, 56, 4)
        } else {
            composer.skipToGroupEnd()
        }
    }
}
