/*
 * Replays one of two composable calls from captured arguments held in three Object slots. Kind 0
 * forwards two Function2 values and a ColorSwatch to OfferComponents.ActionMenuButton, and kind 1
 * forwards an ImageVector, a String and a Modifier to TintedIcon.b. Both pass the long value, the
 * changed flags ORed with 1 through ComposeUtils.J, and defaults unchanged.
 */
package app.chat.compose3;

import app.ui.compose3.TintedIcon;
import k2.ColorSwatch;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import androidx.compose.ui.Modifier;
import androidx.compose.runtime.Composer;
import p1.ComposeUtils;
import p2.ImageVector;

public final class RowLambda implements Function2 {
    public final int kind;
    public final long value;
    public final int changed;
    public final int defaults;
    public final Object first;
    public final Object second;
    public final Object third;

    /**
     * Stores its arguments in constructor order, so first, second and third line up with the
     * ActionMenuButton argument order.
     */
    public RowLambda(Function2 function2, ColorSwatch colorSwatch, Function2 function22, long j, int i, int i2) {
        this.kind = 0;
        this.first = function2;
        this.second = colorSwatch;
        this.third = function22;
        this.value = j;
        this.changed = i;
        this.defaults = i2;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Unit unit = Unit.INSTANCE;
        int i = this.kind;
        // All fields are copied to locals before the switch, but the casts run only in the branch
        // that needs them, so each branch expects the slot types its constructor stored.
        long j = this.value;
        int i2 = this.changed;
        int i3 = this.defaults;
        Object obj3 = this.third;
        Object obj4 = this.second;
        Object obj5 = this.first;
        switch (i) {
            case 0:
                Function2 function2 = (Function2) obj5;
                ColorSwatch colorSwatch = (ColorSwatch) obj4;
                Function2 function22 = (Function2) obj3;
                Composer composer = (Composer) obj;
                // For changed 6 this passes J(7).
                OfferComponents.ActionMenuButton(function2, colorSwatch, function22, j, composer, ComposeUtils.J(i2 | 1), i3);
                return unit;
            default:
                ImageVector imageVector = (ImageVector) obj5;
                String str = (String) obj3;
                Modifier modifier2 = (Modifier) obj4;
                Composer composer2 = (Composer) obj;
                TintedIcon.b(imageVector, str, modifier2, j, composer2, ComposeUtils.J(i2 | 1), i3);
                return unit;
        }
    }

    /**
     * Kind 1 stores the String in third and the Modifier in second, but invoke passes them as
     * icon, text, modifier.
     */
    public RowLambda(ImageVector imageVector, String str, Modifier modifier2, long j, int i, int i2) {
        this.kind = 1;
        this.first = imageVector;
        this.third = str;
        this.second = modifier2;
        this.value = j;
        this.changed = i;
        this.defaults = i2;
    }
}
