/*
 * Sets a DiscussionFragment's emoticon handler and presenter from providers given at construction.
 * injectMembers takes one value from each provider per call and assigns them in a fixed order. The
 * static helpers let a component assign values it has already built without going through
 * providers.
 */
package com.oblera.scm.evrezo.features.chat.discussion.view;

import com.oblera.scm.evrezo.messages.emoticon.EmoticonHandler;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class DiscussionFragment_MembersInjector implements MembersInjector<DiscussionFragment> {
    private final Provider<EmoticonHandler> emoticonHandlerProvider;

    private final Provider<DiscussionFragmentPresenter> presenterProvider;

    public DiscussionFragment_MembersInjector(Provider<EmoticonHandler> emoticonHandlerProvider,
                                              Provider<DiscussionFragmentPresenter> presenterProvider) {
        this.emoticonHandlerProvider = emoticonHandlerProvider;
        this.presenterProvider = presenterProvider;
    }

    @Override
    public void injectMembers(DiscussionFragment instance) {
        // Each call asks the provider again, so whether the fragment shares an instance or gets a
        // fresh one depends on the provider.
        injectEmoticonHandler(instance, emoticonHandlerProvider.get());
        injectPresenter(instance, presenterProvider.get());
    }

    public static void injectEmoticonHandler(DiscussionFragment instance,
                                             EmoticonHandler emoticonHandler) {
        // Direct assignment needs the field to be visible from this package.
        instance.emoticonHandler = emoticonHandler;
    }

    public static void injectPresenter(DiscussionFragment instance,
                                       DiscussionFragmentPresenter presenter) {
        instance.presenter = presenter;
    }
}
