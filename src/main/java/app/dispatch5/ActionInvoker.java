/*
 * Zero-argument action on an AppInitializer chosen by kind: kind 0 runs the manager set-up, then
 * applyConsent on the state store, then initSdks; every other kind runs only initSdks. Both paths
 * return Unit.
 */
package app.dispatch5;

import kotlin.jvm.functions.Function0;
import kotlin.Unit;

public final class ActionInvoker implements Function0 {
    public final int kind;
    public final AppInitializer owner;

    public ActionInvoker(AppInitializer owner, int i) {
        this.kind = i;
        this.owner = owner;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                AppInitializer appInitializer = this.owner;
                appInitializer.getBrazeManager().setUpBraze();
                appInitializer.getStateStore().applyConsent();
                appInitializer.initSdks();
                return Unit.INSTANCE;
            default:
                this.owner.initSdks();
                return Unit.INSTANCE;
        }
    }
}
