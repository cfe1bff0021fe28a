package l0

import androidx.compose.ui.layout.RulerScope

/**
 * R8's merged lambda class of this package under its obfuscated name; [kind] picks the body. Kind 1
 * is a layout's rulers block that sets no ruler.
 */
class u(@JvmField val kind: Int) : (RulerScope) -> Unit {
    override fun invoke(scope: RulerScope) {}
}
