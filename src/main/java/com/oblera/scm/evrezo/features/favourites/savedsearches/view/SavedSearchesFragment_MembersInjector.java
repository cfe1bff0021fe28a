/*
 * Assigns a SavedSearchesFragment's presenter and account manager fields. injectMembers pulls one
 * value from each Provider on every call and passes it to the static setters. Components can also
 * call those setters directly with values they build themselves, as DaggerSavedSearchesComponent
 * does.
 */
package com.oblera.scm.evrezo.features.favourites.savedsearches.view;

import com.oblera.scm.evrezo.backend.manager.UserAccountManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SavedSearchesFragment_MembersInjector implements MembersInjector<SavedSearchesFragment> {
  private final Provider<SavedSearchesPresenter> presenterProvider;

  private final Provider<UserAccountManager> accountManagerProvider;

  public SavedSearchesFragment_MembersInjector(
      Provider<SavedSearchesPresenter> presenterProvider,
      Provider<UserAccountManager> accountManagerProvider) {
    this.presenterProvider = presenterProvider;
    this.accountManagerProvider = accountManagerProvider;
  }

  @Override
  public void injectMembers(SavedSearchesFragment instance) {
    injectPresenter(instance, presenterProvider.get());
    injectAccountManager(instance, accountManagerProvider.get());
  }

  /**
   * Writes the field directly, so the fragment's presenter field must be visible within this
   * package; no null check is made here.
   */
  public static void injectPresenter(SavedSearchesFragment instance,
      SavedSearchesPresenter presenter) {
    instance.presenter = presenter;
  }

  public static void injectAccountManager(SavedSearchesFragment instance,
      UserAccountManager accountManager) {
    instance.accountManager = accountManager;
  }
}
