/*
 * Sets MyDiscussionsManager's emoticonHandler and apiTemplate fields on an instance that already
 * exists. Each injectMembers call takes a fresh value from each provider. The two static setters
 * let a caller assign one field on its own.
 */
package com.oblera.scm.evrezo.backend.manager.list;

import com.oblera.scm.evrezo.api.ApiTemplate;
import com.oblera.scm.evrezo.messages.emoticon.EmoticonHandler;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Fills MyDiscussionsManager's two injected fields (Dagger output, which the older graph calls).
 */
public final class MyDiscussionsManager_MembersInjector implements MembersInjector<MyDiscussionsManager> {
  private final Provider<EmoticonHandler> emoticonHandlerProvider;

  private final Provider<ApiTemplate> apiTemplateProvider;

  public MyDiscussionsManager_MembersInjector(Provider<EmoticonHandler> emoticonHandlerProvider,
      Provider<ApiTemplate> apiTemplateProvider) {
    this.emoticonHandlerProvider = emoticonHandlerProvider;
    this.apiTemplateProvider = apiTemplateProvider;
  }

  @Override
  public void injectMembers(MyDiscussionsManager instance) {
    // The emoticon handler is set before the API template, and each provider's get() runs once per
    // injected instance.
    injectEmoticonHandler(instance, emoticonHandlerProvider.get());
    injectApiTemplate(instance, apiTemplateProvider.get());
  }

  public static void injectEmoticonHandler(MyDiscussionsManager instance, EmoticonHandler emoticonHandler) {
    // The field is written directly, so MyDiscussionsManager must not make it private.
    instance.emoticonHandler = emoticonHandler;
  }

  public static void injectApiTemplate(MyDiscussionsManager instance, ApiTemplate apiTemplate) {
    instance.apiTemplate = apiTemplate;
  }
}
