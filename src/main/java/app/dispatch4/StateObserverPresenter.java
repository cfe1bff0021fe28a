/*
 * Asks NotificationPermissionHandler for the push permission status on an IO scheduler thread and
 * delivers the answer on the Android main thread. There, two VisibilityHandler callbacks update
 * the view: kind 0 handles each status event and kind 1 handles errors. The subscription goes into
 * a CompositeDisposable, so it can be disposed along with the others held there.
 */
package app.dispatch4;

import io.reactivex.rxjava3.disposables.CompositeDisposable;

import app.notifications.NotificationPermissionHandler;

import app.push.GetPushPermissionStatusRequest;

import com.google.android.gms.internal.ads.kx_2;

import consumers.FunctionConsumer;

import io.reactivex.rxjava3.schedulers.Schedulers;

import io.reactivex.rxjava3.core.Observable;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;

public final class StateObserverPresenter extends kx_2 {
    public final NotificationPermissionHandler source;
    public boolean visible;

    public StateObserverPresenter(NotificationPermissionHandler notificationPermissionHandler) {
        super(6, false);
        this.source = notificationPermissionHandler;
    }

    // Shows or hides the view depending on the push permission state.
    public final void observeState() {
        CompositeDisposable compositeDisposable = (CompositeDisposable) this.b;
        // The current visible flag is passed into the status request, so the request carries the
        // state the view had when this call was made.
        GetPushPermissionStatusRequest getPushPermissionStatusRequest = new GetPushPermissionStatusRequest(this.visible);
        Observable observable = this.source.requestStatus(getPushPermissionStatusRequest).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
        VisibilityHandler onEvent = new VisibilityHandler(this, 0);
        FunctionConsumer eventConsumer = new FunctionConsumer(29, onEvent);
        VisibilityHandler onError = new VisibilityHandler(this, 1);
        // Each call to observeState adds one more subscription to the composite; calling it twice
        // leaves two live streams updating the same view.
        compositeDisposable.add(observable.subscribe(eventConsumer, new FunctionConsumer(0, onError)));
    }
}
