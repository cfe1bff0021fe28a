/*
 * Supplies button bodies as enum constants that are themselves functions of a RowScope, a Composer
 * and a changed bitmask. A constant can therefore be passed wherever such a content lambda is
 * expected. Each constant reads its own string resource through o_2.q and passes it to o7_2.b,
 * with the other arguments fixed. Both constants share one skip test on the changed bits and the
 * composer.
 */
package ui

import com.oblera.iberica.evrezo.R
import dd.o_2
import androidx.compose.foundation.layout.RowScope
import app.ui.compose3.o7_2
import androidx.compose.runtime.Composer

enum class TextButtonContent : (RowScope, Composer, Int) -> Unit {
    CANCEL {
        override fun invoke(
            scope: RowScope,
            composer: Composer,
            changed: Int,
        ) {
            // Skips only when nothing changed and the composer allows skipping.
            if ((changed and 0x11 xor 0x10) != 0 || !composer.skipping) {
                // The test reads as (changed and 0x11) xor 0x10. For changed = 0x11 it gives 0x01,
                // and for 0 it gives 0x10, so the body runs either way. Only a masked value of
                // exactly 0x10 reaches the skipping check.
                o7_2.b(
                    o_2.q(R.string.stream_compose_cancel, composer),
                    null,
                    0L,
                    0L,
                    null,
                    0L,
                    null,
                    0L,
                    0,
                    false,
                    0,
                    0,
                    null,
                    composer,
                    0,
                    0,
                    131070
                )
            } else {
                // Reached only when the changed bits match 0x10 and composer.skipping is true.
                composer.skipToGroupEnd()
            }
        }
    },

    OK {
        override fun invoke(
            scope: RowScope,
            composer: Composer,
            changed: Int,
        ) {
            // Skips only when nothing changed and the composer allows skipping.
            if ((changed and 0x11 xor 0x10) != 0 || !composer.skipping) {
                o7_2.b(
                    o_2.q(R.string.stream_compose_ok, composer),
                    null,
                    0L,
                    0L,
                    null,
                    0L,
                    null,
                    0L,
                    0,
                    false,
                    0,
                    0,
                    null,
                    composer,
                    0,
                    0,
                    131070
                )
            } else {
                // As in CANCEL, skipToGroupEnd keeps the output composed earlier.
                composer.skipToGroupEnd()
            }
        }
    },

}
