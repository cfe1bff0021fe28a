/*
 * Runs the save-search screen's start-up work and then reacts to the push permission answer, with
 * kind choosing the role. With kind 0 it is given Unit, subscribes to the stored query state on
 * the io scheduler, and asks the presenter's push service for the permission status, observed on
 * the main thread. The status result goes to a second instance built with kind 1, whose branch
 * hides progress and refreshes the push alert unless the event is a PushPermissionRequestDefault.
 * Both subscriptions go into the presenter's CompositeDisposable, so disposing it cancels them.
 */
package app.savedsearch;

import savesearch.SaveSearchView;
import app.login.DispatchingCallback;
import app.push.GetPushPermissionStatusRequest;
import app.push.PushPermissionRequestDefault;
import app.push.PushPermissionEvent;
import com.google.android.gms.internal.ads.kx_2;
import com.oblera.scm.evrezo.ui.savedsearch.view.save.SaveSearchActivity;
import io.reactivex.rxjava3.disposables.CompositeDisposable;
import kotlin.jvm.functions.Function1;
import kotlin.Unit;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.Scheduler;
import io.reactivex.rxjava3.internal.functions.Functions;
import io.reactivex.rxjava3.schedulers.Schedulers;
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;

public final class SaveSearchFlowAction implements Function1 {
    /**
     * 0 selects the start-up branch; every other value selects the permission-event branch.
     */
    public final int kind;
    public final SaveSearchPresenter presenter;
    /**
     * Passed into the status request and later to updatePushAlert; the kind 1 instance is built
     * with the same value, so both branches see one flag.
     */
    public final boolean enabled;

    public SaveSearchFlowAction(SaveSearchPresenter fullScreenGalleryPresenter, boolean z, int i) {
        this.kind = i;
        this.presenter = fullScreenGalleryPresenter;
        this.enabled = z;
    }

    @Override // functions.Function1
    public final Object invoke(Object obj) {
        kx_2 presenterBase;

        switch (kind) {
            case 0:
                Unit it = (Unit) obj;
                SaveSearchPresenter presenterBase2 = this.presenter;

                Observable queryState = presenterBase2.store.source.observe(presenterBase2.getQueryString());
                CompositeDisposable compositeDisposable = (CompositeDisposable) presenterBase2.b;
                Scheduler scheduler = Schedulers.io();

                // Both subscribe and observe use the same io scheduler, so the query-state
                // callback runs off the main thread.
                Observable defaultErrorHandler = queryState.subscribeOn(scheduler).observeOn(scheduler);
                SaveSearchCallback callback = new SaveSearchCallback(presenterBase2, 2);
                compositeDisposable.add(defaultErrorHandler.subscribe(new DispatchingCallback(9, callback), Functions.ON_ERROR_MISSING));

                boolean enabled = this.enabled;

                // Unlike the query stream, this result is delivered on the main thread because its
                // handler updates the activity.
                Observable defaultErrorHandler2 = presenterBase2.pushService.requestStatus(new GetPushPermissionStatusRequest(enabled)).subscribeOn(scheduler).observeOn(AndroidSchedulers.mainThread());
                SaveSearchFlowAction action1 = new SaveSearchFlowAction(presenterBase2, enabled, 1);
                DispatchingCallback callback1 = new DispatchingCallback(7, action1);
                SaveSearchCallback errorCallback = new SaveSearchCallback(presenterBase2, 1);
                compositeDisposable.add(defaultErrorHandler2.subscribe(callback1, new DispatchingCallback(8, errorCallback)));
                return Unit.INSTANCE;
            default:
                // The cast needs a PushPermissionEvent; any other type throws ClassCastException.
                PushPermissionEvent result = (PushPermissionEvent) obj;

                if (!(result instanceof PushPermissionRequestDefault)) {
                    presenterBase = this.presenter;

                    // The view is read and null-checked before each call, so a detached screen
                    // gets no update, and when present it must be a SaveSearchActivity for the
                    // cast to work.
                    SaveSearchView viewHandle = (SaveSearchView) presenterBase.a;
                    if (viewHandle != null) {
                        ((SaveSearchActivity) viewHandle).setProgressVisible(false);
                    }
                    SaveSearchView viewHandle2 = (SaveSearchView) presenterBase.a;
                    if (viewHandle2 != null) {
                        ((SaveSearchActivity) viewHandle2).updatePushAlert(this.enabled);
                    }
                }
                return Unit.INSTANCE;
        }
    }
}
