/*
 * Implements a Kotlin no-argument function bound to one in-app message. On invoke, the id picks
 * one of four static calls to receive that message, and the call's result is returned.
 */
package inapp.binding;

import com.braze.models.inappmessage.IInAppMessage;
import com.braze.ui.inappmessage.BrazeInAppMessageManager;
import com.braze.ui.inappmessage.InAppMessageManagerBase;

import kotlin.jvm.functions.Function0;

public final class InAppMessageFunction implements Function0 {
    public final int $id;
    public final IInAppMessage message;

    public InAppMessageFunction(IInAppMessage inAppMessage, int i) {
        this.$id = i;
        this.message = inAppMessage;
    }

    @Override
    public final Object invoke() {
        int i = this.$id;
        IInAppMessage inAppMessage = this.message;
        // Ids 0 to 2 go to the manager. Any other id uses InAppMessageManagerBase.a, so for
        // example an id of 7 behaves like 3.
        switch (i) {
            case 0:
                return BrazeInAppMessageManager.W(inAppMessage);
            case 1:
                return BrazeInAppMessageManager.l(inAppMessage);
            case 2:
                return BrazeInAppMessageManager.D(inAppMessage);
            default:
                return InAppMessageManagerBase.a(inAppMessage);
        }
    }
}
