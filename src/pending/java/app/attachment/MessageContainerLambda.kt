/*
 * Selects among three four-argument callbacks by kind. Kind 0 draws an hb0.d_2 item through
 * ChatComposables.ItemContent, and kind 1 draws ChatComposables.Placeholder. Any other kind
 * returns a new d1.q_2 built from parent, context, config and source. Kinds 0 and 1 read only the
 * third and fourth arguments, plus the item for kind 0, and return Unit.
 */
package app.attachment

import p1.*
import android.content.Context

class MessageContainerLambda(
    val kind: Int,
) : (Any?, Any?, Any?, Any?) -> Any? {

    override fun invoke(first: Any?, second: Any?, third: Any?, fourth: Any?): Any? {
        return when (kind) {
            0 -> {
                val item = second as hb0.d_2
                val composer = third as p1.q_2
                var changed = fourth as Int
                if ((changed and 0x30) == 0) {
                    changed = changed or
                        // For changed = 0 with composer.f(item) returning true, changed becomes
                        // 32; the flags later passed on are then 32 shr 3 and 0xe or 8 = 12.
                        if (if ((changed and 0x40) == 0) composer.f(item) else composer.h(item)) 32 else 16
                }
                if (composer.S(changed and 1, (changed and 0x91) != 144)) {
                    ChatComposables.ItemContent(item, composer, changed shr 3 and 0xe or 8)
                } else {
                    composer.V()
                }
                Unit
            }
            1 -> {
                val composer = third as p1.q_2
                val changed = fourth as Int
                // Kind 1 reads no item, so it tests (changed and 0x81) != 128 directly; changed =
                // 128 skips to composer.V.
                if (composer.S(changed and 1, (changed and 0x81) != 128)) {
                    ChatComposables.Placeholder(0, composer)
                } else {
                    composer.V()
                }
                Unit
            }
            else -> {
                val parent = first as ad0.j_2?
                val context = second as Context?
                val config = third as d1.s_2?
                val source = fourth as u3.b_2?
                d1.q_2(parent, context, config, source)
            }
        }
    }
}
