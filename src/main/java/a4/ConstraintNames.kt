// Compose's Constraints under the obfuscated name the decompiled Kotlin files use (importers add
// `import a4.*`); where they read the packed value (`constraints.a`) they get the Constraints itself,
// which the members below take.
package a4

import androidx.compose.ui.unit.Constraints
import androidx.compose.ui.unit.offset

typealias a_2 = Constraints

val a_2.a: Constraints get() = this

object b_2 {
    /** constraints.offset(horizontal, vertical). */
    @JvmStatic
    fun i(horizontal: Int, constraints: Constraints, vertical: Int): Constraints = constraints.offset(horizontal, vertical)
}
