/*
 * Stores the arguments of one composable call and, when invoked with a composer, passes them to
 * y3_2.b, setting the low bit of changed before p1.h_2.J.
 */
package app.flow.cache

import p1.*
import com.google.android.gms.internal.measurement.y3_2

import kotlin.jvm.functions.Function2 as p_2

import p1.q_2

import wc0.c0_2

class ImageOptionsLambda(
    val size: Long,
    val imageSource: v20.j_2,
    val imageOptions: v20.i_2,
    val placeholder: v20.j_2,
    val changed: Int
) : p_2 {
    override fun invoke(o: Any?, o1: Any?): Any? {
        y3_2.b(size, imageSource, imageOptions, placeholder, o as q_2?, p1.h_2.J(changed or 1))
        return c0_2.a
    }
}
