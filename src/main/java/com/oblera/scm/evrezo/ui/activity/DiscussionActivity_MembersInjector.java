/*
 * Fills the @Inject presenter field of a DiscussionActivity with a value taken from a Provider.
 */
package com.oblera.scm.evrezo.ui.activity;

import com.oblera.scm.evrezo.messages.discussion.DiscussionPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class DiscussionActivity_MembersInjector implements MembersInjector<DiscussionActivity> {
    private final Provider<DiscussionPresenter> presenterProvider;

    public DiscussionActivity_MembersInjector(Provider<DiscussionPresenter> presenterProvider) {
        this.presenterProvider = presenterProvider;
    }

    @Override
    public void injectMembers(DiscussionActivity instance) {
        // Calls get() once per injection. Whether that yields a new or a shared presenter depends
        // on the provider's scope.
        injectPresenter(instance, presenterProvider.get());
    }

    public static void injectPresenter(DiscussionActivity instance, DiscussionPresenter presenter) {
        instance.presenter = presenter;
    }
}
