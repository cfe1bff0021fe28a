/*
 * Adapts the Braze event-subscriber callback to static handlers on BrazeInAppMessageManager. Each
 * instance keeps one manager and an id that fixes which event type it expects. trigger casts the
 * incoming event to that type and passes it, together with the manager, to the matching handler.
 */
package inapp.binding;

import com.braze.events.BrazeUserChangeEvent;
import com.braze.events.IEventSubscriber;
import com.braze.events.InAppMessageEvent;
import com.braze.events.SdkDataWipeEvent;
import com.braze.ui.inappmessage.BrazeInAppMessageManager;

public final class InAppMessageEventSubscriber implements IEventSubscriber {
    public final int $id;
    public final BrazeInAppMessageManager manager;

    public InAppMessageEventSubscriber(BrazeInAppMessageManager brazeInAppMessageManager, int i) {
        this.$id = i;
        this.manager = brazeInAppMessageManager;
    }

    @Override // com.braze.events.IEventSubscriber
    public final void trigger(Object obj) {
        // Id 0 handles data-wipe events and id 1 user-change events. Any other id treats the event
        // as an in-app message event. An event of a different type fails the cast with a
        // ClassCastException.
        int i = this.$id;
        BrazeInAppMessageManager brazeInAppMessageManager = this.manager;
        switch (i) {
            case 0:
                BrazeInAppMessageManager.c0(brazeInAppMessageManager, (SdkDataWipeEvent) obj);
                return;
            case 1:
                BrazeInAppMessageManager.V(brazeInAppMessageManager, (BrazeUserChangeEvent) obj);
                return;
            default:
                BrazeInAppMessageManager.U(brazeInAppMessageManager, (InAppMessageEvent) obj);
                return;
        }
    }
}
