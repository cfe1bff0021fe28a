/*
 * Gives Dagger a stateless source of NetworkCategorySuggestionsToCategorySuggestionsMapper. Every
 * get() constructs a new mapper via newInstance, while create() always returns the same factory
 * object.
 */
package com.oblera.scm.evrezo.network.category.model.mapper;

import dagger.internal.Provider;

public final class NetworkCategorySuggestionsToCategorySuggestionsMapper_Factory implements Provider {
  @Override
  public NetworkCategorySuggestionsToCategorySuggestionsMapper get() {
    return newInstance();
  }

  public static NetworkCategorySuggestionsToCategorySuggestionsMapper_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static NetworkCategorySuggestionsToCategorySuggestionsMapper newInstance() {
    return new NetworkCategorySuggestionsToCategorySuggestionsMapper();
  }

  /**
   * INSTANCE is created once, when create() first touches this holder class.
   */
  public static final class InstanceHolder {
    static final NetworkCategorySuggestionsToCategorySuggestionsMapper_Factory INSTANCE = new NetworkCategorySuggestionsToCategorySuggestionsMapper_Factory();

    private InstanceHolder() {}
  }
}
