/*
 * Assigns a MyDiscussionsFragment's presenter field. The value comes from a provider queried on
 * each injectMembers call, or through the static injectPresenter that DaggerMyDiscussionsComponent
 * calls with a newly built presenter.
 */
package com.oblera.scm.evrezo.features.chat.mydiscussions.view;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MyDiscussionsFragment_MembersInjector implements MembersInjector<MyDiscussionsFragment> {
    private final Provider<MyDiscussionsPresenter> presenterProvider;

    public MyDiscussionsFragment_MembersInjector(Provider<MyDiscussionsPresenter> presenterProvider) {
        this.presenterProvider = presenterProvider;
    }

    @Override
    public void injectMembers(MyDiscussionsFragment instance) {
        injectPresenter(instance, presenterProvider.get());
    }

    public static void injectPresenter(MyDiscussionsFragment instance,
                                       MyDiscussionsPresenter presenter) {
        // Direct field access requires the field to be visible from this package.
        instance.presenter = presenter;
    }
}
