/*
 * Draws ComponentsKt.TextActionButton with the captured text and click callback: kind 0 always
 * draws it, any other kind only when the text is non-null. Both read the composer from the first
 * argument and the changed flags from the second.
 */
package app.ui.chips;

import app.ui2.t0_2;
import app.ui2.u0_2;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import p1.q_2;

public final class TextLabelContent implements Function2 {
    public final int kind;
    public final String $text;
    public final Function0 $onClick;

    public TextLabelContent(String str, Function0 function0, int kind) {
        this.kind = kind;
        this.$text = str;
        this.$onClick = function0;
    }

    @Override
    public final Object invoke(Object o, Object o1) {
        switch (kind) {
            case 0:
                {
                    q_2 composer = (q_2) o;
                    int intValue = (Integer) o1;
                    // The lowest flag bit, and whether the low two bits differ from 2, go to
                    // composer.S, which picks between drawing and composer.V; flags of 2 pass 0
                    // and false.
                    if (composer.S(intValue & 1, (intValue & 3) != 2)) {
                        // Kind 0 takes the button's second argument from c() of the value read
                        // through composer.j(u0_2.a), while the other kind uses h().
                        ComponentsKt.TextActionButton(0, ((t0_2) composer.j(u0_2.a)).c(), null, this.$text, this.$onClick, composer);
                    } else {
                        composer.V();
                    }
                    return Unit.INSTANCE;
                }
            default:
                {
                    q_2 composer = (q_2) o;
                    int intValue = (Integer) o1;
                    if (composer.S(intValue & 1, (intValue & 3) != 2)) {
                        String text = this.$text;
                        // Each branch opens with composer.b0 under its own key and closes with
                        // composer.p(false), even when a null text draws nothing.
                        if (text != null) {
                            composer.b0(-899882469);
                            ComponentsKt.TextActionButton(0, ((t0_2) composer.j(u0_2.a)).h(), null, text, this.$onClick, composer);
                            composer.p(false);
                        } else {
                            composer.b0(-899673932);
                            composer.p(false);
                        }
                    } else {
                        composer.V();
                    }
                    return Unit.INSTANCE;
                }
        }
    }
}
