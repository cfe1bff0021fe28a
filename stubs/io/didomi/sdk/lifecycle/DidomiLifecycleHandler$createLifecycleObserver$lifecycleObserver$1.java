/*
 * Stand-in for the consent SDK's activity lifecycle observer (io.didomi, which no registry serves),
 * under the name R8 left it: once the SDK is ready, the observer's callback (merged into the app's
 * app.dispatch2.DispatchAdapter) sets the consent notice up on the resumed activity, as setupUI does.
 */
package io.didomi.sdk.lifecycle;

import androidx.fragment.app.FragmentActivity;

import io.didomi.sdk.Didomi;

public final class DidomiLifecycleHandler$createLifecycleObserver$lifecycleObserver$1 {
    private DidomiLifecycleHandler$createLifecycleObserver$lifecycleObserver$1() {
    }

    public static void b(Didomi didomi, FragmentActivity activity) {
        didomi.setupUI(activity);
    }
}
