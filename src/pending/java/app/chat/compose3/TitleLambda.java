/*
 * Replays a call from a captured string and int, where the int's role depends on kind. Kind 0
 * passes value as the second argument of OfferComponents.InfoMessage with a fixed J(7). Kind 1 ORs
 * value with 1 and uses it as the flags for TitleRow.c.
 */
package app.chat.compose3;

import app.chat.ui4.TitleRow;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import androidx.compose.runtime.Composer;
import p1.ComposeUtils;

public final class TitleLambda implements Function2 {
    public final int kind;
    public final int value;
    public final String text;

    /**
     * i2 is not stored, and kind is fixed at 0.
     */
    public TitleLambda(String str, int i, int i2) {
        this.kind = 0;
        this.text = str;
        this.value = i;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.kind) {
            case 0:
                Composer composer = (Composer) obj;
                OfferComponents.InfoMessage(this.text, this.value, composer, ComposeUtils.J(7));
                return Unit.INSTANCE;
            default:
                Composer composer2 = (Composer) obj;
                TitleRow.c(this.text, composer2, ComposeUtils.J(this.value | 1));
                return Unit.INSTANCE;
        }
    }

    public TitleLambda(String str, int i) {
        this.kind = 1;
        this.text = str;
        this.value = i;
    }
}
