/*
 * injectMembers asks the provider for an agent on every call and writes it into the activity's
 * package-visible field through the static helper, which can also be called on its own with an
 * agent already in hand.
 */
package com.oblera.scm.evrezo.ui.activity;

import com.oblera.scm.evrezo.features.database.data.CategoriesAgent;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Fills FilteredRemoteListActivity's injected categoriesAgent (Dagger output, which the older graph calls).
 */
public final class FilteredRemoteListActivity_MembersInjector implements MembersInjector<FilteredRemoteListActivity> {
  private final Provider<CategoriesAgent> categoriesAgentProvider;

  public FilteredRemoteListActivity_MembersInjector(Provider<CategoriesAgent> categoriesAgentProvider) {
    this.categoriesAgentProvider = categoriesAgentProvider;
  }

  @Override
  public void injectMembers(FilteredRemoteListActivity instance) {
    // Each call makes a fresh get(); whether that returns the same agent depends on the provider.
    injectCategoriesAgent(instance, categoriesAgentProvider.get());
  }

  public static void injectCategoriesAgent(FilteredRemoteListActivity instance, CategoriesAgent categoriesAgent) {
    // This is a direct field write, so the field must stay visible to this package.
    instance.categoriesAgent = categoriesAgent;
  }
}
