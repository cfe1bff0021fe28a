/*
 * When invoked with a Composer, repeats OfferComponents.SellerInfoRow with the captured text, user
 * type and enabled flag, forwarding the stored changed and defaults values.
 */
package app.chat.compose3;

import app.orders2.UserType;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

public final class ScreenStateLambda implements Function2 {
    public final String text;
    public final UserType userType;
    public final boolean enabled;
    public final int changed;
    public final int defaults;

    public ScreenStateLambda(String str, UserType userType, boolean z, int i, int i2) {
        this.text = str;
        this.userType = userType;
        this.enabled = z;
        this.changed = i;
        this.defaults = i2;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        // Only changed gets its lowest bit set before updateChangedFlags; defaults is passed
        // unchanged. For example, changed 0 becomes 1.
        OfferComponents.SellerInfoRow(this.text, this.userType, this.enabled, composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1), this.defaults);
        return Unit.INSTANCE;
    }
}
