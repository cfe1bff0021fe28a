/*
 * Calls one composable with a stored int and modifier, chosen by kind, as a composer-and-flags
 * function; the second invoke argument is not read. Two of the three constructors fix the kind,
 * and the first takes it.
 */
package app.chat.compose2;

import wc0.c0_2;

public final class ScreenContent implements kotlin.jvm.functions.Function2 {

    public final d2.s_2 modifier;
    public final int value;
    public final int kind;

    /**
     * Kind 3 keeps value and every other kind keeps otherValue: (5, 7, 3, m) stores 5, while (5,
     * 7, 2, m) stores 7.
     */
    public ScreenContent(final int value, final int otherValue, final int kind, final d2.s_2 modifier) {
        this.kind = kind;
        this.modifier = modifier;
        switch (kind) {
            case 3: {
                this.value = value;
                break;
            }
            default: {
                this.value = otherValue;
                break;
            }
        }
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {

        final p1.q_2 composer = (p1.q_2)composerArg;
        final int kind = this.kind;
        switch (kind) {
            
            case 0:
                KeywordComposables.showUnreadCount(this.value, p1.h_2.J(1), this.modifier, composer);
                break;

            case 1:
                // The stored value is ORed with 1 before J, so 4 becomes 5 and 5 stays 5.
                j0.s_2.a(this.modifier, composer, p1.h_2.J(this.value | 1));
                break;

            case 2:
                s0.b_2.b(p1.h_2.J(1), this.value, this.modifier, composer);
                break;

            // Kind 3 and any other unlisted value call gh0.j_2.j.
            default:
                gh0.j_2.j(this.value, p1.h_2.J(1), this.modifier, composer);
                break;

        }

        return c0_2.a;
    }

    public ScreenContent(final int value, final int changed, final d2.s_2 modifier) {
        this.kind = 0;
        this.value = value;
        this.modifier = modifier;
    }

    public ScreenContent(final d2.s_2 modifier, final int value) {
        this.kind = 1;
        this.modifier = modifier;
        this.value = value;
    }

}
