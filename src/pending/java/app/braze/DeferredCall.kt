/*
 * Defers a call on a stored text and code: invoke dispatches on kind, which the two-argument
 * constructor fixes at 0, and kind 2 returns an Int combining both hashes instead of calling a
 * helper.
 */
package app.braze

import com.braze.BrazeUser
import com.braze.support.BrazeFileUtils

class DeferredCall private constructor(val kind: Int, val text: String, val code: Int) :
    Function0<Any?> {
    constructor(code: Int, text: String) : this(0, text, code)
    constructor(text: String, code: Int, kind: Int) : this(kind, text, code)

    override fun invoke(): Any? =
        when (kind) {
            0 -> BrazeFileUtils.d(code, text)
            1 -> com.braze.models.outgoing.event.a_2.b(text, code)
            2 -> (text.hashCode() - 979290802) * 31 + code.hashCode()
            else -> BrazeUser.G(code, text)
        }
}
