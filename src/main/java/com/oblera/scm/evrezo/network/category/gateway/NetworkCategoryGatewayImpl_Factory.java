/*
 * Wires NetworkCategoryGatewayImpl for Dagger from five providers: the ApiV2 client, the
 * category-suggester API, two mappers and a PreferencesManager. create() only stores the providers
 * and does not call them, so no dependency is built until get(). Each get() asks every provider
 * once, casts each result and hands all five to newInstance, which calls the gateway constructor.
 * Nothing is cached here, so repeated get() calls yield separate gateways.
 */
package com.oblera.scm.evrezo.network.category.gateway;

import com.oblera.scm.evrezo.network.api.ApiCategorySuggester;
import com.oblera.scm.evrezo.network.api.ApiV2;
import com.oblera.scm.evrezo.network.category.model.mapper.NetworkCategorySuggestionsToCategorySuggestionsMapper;
import com.oblera.scm.evrezo.network.category.model.mapper.NetworkCategoryToCategoryMapper;

import app.dispatch5.PreferencesManager;

import dagger.internal.Provider;

public final class NetworkCategoryGatewayImpl_Factory implements Provider {
  private final Provider apiV2Provider;

  private final Provider apiCategorySuggesterProvider;

  private final Provider categoryMapperProvider;

  private final Provider suggestionsMapperProvider;

  private final Provider preferencesManagerProvider;

  private NetworkCategoryGatewayImpl_Factory(Provider apiV2Provider,
      Provider apiCategorySuggesterProvider, Provider categoryMapperProvider,
      Provider suggestionsMapperProvider, Provider preferencesManagerProvider) {
    this.apiV2Provider = apiV2Provider;
    this.apiCategorySuggesterProvider = apiCategorySuggesterProvider;
    this.categoryMapperProvider = categoryMapperProvider;
    this.suggestionsMapperProvider = suggestionsMapperProvider;
    this.preferencesManagerProvider = preferencesManagerProvider;
  }

  /**
   * The argument order must match the constructor's parameter order. Every parameter is a raw
   * Provider, so swapping two of them still compiles but fails at get().
   */
  public static NetworkCategoryGatewayImpl_Factory create(Provider apiV2Provider,
      Provider apiCategorySuggesterProvider, Provider categoryMapperProvider,
      Provider suggestionsMapperProvider, Provider preferencesManagerProvider) {
    return new NetworkCategoryGatewayImpl_Factory(apiV2Provider, apiCategorySuggesterProvider, categoryMapperProvider, suggestionsMapperProvider, preferencesManagerProvider);
  }

  public static NetworkCategoryGatewayImpl newInstance(ApiV2 apiV2,
      ApiCategorySuggester apiCategorySuggester, NetworkCategoryToCategoryMapper categoryMapper,
      NetworkCategorySuggestionsToCategorySuggestionsMapper suggestionsMapper,
      PreferencesManager preferencesManager) {
    return new NetworkCategoryGatewayImpl(apiV2, apiCategorySuggester, categoryMapper, suggestionsMapper, preferencesManager);
  }

  @Override
  public NetworkCategoryGatewayImpl get() {
    // The providers are queried left to right, in newInstance parameter order. A provider of the
    // wrong type surfaces here as a ClassCastException.
    return newInstance((ApiV2) apiV2Provider.get(), (ApiCategorySuggester) apiCategorySuggesterProvider.get(), (NetworkCategoryToCategoryMapper) categoryMapperProvider.get(), (NetworkCategorySuggestionsToCategorySuggestionsMapper) suggestionsMapperProvider.get(), (PreferencesManager) preferencesManagerProvider.get());
  }
}
