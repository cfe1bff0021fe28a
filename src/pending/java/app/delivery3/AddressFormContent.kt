/*
 * Lays out a full-width column that, when isCompany is set, shows an AddressForm whose heading
 * depends on the provider id, and then always shows a spacer and a primary button labelled
 * "Tovább". The caller's onContinue goes to two places: directly to the form, and to the button
 * wrapped in an EventAction. Only the second invoke argument is read; it is cast to q_2, and every
 * layout and state call goes through it.
 */
package app.delivery3

import p1.*
import actions.EventAction
import address.FormState
import components.Buttons
import components.FieldValidator
import j0.j2_2
import app.ui.compose3.r0_2
import app.ui.compose3.s0_2
import p1.q_2
import delivery.DeliveryMethod

/** Composable content shown under a selected delivery option: the address form and the continue button. */
class AddressFormContent(
    val isCompany: Boolean,
    val delivery: DeliveryMethod?,
    val errors: Map<String, String>,
    val validator: FieldValidator,
    val items: List<String>,
    val isEnabled: Boolean,
    val formState: FormState,
    val title: String,
    val onContinue: (Any?) -> Unit
) : (Any?, Any?, Any?) -> Any? {
    /**
     * The first and third arguments are ignored and Unit is always returned; a second argument
     * that is not a q_2 throws ClassCastException.
     */
    override fun invoke(o: Any?, o1: Any?, o2: Any?): Any? {
        val composer = o1 as q_2
        val modifier = d2.p_2.b
        val spacing = 8f
        val columnModifier = j0.g_2.E(j2_2.d(modifier, 1.0f), spacing, spacing, 0.0f, 0.0f, 12)
        val columnPolicy = j0.y_2.a(j0.m.c, d2.d_2.m, composer, 0)
        val compoundKey = composer.T.hashCode()
        val localMap = composer.l()
        val materialized = d2.a_2.c(columnModifier, composer)
        val nodeFactory = c3.g_2.b
        // Emit the column layout node
        composer.f0()
        if (composer.S) {
            composer.k(nodeFactory)
        } else {
            composer.p0()
        }
        p1.h_2.G(columnPolicy, c3.g_2.f, composer)
        p1.h_2.G(localMap, c3.g_2.e, composer)
        p1.h_2.x(composer, compoundKey, c3.g_2.g)
        p1.h_2.C(composer, c3.g_2.h)
        p1.h_2.G(materialized, c3.g_2.d, composer)
        val isCompany = this.isCompany
        val onContinue = onContinue
        // Each branch calls b0 with its own key and then p(false); the false branch emits nothing
        // else.
        if (isCompany) {
            composer.b0(-540015368)
            val delivery = this.delivery
            val providerId = delivery?.id
            // A null delivery, or any id other than "mpl", gives "Szállítási cím"; only "mpl"
            // gives "Feladó adatai".
            val key = if (providerId == "mpl") "Feladó adatai" else "Szállítási cím"
            val fields = formState.fields
            AddressForm.show(key, errors, validator, items, isEnabled, fields, title, onContinue, 0, composer, 0, 256)
            composer.p(false)
        } else {
            composer.b0(-538888115)
            composer.p(false)
        }
        // The spacer and button below are emitted whether or not the form branch ran.
        j0.g_2.g(j2_2.e(modifier, 16f), composer)
        val buttonModifier = j2_2.d(modifier, 1.0f)
        val buttonColor = (composer.j(s0_2.a) as r0_2).f
        // The stored click handler is rebuilt only when composer.f reports onContinue as changed
        // or when the stored value is still p1.m.a; otherwise the earlier EventAction is reused.
        val changed = composer.f(onContinue)
        var onClick = composer.P()
        if (changed || onClick === p1.m.a) {
            onClick = EventAction(18, onContinue)
            composer.m0(onClick)
        }
        // The button's color is the f field of the r0_2 read through composer.j(s0_2.a).
        Buttons.primaryButton(buttonModifier, "Tovább", null, null, buttonColor, 0L, null, false, false, onClick as () -> Unit, composer, 54, 0, 988)
        composer.p(true)
        return Unit
    }
}
