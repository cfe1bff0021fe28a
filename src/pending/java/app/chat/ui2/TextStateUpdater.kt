package app.chat.ui2

import eg0.a0_2

import kotlin.jvm.functions.Function2 as p_2

import app.complaints.h0_2

import p1.u0_2

import s3.v_2

import wc0.c0_2

class TextStateUpdater(
    val text: String,
    val textState: u0_2,
    completion: ad0.e_2?,
    val mode: Int,
) : kotlin.coroutines.jvm.internal.SuspendLambda(2, completion), p_2 {

    /**
     * The copy keeps its mode for 0. Every other mode value becomes 1.
     */
    override fun create(value: Any?, completion: ad0.e_2): ad0.e_2
        = when (mode) {
        0 -> TextStateUpdater(text, textState, completion, 0)
        else -> TextStateUpdater(text, textState, completion, 1)
    }


    /**
     * Each call builds a new instance from the scope and completion and runs it with unit as the
     * result.
     */
    override fun invoke(scope: Any?, completion: Any?): Any
    = (create(scope as a0_2, completion as ad0.e_2) as TextStateUpdater).invokeSuspend(c0_2.a)

    override fun invokeSuspend(result: Any?): Any {
        when (mode) {
            0 -> {
                a.a_2.C(result)
                // Replace the text and put the cursor at its end when it differs from the current value
                if ((textState.value as v_2).a.b != text) {
                    val current = textState.value as v_2
                    // For text "hello", the length 5 gives the collapsed range (5, 5).
                    val length = text.length
                    textState.value = v_2.a(current, text, h0_2.b(length, length), 4)
                }
            }
            else -> {
                a.a_2.C(result)
                // Replace the text and keep the current selection when it differs from the current value
                if (text != (textState.value as v_2).a.b) {
                    textState.value = v_2(4, text, (textState.value as v_2).b)
                }
            }
        }
        return c0_2.a
    }
}
