/*
 * Wraps a deferred call as a function of a composer and an int. A constructor stores up to five
 * object arguments, two ints and a kind. Later, invoke casts the stored objects back to concrete
 * types and passes them, with the composer, to one of seven functions chosen by kind. The fields
 * never change after construction, so each invocation repeats the same call with whatever composer
 * is supplied.
 */
package app.chat.compose4

import p1.*
import layout.s_2
import p1.q_2

// Restart block shared by several composables; [kind] picks the composable that is called again.
@Suppress("UNCHECKED_CAST")
public class ComposeContentLambda : (q_2, Int) -> Unit {
    /**
     * The first and fourth constructors fix this to 1 and 4; the second and third take it from the
     * caller, and any value other than 0 through 5 reaches the else branch.
     */
    public val kind: Int
    /**
     * Object fields are kept as Any? and cast only inside invoke, so arguments that do not fit the
     * casts of the chosen kind fail with ClassCastException when invoked, not when constructed.
     */
    public val primary: Any?
    public val secondary: Any?
    public val tertiary: Any?
    public val quaternary: Any?
    public val firstNumber: Int
    /**
     * The role of each number depends on kind: most branches send firstNumber through p1.h_2.J and
     * pass secondNumber unchanged, while kinds 1 and 4 differ.
     */
    public val secondNumber: Int
    public val trailing: Any?

    public constructor(
        primary: s_2,
        secondary: j0.j_2,
        tertiary: j0.l_2,
        quaternary: d2.j_2,
        firstNumber: Int,
        secondNumber: Int,
        trailing: x1.c_2,
        ignored: Int,
    ) {
        kind = 1
        this.primary = primary
        this.secondary = secondary
        this.tertiary = tertiary
        this.quaternary = quaternary
        this.firstNumber = firstNumber
        this.secondNumber = secondNumber
        this.trailing = trailing
    }

    /**
     * The caller must give a kind whose branch casts fit the argument order accepted here;
     * trailing is the parameter typed as a function.
     */
    public constructor(
        secondary: Any?,
        primary: s_2,
        tertiary: Any?,
        quaternary: Any?,
        trailing: Function<*>,
        firstNumber: Int,
        secondNumber: Int,
        kind: Int,
    ) {
        this.kind = kind
        this.secondary = secondary
        this.primary = primary
        this.tertiary = tertiary
        this.quaternary = quaternary
        this.trailing = trailing
        this.firstNumber = firstNumber
        this.secondNumber = secondNumber
    }

    /**
     * Same contract as the previous constructor, but quaternary is the parameter typed as a
     * function.
     */
    public constructor(
        primary: Any?,
        secondary: Any?,
        tertiary: Any?,
        quaternary: Function<*>,
        trailing: Any?,
        firstNumber: Int,
        secondNumber: Int,
        kind: Int,
    ) {
        this.kind = kind
        this.primary = primary
        this.secondary = secondary
        this.tertiary = tertiary
        this.quaternary = quaternary
        this.trailing = trailing
        this.firstNumber = firstNumber
        this.secondNumber = secondNumber
    }

    public constructor(
        secondary: n3.h_2,
        primary: s_2,
        tertiary: n3.q0_2,
        quaternary: Function1<*, *>,
        firstNumber: Int,
        trailing: Map<*, *>,
        secondNumber: Int,
    ) {
        kind = 4
        this.secondary = secondary
        this.primary = primary
        this.tertiary = tertiary
        this.quaternary = quaternary
        this.firstNumber = firstNumber
        this.trailing = trailing
        this.secondNumber = secondNumber
    }

    override fun invoke(composer: q_2, changed: Int) {
        when (kind) {
            // Setting the low bit before the call turns a firstNumber of 6 into 7 and leaves 7 as
            // 7.
            0 -> ik.b_2.b(
                primary as s_2,
                secondary as k2.r0_2,
                tertiary as j0.t1_2,
                quaternary as (q_2, Int) -> Unit,
                trailing as x1.c_2,
                composer,
                p1.h_2.J(firstNumber or 1),
                secondNumber,
            )
            // Passes both stored numbers unchanged and hands p1.h_2.J a fixed constant instead of
            // a stored number.
            1 -> j0.g_2.b(
                primary as s_2,
                secondary as j0.j_2,
                tertiary as j0.l_2,
                quaternary as d2.j_2,
                firstNumber,
                secondNumber,
                trailing as x1.c_2,
                composer,
                p1.h_2.J(1573303),
            )
            2 -> qw.a0_2.d(
                primary as qw.w_2,
                secondary as (Any?) -> Unit,
                tertiary as () -> Unit,
                quaternary as (Any?) -> Unit,
                trailing as (Any?) -> Unit,
                composer,
                p1.h_2.J(firstNumber or 1),
                secondNumber,
            )
            3 -> rw.g_2.h(
                primary as s_2,
                secondary as String,
                tertiary as (Any?) -> Unit,
                quaternary as (Any?) -> Unit,
                trailing as i2.z_2,
                composer,
                p1.h_2.J(firstNumber or 1),
                secondNumber,
            )
            // Reads secondary before primary, matching the fourth constructor, and applies the
            // low-bit step to secondNumber while firstNumber passes unchanged.
            4 -> s0.o0_2.c(
                secondary as n3.h_2,
                primary as s_2,
                tertiary as n3.q0_2,
                quaternary as (Any?) -> Unit,
                firstNumber,
                trailing as Map<String, Nothing>,
                composer,
                p1.h_2.J(secondNumber or 1),
            )
            5 -> com.google.android.gms.internal.measurement.y3_2.a(
                secondary as v20.j_2,
                primary as s_2,
                tertiary as v20.i_2,
                quaternary as v20.j_2,
                trailing as x1.c_2,
                composer,
                p1.h_2.J(firstNumber or 1),
                secondNumber,
            )
            else -> vt.h_2.e(
                secondary as () -> Unit,
                primary as s_2,
                tertiary as y20.a_2,
                quaternary as v20.i_2,
                trailing as (Any?) -> Unit,
                composer,
                p1.h_2.J(firstNumber or 1),
                secondNumber,
            )
        }
    }
}
