/*
 * When invoked with a Composer, repeats a call to OfferComponents.EntityTypeTabs with the captured
 * entity type, callback, two ints, modifier and changed flags, and ignores the second invoke
 * argument.
 */
package app.chat.compose3;

import app.orders2.EntityType;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import androidx.compose.ui.Modifier;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

public final class OrderListLambda implements Function2 {
    public final int first;
    public final int second;
    public final EntityType entityType;
    public final Function1 callback;
    public final Modifier modifier;
    public final int changed;

    public OrderListLambda(EntityType entityType, Function1 function1, int i, int i2, Modifier modifier2, int i3) {
        this.entityType = entityType;
        this.callback = function1;
        this.modifier = modifier2;
        this.first = i;
        this.second = i2;
        this.changed = i3;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        // ORing 1 sets the lowest bit of the stored flags before updateChangedFlags adjusts them;
        // for example a stored 4 becomes 5.
        OfferComponents.EntityTypeTabs(this.entityType, this.callback, this.first, this.second, this.modifier, composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
        return Unit.INSTANCE;
    }
}
