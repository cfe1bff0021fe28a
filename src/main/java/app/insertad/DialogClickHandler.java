/*
 * Dialog button listener whose kind picks the action: kind 0 fetches the basket from the network
 * through the fragment's FormViewModel, and any other kind sends the fragment home. The pressed
 * button index is never read.
 */
package app.insertad;

import android.content.DialogInterface;

import app.basket.GetBasketRequest;

import basket2.BasketSource;

import ad.insert.AdInsertHandler;
import consumers.FunctionConsumer;
import ad.insert.FormViewModel;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Single;
import io.reactivex.rxjava3.disposables.CompositeDisposable;
import io.reactivex.rxjava3.schedulers.Schedulers;

public final class DialogClickHandler implements DialogInterface.OnClickListener {
    public final int kind;
    public final InsertAdFragment owner;

    public DialogClickHandler(InsertAdFragment owner, int kind) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        int kind = this.kind;
        InsertAdFragment owner = this.owner;
        switch (kind) {
            case 0:
                {
                    FormViewModel formViewModel = owner.getPresenter();
                    CompositeDisposable compositeDisposable = formViewModel.getDisposables();
                    // The fetch runs on the io scheduler and results are observed on the Android
                    // main thread, so both handlers run on the main thread.
                    Single<Object> basketSingle = formViewModel.getAnalyticsTracker().single(new GetBasketRequest(BasketSource.NETWORK)).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
                    AdInsertHandler successHandler = new AdInsertHandler(formViewModel, 8);
                    FunctionConsumer successConsumer = new FunctionConsumer(4, successHandler);
                    AdInsertHandler errorHandler = new AdInsertHandler(formViewModel, 9);
                    // The subscription joins the view model's CompositeDisposable, so disposing
                    // that collection cancels a fetch still in flight.
                    compositeDisposable.add(basketSingle.subscribe(successConsumer, new FunctionConsumer(5, errorHandler)));
                    return;
                }
            // Kind 1 and every other value take the same path.
            case 1:
                owner.openHome();
                return;
            default:
                owner.openHome();
                return;
        }
    }
}
