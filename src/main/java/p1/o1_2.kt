// p1.o1_2 is the Compose runtime's ScopeUpdateScope (what Composer.endRestartGroup, q_2.t(), returns)
// under the name the decompiled files use; its `d` is the block the scope reruns on recomposition,
// handed in with updateScope (the runtime keeps it and gives no way to read it back).
package p1

import androidx.compose.runtime.Composer
import androidx.compose.runtime.ScopeUpdateScope

typealias o1_2 = ScopeUpdateScope

var o1_2.d: (Composer, Int) -> Unit
    get() = throw UnsupportedOperationException("a ScopeUpdateScope only takes its block")
    set(value) = updateScope(value)
