package com.oblera.scm.evrezo.d2d.config.data.box

import io.reactivex.functions.Function

/**
 * R8's merged RxJava 2 mapper of the shipping data layer: each [kind] (`D2DAgent`'s 1 to 5, one a call)
 * maps a response to its state through [block].
 */
class FunctionAdapter<T : Any, R>(val kind: Int, private val block: (T) -> R) : Function<T, R> {
    override fun apply(t: T): R = block(t)
}
