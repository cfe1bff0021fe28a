/*
 * Assigns a MessageCenterActivity's presenter field. The value comes either from a provider
 * queried on every injectMembers call or through the static injectPresenter, which
 * DaggerMessageCenterComponent calls directly.
 */
package com.oblera.scm.evrezo.features.chat.messagecenter.view;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MessageCenterActivity_MembersInjector implements MembersInjector<MessageCenterActivity> {
    private final Provider<MessageCenterPresenter> presenterProvider;

    public MessageCenterActivity_MembersInjector(Provider<MessageCenterPresenter> presenterProvider) {
        this.presenterProvider = presenterProvider;
    }

    @Override
    public void injectMembers(MessageCenterActivity instance) {
        injectPresenter(instance, presenterProvider.get());
    }

    public static void injectPresenter(MessageCenterActivity instance,
                                       MessageCenterPresenter presenter) {
        // Direct field access requires the field to be visible from this package.
        instance.presenter = presenter;
    }
}
