/*
 * Holds the view, the error message factory and the subscription container that login presenters
 * share.
 */
package com.oblera.scm.evrezo.account.base.view;

import com.oblera.scm.evrezo.account.error.ErrorMessageFactory;
import com.oblera.scm.evrezo.ui.view.BaseView;

import io.reactivex.disposables.CompositeDisposable;

public abstract class BaseAccountLoginPresenter<T extends BaseView> {
    protected ErrorMessageFactory errorMessageFactory;
    protected T view;
    protected CompositeDisposable disposables;

    public BaseAccountLoginPresenter(T view, ErrorMessageFactory errorMessageFactory) {
        this.view = view;
        this.errorMessageFactory = errorMessageFactory;
        disposables = new CompositeDisposable();
    }

    /**
     * Drops the view reference and clears the container, which disposes current subscriptions but
     * leaves the container usable for new ones.
     */
    public void destroy() {
        view = null;
        disposables.clear();
    }
}
