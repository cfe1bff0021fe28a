/*
 * Captures the arguments of one of two composable calls so the call can be run again later with a
 * composer. mode picks the target: 0 or 1 call com.bumptech.glide.e_2.a, and any other value calls
 * android.support.v4.media.session.a_2.b. The fields are typed loosely so that both argument sets
 * fit, and invoke casts them back to the types each call takes; the second argument of invoke is
 * ignored.
 */
package app.flow.cache

import p1.*
import layout.s_2

import kotlin.jvm.functions.Function2 as p_2
import kotlin.jvm.functions.Function3 as q_2
import ld0.r_2

import s0.r0_2

import wc0.c0_2

class ImageRequestLambda : p_2 {
    /**
     * 0 or 1 routes invoke to e_2.a, and any other value routes it to a_2.b.
     */
    val mode: Int
    val imageRequest: Any?
    val loader: kotlin.jvm.functions.Function1?
    val placeholder: wc0.e_2?
    val modifier: s_2?
    val changedFlags: Int
    val imageOptions: Any?
    val target: Any?
    val onResult: Any?
    val onError: wc0.e_2?
    val changed: Int

    /**
     * This constructor always sets mode 2, so invoke takes the a_2.b branch and casts the fields
     * back to these parameter types.
     */
    constructor(
        imageRequest: gb0.b_2?,
        loader: kotlin.jvm.functions.Function1?,
        placeholder: kotlin.jvm.functions.Function1?,
        modifier: s_2?,
        changedFlags: Int,
        imageOptions: r0_2?,
        target: x1.c_2?,
        onResult: q_2?,
        onError: q_2?,
        changed: Int
    ) {
        this.mode = 2
        this.imageRequest = imageRequest
        this.loader = loader
        this.placeholder = placeholder
        this.modifier = modifier
        this.changedFlags = changedFlags
        this.imageOptions = imageOptions
        this.target = target
        this.onResult = onResult
        this.onError = onError
        this.changed = changed
    }

    /**
     * mode comes from the caller; 0 and 1 send these fields to e_2.a with the types declared here.
     */
    constructor(
        imageRequest: kotlin.jvm.functions.Function0?,
        modifier: s_2?,
        placeholder: p_2?,
        imageOptions: y20.a_2?,
        target: v20.i_2?,
        loader: kotlin.jvm.functions.Function1?,
        onResult: o2.c_2?,
        onError: r_2?,
        changedFlags: Int,
        changed: Int,
        mode: Int
    ) {
        this.mode = mode
        this.imageRequest = imageRequest
        this.modifier = modifier
        this.placeholder = placeholder
        this.imageOptions = imageOptions
        this.target = target
        this.loader = loader
        this.onResult = onResult
        this.onError = onError
        this.changedFlags = changedFlags
        this.changed = changed
    }

    override fun invoke(o: Any?, o1: Any?): Any? {
        when (mode) {
            0, 1 -> {
                // For e_2.a, changedFlags gets its low bit set before p1.h_2.J and changed is
                // passed as it is; changedFlags 4, for example, becomes 5.
                val composer = o as p1.q_2?
                com.bumptech.glide.e_2.a(
                    imageRequest as kotlin.jvm.functions.Function0?,
                    modifier,
                    placeholder as p_2?,
                    imageOptions as y20.a_2?,
                    target as v20.i_2?,
                    loader,
                    onResult as o2.c_2?,
                    onError as r_2?,
                    composer,
                    p1.h_2.J(changedFlags or 1),
                    changed
                )
            }
            else -> {
                // For a_2.b the roles swap: changedFlags is passed unchanged and changed gets its
                // low bit set before p1.h_2.J.
                val composer = o as p1.q_2?
                android.support.v4.media.session.a_2.b(
                    imageRequest as gb0.b_2?,
                    loader,
                    placeholder as kotlin.jvm.functions.Function1?,
                    modifier,
                    changedFlags,
                    imageOptions as r0_2?,
                    target as x1.c_2?,
                    onResult as q_2?,
                    onError as q_2?,
                    composer,
                    p1.h_2.J(changed or 1)
                )
            }
        }
        return c0_2.a
    }

}
