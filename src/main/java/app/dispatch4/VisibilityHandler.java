/*
 * A single Function1 serves as both callbacks of StateObserverPresenter, with kind choosing the
 * branch: 0 maps a push permission event to the presenter's view visibility, and any other kind
 * treats the argument as an error and hides the view. The view is read from the presenter on every
 * call and may be null, in which case the call changes nothing. Each path returns Unit.
 */
package app.dispatch4;

import kotlin.NoWhenBranchMatchedException;

import app.push.PushPermissionDenied;
import app.push.PushPermissionEvent;
import app.push.PushPermissionGranted;
import app.push.PushPermissionRequestDefault;

import com.google.android.gms.internal.ads.kx_2;

import kotlin.jvm.functions.Function1;

import kotlin.Unit;

public final class VisibilityHandler implements Function1 {
    public final int kind;
    public final StateObserverPresenter presenter;

    public VisibilityHandler(StateObserverPresenter stateObserverPresenter, int kind) {
        this.kind = kind;
        this.presenter = stateObserverPresenter;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.kind) {
            case 0:
                {
                    PushPermissionEvent pushPermissionEvent = (PushPermissionEvent) obj;
                    // A PushPermissionRequestDefault event leaves the view exactly as it is; only
                    // denied and granted events change visibility.
                    if (!(pushPermissionEvent instanceof PushPermissionRequestDefault)) {
                        boolean denied = pushPermissionEvent instanceof PushPermissionDenied;
                        kx_2 base = this.presenter;
                        if (denied) {
                            VisibilityView visibilityView2 = (VisibilityView) base.a;
                            if (visibilityView2 != null) {
                                visibilityView2.setVisibility(false);
                            }
                        } else {
                            if (!(pushPermissionEvent instanceof PushPermissionGranted)) {
                                // An event of any type other than the three handled ones throws
                                // here instead of being ignored, so a new event type must get its
                                // own branch.
                                throw new NoWhenBranchMatchedException();
                            }
                            VisibilityView visibilityView3 = (VisibilityView) base.a;
                            if (visibilityView3 != null) {
                                visibilityView3.setVisibility(true);
                            }
                        }
                    }
                    return Unit.INSTANCE;
                }
            default:
                {
                    // Any error hides the view, the same result as a denied permission.
                    Throwable error = (Throwable) obj;
                    VisibilityView visibilityView = (VisibilityView) this.presenter.a;
                    if (visibilityView != null) {
                        visibilityView.setVisibility(false);
                    }
                    return Unit.INSTANCE;
                }
        }
    }
}
