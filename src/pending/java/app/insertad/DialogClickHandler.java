package app.insertad;

import android.content.DialogInterface;

import app.basket.GetBasketRequest;

import basket2.BasketSource;

import ad.insert.AdInsertHandler;
import insertform.Consumer3;
import ad.insert.FormViewModel;

import yb0.i_2;

/**
 * kind 0 reloads the basket; kind 1 and every other kind open home.
 */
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
                    ac0.a_2 compositeDisposable = (ac0.a_2) formViewModel.disposables;
                    // The request always asks for BasketSource.NETWORK.
                    i_2 basketSingle = formViewModel.analyticsTracker.getBasket(new GetBasketRequest(BasketSource.NETWORK)).g(tc0.f_2.b).c(zb0.b_2.a());
                    AdInsertHandler successHandler = new AdInsertHandler(formViewModel, 8);
                    Consumer3 successConsumer = new Consumer3(4, successHandler);
                    AdInsertHandler errorHandler = new AdInsertHandler(formViewModel, 9);
                    // Keeping the subscription in the view model's disposables ties its lifetime
                    // to that container. Handlers 8 and 9 take success and error.
                    compositeDisposable.c(basketSingle.d(successConsumer, new Consumer3(5, errorHandler)));
                    return;
                }
            case 1:
                owner.openHome();
                return;
            default:
                owner.openHome();
                return;
        }
    }
}
