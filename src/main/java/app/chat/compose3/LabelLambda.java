/*
 * Composable body that draws either a tab title with a badge count or a shimmer, chosen by kind.
 * TabContentLambda builds kinds 0 and 1, one per tab, each with that tab's count in value.
 */
package app.chat.compose3;

import app.chat.compose6.ChatComposeUtils;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

public final class LabelLambda implements Function2 {
    public final int kind;
    public final int value;

    /**
     * Ignores i2 and fixes kind at 2, so value goes to ChatComposeUtils.renderShimmer.
     */
    public LabelLambda(int i, int i2) {
        this.kind = 2;
        this.value = i;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        int i = this.kind;
        Composer composer = (Composer) obj;
        Integer num = (Integer) obj2;
        switch (i) {
            case 0:
                // With num 2 the low bits give 2 & 3 == 2, so shouldExecute receives false and the
                // group may be skipped; with num 3 it receives true.
                if (!composer.shouldExecute((num.intValue() & 3) != 2, num.intValue() & 1)) {
                    composer.skipToGroupEnd();
                } else {
                    OfferComponents.TabTitleWithBadge("Rendeléseim", this.value, composer, 6);
                }
                return Unit.INSTANCE;
            case 1:
                if (!composer.shouldExecute((num.intValue() & 3) != 2, num.intValue() & 1)) {
                    composer.skipToGroupEnd();
                } else {
                    OfferComponents.TabTitleWithBadge("Ajánlataim", this.value, composer, 6);
                }
                return Unit.INSTANCE;
            default:
                ChatComposeUtils.renderShimmer(this.value, composer, RecomposeScopeImplKt.updateChangedFlags(7));
                return Unit.INSTANCE;
        }
    }

    /**
     * The byte only tells this constructor apart from the other one; here kind comes from i2.
     */
    public LabelLambda(byte b, int i, int i2) {
        this.kind = i2;
        this.value = i;
    }
}
