// p1.m is the Compose runtime's Composer.Companion under the name the decompiled files use: its `a`
// is Composer.Empty, what rememberedValue() (q_2.P()) returns for a slot not written yet.
package p1

import androidx.compose.runtime.Composer

object m {
    @JvmField
    val a: Any = Composer.Empty
}
