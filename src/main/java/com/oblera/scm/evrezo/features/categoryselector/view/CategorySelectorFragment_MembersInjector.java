/*
 * Sets the presenter and config values fields of a CategorySelectorFragment, either from two
 * Providers in injectMembers or one at a time through the static setters that the category
 * selector component calls.
 */
package com.oblera.scm.evrezo.features.categoryselector.view;

import com.oblera.scm.evrezo.config.ConfigValues;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class CategorySelectorFragment_MembersInjector implements MembersInjector<CategorySelectorFragment> {
  private final Provider<CategorySelectorPresenter> presenterProvider;

  private final Provider<ConfigValues> configValuesProvider;

  public CategorySelectorFragment_MembersInjector(
      Provider<CategorySelectorPresenter> presenterProvider,
      Provider<ConfigValues> configValuesProvider) {
    this.presenterProvider = presenterProvider;
    this.configValuesProvider = configValuesProvider;
  }

  @Override
  public void injectMembers(CategorySelectorFragment instance) {
    // Each provider is asked once for each injected fragment.
    injectPresenter(instance, presenterProvider.get());
    injectConfigValues(instance, configValuesProvider.get());
  }

  public static void injectPresenter(CategorySelectorFragment instance,
      CategorySelectorPresenter presenter) {
    // Writes the package-visible fields directly, so this class must stay in the fragment's
    // package.
    instance.presenter = presenter;
  }

  public static void injectConfigValues(CategorySelectorFragment instance,
      ConfigValues configValues) {
    instance.configValues = configValues;
  }
}
