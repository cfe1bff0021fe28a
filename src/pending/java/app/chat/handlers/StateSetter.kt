/*
 * Writes its argument, or a value built from it, into target, choosing the action by kind. Kind 3
 * instead draws a line in target's color, kinds 4 and 15 call a function stored in target, kind 7
 * flips a stored Boolean, and the else kind stores true. Every kind except 14 uses target!!, so a
 * null target throws NullPointerException there.
 */
package app.chat.handlers

import app.ui2.f5_2

import p1.u0_2

/**
 * Callback lambdas that mostly store their argument into [target]; [kind] selects the variant.
 */
class StateSetter(@JvmField val target: u0_2?, @JvmField val kind: Int) : Function1<Any?, Any?> {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(value: Any?): Any? {
        when (this.kind) {
            0 -> {
                val coordinates = value as a3.w_2
                // Stores the result of coordinates.Q(0L), wrapped in j2.c_2.
                val position = j2.c_2(coordinates.Q(0L))
                target!!.setValue(position)
                return Unit
            }
            1 -> {
                val newState = value as i2.d0_2
                val focused = (newState as i2.e0_2).a()
                target!!.setValue(focused)
                return Unit
            }
            2 -> {
                val text = value as String
                target!!.setValue(text)
                return Unit
            }
            3 -> {
                val drawScope = value as m2.e_2
                // Each point packs two float bit patterns into one Long, the first in the high 32
                // bits and the second in the low 32. With strokeWidth 4, the start's high half is
                // 2 and the end's is lineLength - 2. Both low halves take the low 32 bits of n0().
                val color = (target!!.getValue() as k2.r_2).a
                val lineLength = drawScope.Z(f5_2.a)
                val strokeWidth = drawScope.Z(f5_2.b)
                val halfStroke = strokeWidth / 2
                val startY = Float.fromBits((drawScope.n0() and 0xffffffffL).toInt())
                val startX = halfStroke.toRawBits().toLong()
                val start = startY.toRawBits().toLong() and 0xffffffffL or (startX shl 32)
                val endY = Float.fromBits((drawScope.n0() and 0xffffffffL).toInt())
                m2.e_2.X(
                    drawScope, color, start,
                    ((lineLength - halfStroke).toRawBits().toLong() shl 32)
                        or (endY.toRawBits().toLong() and 0xffffffffL),
                    strokeWidth, 1, null, 480
                )
                return Unit
            }
            4 -> {
                val fraction = value as Float
                // The only kind that returns a value: the Function1 in target is applied to the
                // fraction, and its Number result is converted to Float.
                return ((target!!.getValue() as Function1<Any?, Any?>).invoke(fraction) as Number).toFloat()
            }
            5 -> {
                val text = value as String
                target!!.setValue(text)
                return Unit
            }
            6 -> {
                target!!.setValue(value as a3.w_2)
                return Unit
            }
            7 -> {
                value as Boolean
                val state = target!!
                // The argument is only cast to Boolean, and the stored Boolean is flipped whatever
                // was passed.
                state.setValue(!(state.getValue() as Boolean))
                return Unit
            }
            8 -> {
                val selection = value as x20.e_2
                target!!.setValue(selection)
                return Unit
            }
            9 -> {
                val text = value as String
                target!!.setValue(text)
                return Unit
            }
            10 -> {
                val text = value as String
                target!!.setValue(text)
                return Unit
            }
            11 -> {
                val coordinates = value as a3.w_2
                // The high and low halves of q() are split and re-joined by th.a_2.j, then wrapped
                // in j2.f_2.
                val packedSize = th.a_2.j((coordinates.q() shr 32).toInt(), (coordinates.q() and 0xffffffffL).toInt())
                target!!.setValue(j2.f_2(packedSize))
                return Unit
            }
            12 -> {
                val size = (value as a4.l_2).a
                target!!.setValue(a4.l_2(size))
                return Unit
            }
            13 -> {
                val choice = value as c1.i_2
                // Stores b when c is true, otherwise a.
                val selected = if (choice.c) choice.b else choice.a
                target!!.setValue(selected)
                return Unit
            }
            14 -> {
                val list = value as List<*>
                // The only kind that checks target for null instead of using !!, so a null target
                // makes it do nothing.
                if (target != null) {
                    target.setValue(list)
                }
                return Unit
            }
            15 -> {
                val offset = value as j2.c_2
                (target!!.getValue() as Function1<Any?, Any?>).invoke(offset)
                return Unit
            }
            16 -> {
                val dp = (value as a4.f_2).a
                target!!.setValue(a4.f_2(dp))
                return Unit
            }
            17 -> {
                target!!.setValue(value as a3.w_2)
                return Unit
            }
            18 -> {
                target!!.setValue(value as a3.w_2)
                return Unit
            }
            19 -> {
                val size = (value as a4.l_2).a
                // The high 32 bits become width and the low 32 bits height, each passed through
                // z8.a_2, and z8.g_2 combines them.
                val width = z8.a_2((size shr 32).toInt())
                val height = z8.a_2((size and 0xffffffffL).toInt())
                target!!.setValue(z8.g_2(width, height))
                return Unit
            }
            20 -> {
                target!!.setValue(value as a3.w_2)
                return Unit
            }
            else -> {
                // Any Boolean argument, true or false, results in true being stored.
                value as Boolean
                target!!.setValue(true)
                return Unit
            }
        }
    }
}
