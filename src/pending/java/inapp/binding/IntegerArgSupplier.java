/*
 * Implements a Kotlin no-argument function bound to a boxed Integer. invoke hands that value to
 * one of four static calls, chosen by id, and returns its result.
 */
package inapp.binding;

import com.braze.push.BrazeNotificationUtils;
import com.braze.ui.inappmessage.BrazeInAppMessageManager;

import kotlin.jvm.functions.Function0;

public final class IntegerArgSupplier implements Function0 {
    public final int $id;
    /**
     * Boxed, so null can be stored here and is passed through to the chosen call unchanged.
     */
    public final Integer $value;

    public IntegerArgSupplier(int i, Integer num) {
        this.$id = i;
        this.$value = num;
    }

    @Override
    public final Object invoke() {
        int i = this.$id;
        Integer num = this.$value;
        // Id 0 goes to the manager. Ids 1, 2 and every other id go to BrazeNotificationUtils.
        switch (i) {
            case 0:
                return BrazeInAppMessageManager.Z(num);
            case 1:
                return BrazeNotificationUtils.w(num);
            case 2:
                return BrazeNotificationUtils.b(num);
            default:
                return BrazeNotificationUtils.j0(num);
        }
    }
}
