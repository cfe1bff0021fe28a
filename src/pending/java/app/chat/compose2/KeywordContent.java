/*
 * Renders keyword-search content from two state holders and an action callback, chosen by kind.
 * Kind 0 reads a Boolean and a String from the states and shows the search field. Any other kind
 * checks the text length held in valueState. When the text is empty it calls r1_2.a.a with
 * errorState's Boolean; otherwise it shows a chip whose click action is remembered in the
 * composer. The states hold different types per kind, so the caller must pair them with the
 * matching kind.
 */
package app.chat.compose2;

import app.ui.compose3.r1_2;

import p1.u0_2;

import wc0.c0_2;

public final class KeywordContent implements kotlin.jvm.functions.Function2 {

    /**
     * Holds a String for kind 0 but a Boolean for other kinds, and valueState likewise holds a
     * Boolean or an s3.v_2; the casts in invoke depend on this pairing.
     */
    public final u0_2 errorState;
    public final kotlin.jvm.functions.Function1 onAction;
    public final u0_2 valueState;
    public final int kind;

    public KeywordContent(final kotlin.jvm.functions.Function1 onAction, final u0_2 valueState, final u0_2 errorState, final int kind) {
        this.kind = kind;
        this.onAction = onAction;
        this.valueState = valueState;
        this.errorState = errorState;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {

        final p1.q_2 composer = (p1.q_2)composerArg; final int changed = (int)changedArg;
        c0_2 result;

        switch (this.kind) {
            
            case 0: {

                final boolean shouldRender = composer.S(changed & 0x1, (changed & 0x3) != 0x2);
                if (!shouldRender) {
                    composer.V();
                } else {
                    final boolean value = (Boolean)this.valueState.getValue();
                    final u0_2 errorState = this.errorState;
                    final String s = (String)errorState.getValue();
                    KeywordComposables.showSearchField(value, this.onAction, s, composer, 0);
                }

                result = c0_2.a;
                break;
            }

            default: {

                final boolean shouldRender = composer.S(changed & 0x1, (changed & 0x3) != 0x2);
                if (!shouldRender) {
                    composer.V();
                } else {
                   
        final u0_2 valueState = this.valueState;
        // Length of the text inside the s3.v_2 value; since it cannot be negative, the first
        // branch runs exactly when the text is empty.
        final int length = ((s3.v_2)valueState.getValue()).a.b.length();

        if (length <= 0) {
            // Distinct group keys keep the empty and non-empty layouts apart, and each group is
            // closed by p(false).
            composer.b0(-1580290161);
            r1_2.a.a((Boolean)this.errorState.getValue(), null, composer, 0);
            composer.p(false);
        }
        else {
            composer.b0(-1580795120);
            final kotlin.jvm.functions.Function1 onAction = this.onAction;
            final boolean invalid = composer.f(onAction);
            Object clearAction = composer.P();
            // P is always read, so the stored slot is consumed. A new action is built when
            // onAction changed or nothing was stored yet.
            if (invalid || clearAction == p1.m.a) {
                // The action captures both onAction and valueState, but only onAction is checked
                // with f, so a different valueState alone does not rebuild it.
                clearAction = new app.location.search.AttachmentAction(onAction, valueState, 0);
                composer.m0(clearAction);
            }
            l1.o_2.g((kotlin.jvm.functions.Function0)clearAction, null, false, null, null, app.location.search.LocationSearchUi.chipContent, composer, 1572864, 62);
            composer.p(false);
        }
        }

                result = c0_2.a;
                break;
            }

        }

        return result;
    }
}
