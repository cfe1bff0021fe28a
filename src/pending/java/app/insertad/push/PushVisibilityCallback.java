/*
 * Function1 that updates an InsertAdPushSubscriptionView's subscribe-to-push control, with kind
 * choosing the behaviour.
 */
package app.insertad.push;

import account3.SubscriptionState;

import com.oblera.scm.evrezo.ui.insertad.pushsubscription.view.InsertAdPushSubscriptionView;

import kotlin.jvm.functions.Function1;

import kotlin.Unit;

public final class PushVisibilityCallback implements Function1 {
    public final int kind;
    public final InsertAdPushSubscriptionView view;

    public PushVisibilityCallback(InsertAdPushSubscriptionView insertAdPushSubscriptionView, int i) {
        this.kind = i;
        this.view = insertAdPushSubscriptionView;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.kind) {
            // Kind 0 expects a SubscriptionState and shows the control only while the user is not
            // subscribed: subscribed true hides it and false shows it.
            case 0:
                InsertAdPushSubscriptionView insertAdPushSubscriptionView = this.view;
                SubscriptionState subscriptionState = (SubscriptionState) obj;
                insertAdPushSubscriptionView.setSubscribeToPushVisibility(!subscriptionState.subscribed);
                return Unit.INSTANCE;
            // Any other kind ignores its argument and hides the control.
            default:
                this.view.setSubscribeToPushVisibility(false);
                return Unit.INSTANCE;
        }
    }
}
