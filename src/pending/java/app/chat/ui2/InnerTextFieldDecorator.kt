/*
 * Wraps a decoration lambda for a text field. It adds change flags for the inner text field, skips
 * when the flags and composer.E() allow, and otherwise calls content with the field.
 */
package app.chat.ui2

import p1.*
import kotlin.jvm.functions.Function2 as p_2
import kotlin.jvm.functions.Function3 as q_2

import wc0.c0_2

class InnerTextFieldDecorator(
    val content: x1.c_2,
    val variant: Int,
) : q_2<Any?, Any?, Any?, Any?> {

    override fun invoke(innerTextField: Any?, composerArg: Any?, changedArg: Any?): Any {
        val textField = innerTextField as p_2
        val composer = composerArg as p1.q_2
        var changed = (changedArg as Number).toInt()
        // With neither bit of 6 set, composer.h(textField) adds 4 when true and 2 when false.
        if ((changed and 6) == 0)
            changed = changed or if (composer.h(textField)) 4 else 2
        if ((changed and 19) == 18 && composer.E()) {
            composer.V()
            return c0_2.a
        }
        // Forward only the change flags of the inner text field
        content.invoke(textField, composer, changed and 14)
        return c0_2.a
    }
}
