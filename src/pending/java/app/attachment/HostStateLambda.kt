/*
 * Wraps an e1.r4_2 host state in a three-argument function object that passes it to e1.v0_2.i. All
 * four kind branches run identical code, and any kind outside 0 to 2 runs it too. When the
 * composer.S guard on the change bits returns true, the host state is passed on; otherwise only
 * composer.V runs. first is never read, and every branch returns Unit.
 */
package app.attachment

import p1.*

class HostStateLambda(
    val hostState: e1.r4_2?,
    val kind: Int,
) : (Any?, Any?, Any?) -> Any? {

    override fun invoke(first: Any?, second: Any?, third: Any?): Any? {
        val composer = second as p1.q_2
        val changed = third as Int
        return when (kind) {
            0 -> {
                // changed = 16 makes (changed and 0x11) != 16 false, while changed = 0 or 17 makes
                // it true.
                if (composer.S(changed and 1, (changed and 0x11) != 16)) {
                    e1.v0_2.i(hostState, null, null, composer, 6, 6)
                } else {
                    composer.V()
                }
                Unit
            }
            1 -> {
                if (composer.S(changed and 1, (changed and 0x11) != 16)) {
                    e1.v0_2.i(hostState, null, null, composer, 6, 6)
                } else {
                    composer.V()
                }
                Unit
            }
            2 -> {
                if (composer.S(changed and 1, (changed and 0x11) != 16)) {
                    e1.v0_2.i(hostState, null, null, composer, 6, 6)
                } else {
                    composer.V()
                }
                Unit
            }
            else -> {
                if (composer.S(changed and 1, (changed and 0x11) != 16)) {
                    e1.v0_2.i(hostState, null, null, composer, 6, 6)
                } else {
                    composer.V()
                }
                Unit
            }
        }
    }
}
