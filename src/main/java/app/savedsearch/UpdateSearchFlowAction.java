/*
 * Requests the push permission status for the saved-search update screen and applies the answer,
 * with kind choosing which half runs. Kind 0 takes Unit, asks the NotificationPermissionHandler
 * for the status using the enabled flag, runs the request on io and observes it on the main
 * thread. Success goes to a kind 1 copy of this class and failure to an UpdateSearchErrorHandler
 * of kind 1, each wrapped in a DispatchingCallback.
 */
package app.savedsearch;

import app.login.DispatchingCallback;
import app.login.LoginConfigHolder;
import app.notifications.NotificationPermissionHandler;
import app.push.GetPushPermissionStatusRequest;
import app.push.PushPermissionRequestDefault;
import app.push.PushPermissionEvent;
import com.oblera.scm.evrezo.ui.savedsearch.view.update.UpdateSavedSearchActivity;
import io.reactivex.rxjava3.disposables.CompositeDisposable;
import kotlin.jvm.functions.Function1;
import kotlin.Unit;
import io.reactivex.rxjava3.core.Observable;
import contract.SavedSearchView;
import io.reactivex.rxjava3.schedulers.Schedulers;
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;

public final class UpdateSearchFlowAction implements Function1 {
    public final int kind;
    public final LoginConfigHolder viewModel;
    public final boolean enabled;

    public UpdateSearchFlowAction(LoginConfigHolder loginConfigHolder, boolean z, int i) {
        this.kind = i;
        this.viewModel = loginConfigHolder;
        this.enabled = z;
    }

    @Override // functions.Function1
    public final Object invoke(Object obj) {
        switch (kind) {
            case 0:
                Unit it = (Unit) obj;
                LoginConfigHolder viewModel = this.viewModel;
                CompositeDisposable compositeDisposable = (CompositeDisposable) viewModel.b;
                // getErrorMessageConverter must return a NotificationPermissionHandler here, or
                // the cast throws ClassCastException.
                NotificationPermissionHandler controller = (NotificationPermissionHandler) viewModel.getErrorMessageConverter();
                boolean enabled = this.enabled;

                Observable permissionStatus = controller.requestStatus(new GetPushPermissionStatusRequest(enabled)).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
                UpdateSearchFlowAction flowAction = new UpdateSearchFlowAction(viewModel, enabled, 1);
                DispatchingCallback onSubscriberCallback = new DispatchingCallback(16, flowAction);
                UpdateSearchErrorHandler errorHandler = new UpdateSearchErrorHandler(viewModel, 1);
                DispatchingCallback errorCallback = new DispatchingCallback(17, errorHandler);
                // Kept in the view model's CompositeDisposable so that disposing it stops a
                // pending request.
                compositeDisposable.add(permissionStatus.subscribe(onSubscriberCallback, errorCallback));
                return Unit.INSTANCE;
            default:
                PushPermissionEvent result = (PushPermissionEvent) obj;

                // A PushPermissionRequestDefault event leaves the screen unchanged; any other
                // event passes the enabled flag to the permission view.
                if (!(result instanceof PushPermissionRequestDefault)) {
                    LoginConfigHolder viewModel2 = this.viewModel;
                    // Null when no screen is attached, in which case nothing is updated.
                    SavedSearchView updateScreen = (SavedSearchView) viewModel2.a;
                    if (updateScreen != null) {
                        ((UpdateSavedSearchActivity) updateScreen).updatePushPermissionView(this.enabled);
                    }
                }
                return Unit.INSTANCE;
        }
    }
}
