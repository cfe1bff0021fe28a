/*
 * Defers one of two calls on an owner and a name: the argument order chosen at construction sets
 * kind, with name first giving 0 and owner first giving 1, and invoke dispatches on it.
 */
package app.braze

import com.braze.support.ReflectionUtils
import kotlin.jvm.internal.f0_2

class ReflectionCall private constructor(val kind: Int, val owner: f0_2, val name: String) :
    Function0<Any?> {
    constructor(name: String, owner: f0_2) : this(0, owner, name)
    constructor(owner: f0_2, name: String) : this(1, owner, name)

    override fun invoke(): Any? =
        when (kind) {
            0 -> ReflectionUtils.e(name, owner)
            else -> com.braze.triggers.managers.a_2.a(owner, name)
        }
}
