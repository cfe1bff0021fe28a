/*
 * Dispatches a one-argument function by an integer code, so one class can serve as many different
 * functions. Each branch casts its argument to the type it expects, so a wrong type throws
 * ClassCastException; several codes just return Unit or true. Some branches convert model values
 * such as a property value, image url, option id, class name or file Uri string, and codes 8 and 9
 * convert between a Long and a pair of floats.
 */
package com.oblera.scm.evrezo.network.ad.model.mapper

import listing.model.Image
import listing.model.Property
import io.getstream.chat.android.models.Option
import java.io.File
import p1.h_2
import p1.i1_2

// Runs one of several small functions, picked by [selector].
internal class SelectorFunction(
    @JvmField val selector: Int
) : kotlin.jvm.functions.Function1<Any?, Any?> {

    override fun invoke(p1: Any?): Any? = when (selector) {
        0 -> NetworkUserAdToEditableAdMapper.propertyValue(p1 as Property)
        1 -> NetworkUserAdToEditableAdMapper.imageUrl(p1 as Image)
        2 -> {
            (p1 as c3.j0_2).b()
            Unit
        }
        3 -> Unit
        4 -> Unit
        // Returns null when no renderer is found.
        5 -> {
            val composer = p1 as i1_2
            val context = h_2.B(composer, androidx.compose.ui.platform.AndroidCompositionLocals_androidKt.b) as android.content.Context
            val imageLoader = h_2.B(composer, d3.j1_2.h) as a4.c_2
            val renderer = h_2.B(composer, d0.s1_2.a) as d0.r1_2?
            renderer?.let { d0.k_2(context, imageLoader, it.a, it.b) }
        }
        6 -> {
            val x = p1 as k3.a0_2
            x.b(k3.v_2.c, k3.i_2.c)
            Unit
        }
        7 -> {
            val x = p1 as Int
            d0.z1_2(x)
        }
        // Unless the masked value equals the constant, the high 32 bits become the first float and
        // the low 32 the second; the mask clears each half's sign bit before the comparison.
        8 -> {
            val x = p1 as j2.c_2
            val v = x.a
            if ((0x7fffffff7fffffffL and v) != 9205357640488583168L) {
                b0.n_2(
                    kotlin.Float.fromBits((v shr 32).toInt()),
                    kotlin.Float.fromBits((v and 0xFFFFFFFFL).toInt())
                )
            } else d1.j0_2.a
        }
        // Packs w into the high 32 bits and h into the low: 1.0f and 2.0f give 0x3F80000040000000.
        9 -> {
            val x = p1 as b0.n_2
            val w = x.a
            val h = x.b
            j2.c_2((w.toRawBits().toLong() shl 32) or (h.toRawBits().toLong() and 0xFFFFFFFFL))
        }
        10 -> true
        11 -> true
        12 -> Unit
        13 -> Unit
        14 -> Unit
        15 -> Unit
        16 -> Unit
        17 -> (p1 as Option).id
        18 -> Unit
        19 -> Unit
        20 -> Unit
        21 -> (p1 as Class<*>).simpleName
        22 -> (p1 as File).let { android.net.Uri.fromFile(it).toString() }
        23 -> {
            val wrapper = eg0.x1_2(p1 as eg0.g1)
            val holder = e90.a_2.a
            fd.c_2.w(wrapper, holder?.e)
        }
        24 -> true
        25 -> {
            k3.x_2.g(p1 as k3.a0_2, 0)
            Unit
        }
        26 -> {
            e1.s1_2.a
            true
        }
        27 -> {
            k3.x_2.g(p1 as k3.a0_2, 0)
            Unit
        }
        28 -> {
            e1.e3.a
            true
        }
        else -> {
            val config = p1 as b0.k0_2
            config.a = 1332
            config.a(0, 0.0f).b = e1.s3_2.b
            config.a(666, 290.0f)
            Unit
        }
    }
}
