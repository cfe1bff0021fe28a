/*
 * Copies one value from each of two providers into MessageManager's package-visible fields by
 * plain assignment from the same package, so those fields cannot be made private.
 */
package com.oblera.scm.evrezo.backend.manager.list;

import com.oblera.scm.evrezo.api.ApiTemplate;
import com.oblera.scm.evrezo.messages.emoticon.EmoticonHandler;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Fills MessageManager's two injected fields (Dagger output, which the older graph calls).
 */
public final class MessageManager_MembersInjector implements MembersInjector<MessageManager> {
  private final Provider<EmoticonHandler> emoticonHandlerProvider;

  private final Provider<ApiTemplate> apiTemplateProvider;

  public MessageManager_MembersInjector(Provider<EmoticonHandler> emoticonHandlerProvider,
      Provider<ApiTemplate> apiTemplateProvider) {
    this.emoticonHandlerProvider = emoticonHandlerProvider;
    this.apiTemplateProvider = apiTemplateProvider;
  }

  @Override
  public void injectMembers(MessageManager instance) {
    // Each injectMembers call asks both providers again; whether managers share one handler or
    // template depends on how the providers are bound.
    injectEmoticonHandler(instance, emoticonHandlerProvider.get());
    injectApiTemplate(instance, apiTemplateProvider.get());
  }

  public static void injectEmoticonHandler(MessageManager instance, EmoticonHandler emoticonHandler) {
    instance.emoticonHandler = emoticonHandler;
  }

  public static void injectApiTemplate(MessageManager instance, ApiTemplate apiTemplate) {
    instance.apiTemplate = apiTemplate;
  }
}
