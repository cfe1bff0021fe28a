/*
 * Builds the saved-searches screen's dependencies on top of an ApplicationComponent and injects
 * them into a SavedSearchesFragment. A caller gets a Builder, supplies the ApplicationComponent,
 * calls build and then inject. Each inject call creates a new presenter, backed by a fresh
 * SavedSearchAgent and CategoriesAgent, and assigns it and the user account manager through the
 * fragment's members injector. Every value taken from the ApplicationComponent is null-checked, so
 * a null there fails with a NullPointerException at injection time rather than later inside the
 * fragment.
 */
package com.oblera.scm.evrezo.features.favourites.savedsearches.di;

import com.oblera.scm.evrezo.di.ApplicationComponent;
import com.oblera.scm.evrezo.features.database.data.CategoriesAgent;
import com.oblera.scm.evrezo.features.favourites.savedsearches.data.SavedSearchAgent;
import com.oblera.scm.evrezo.features.favourites.savedsearches.view.SavedSearchesFragment;
import com.oblera.scm.evrezo.features.favourites.savedsearches.view.SavedSearchesFragment_MembersInjector;
import com.oblera.scm.evrezo.features.favourites.savedsearches.view.SavedSearchesPresenter;

import dagger.internal.Preconditions;

public final class DaggerSavedSearchesComponent implements SavedSearchesComponent {
  /**
   * Sole source of app-wide dependencies; it is set once in the constructor, which only build can
   * reach.
   */
  private final ApplicationComponent applicationComponent;

  private DaggerSavedSearchesComponent(ApplicationComponent applicationComponentParam) {
    this.applicationComponent = applicationComponentParam;
  }

  public static Builder builder() {
    return new Builder();
  }

  private SavedSearchAgent getSavedSearchAgent() {
    return new SavedSearchAgent(
        Preconditions.checkNotNull(
            applicationComponent.getApiV2(), "Cannot return null from a non-@Nullable component method"),
        Preconditions.checkNotNull(
            applicationComponent.getErrorResponseConverter(), "Cannot return null from a non-@Nullable component method"));
  }

  private CategoriesAgent getCategoriesAgent() {
    return new CategoriesAgent(
        Preconditions.checkNotNull(
            applicationComponent.getDBCategoryDataSource(), "Cannot return null from a non-@Nullable component method"));
  }

  /**
   * Nothing is cached here: each call wires a new presenter to newly built agents.
   */
  private SavedSearchesPresenter getSavedSearchesPresenter() {
    return new SavedSearchesPresenter(getSavedSearchAgent(), getCategoriesAgent());
  }

  @Override
  public void inject(SavedSearchesFragment fragment) {
    injectSavedSearchesFragment(fragment);
  }

  /**
   * The presenter is assigned before the account manager, and the method returns the same instance
   * it was given.
   */
  private SavedSearchesFragment injectSavedSearchesFragment(SavedSearchesFragment instance) {
    SavedSearchesFragment_MembersInjector.injectPresenter(instance, getSavedSearchesPresenter());
    SavedSearchesFragment_MembersInjector.injectAccountManager(
        instance,
        Preconditions.checkNotNull(
            applicationComponent.getUserAccountManager(), "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  public static final class Builder {
    private ApplicationComponent applicationComponent;

    private Builder() {
    }

    public Builder applicationComponent(ApplicationComponent applicationComponent) {
      this.applicationComponent = Preconditions.checkNotNull(applicationComponent);
      return this;
    }

    public SavedSearchesComponent build() {
      // Throws IllegalStateException when applicationComponent was never supplied, so build cannot
      // produce a component with a null parent.
      Preconditions.checkBuilderRequirement(applicationComponent, ApplicationComponent.class);
      return new DaggerSavedSearchesComponent(applicationComponent);
    }
  }
}
