/*
 * Dagger component that injects SavedAdsFragment from an ApplicationComponent given to its
 * Builder. Each injection builds a new SavedAdsAgent from the application's API client and error
 * response converter, wraps it in a new SavedAdsPresenter, and builds a new AdListAdapter from the
 * application's Picasso. These go into the fragment through SavedAdsFragment_MembersInjector. No
 * instance is cached between inject calls.
 */
package com.oblera.scm.evrezo.features.favourites.savedads.di;

import com.oblera.scm.evrezo.di.ApplicationComponent;
import com.oblera.scm.evrezo.features.favourites.savedads.data.SavedAdsAgent;
import com.oblera.scm.evrezo.features.favourites.savedads.view.SavedAdsFragment;
import com.oblera.scm.evrezo.features.favourites.savedads.view.SavedAdsFragment_MembersInjector;
import com.oblera.scm.evrezo.features.favourites.savedads.view.SavedAdsPresenter;
import com.oblera.scm.evrezo.features.listing.v2.ui.adapter.AdListAdapter;

import dagger.internal.Preconditions;

public final class DaggerSavedAdsComponent implements SavedAdsComponent {
  private final ApplicationComponent applicationComponent;

  private DaggerSavedAdsComponent(
      ApplicationComponent applicationComponentParam) {
    this.applicationComponent = applicationComponentParam;
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Each call asks applicationComponent for both dependencies and throws if either is null.
   */
  private SavedAdsAgent getSavedAdsAgent() {
    return new SavedAdsAgent(Preconditions.checkNotNull(applicationComponent.getApiV2(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(applicationComponent.getErrorResponseConverter(), "Cannot return null from a non-@Nullable component method"));
  }

  private SavedAdsPresenter getSavedAdsPresenter() {
    return new SavedAdsPresenter(getSavedAdsAgent());
  }

  /**
   * The adapter gets the application's Picasso instance and fails fast if it is null.
   */
  private AdListAdapter getAdListAdapter() {
    return new AdListAdapter(Preconditions.checkNotNull(applicationComponent.picasso(), "Cannot return null from a non-@Nullable component method"));
  }

  @Override
  public void inject(SavedAdsFragment fragment) {
    injectSavedAdsFragment(fragment);
  }

  /**
   * The presenter is set before the adapter, and both are new objects for this fragment.
   */
  private SavedAdsFragment injectSavedAdsFragment(SavedAdsFragment instance) {
    SavedAdsFragment_MembersInjector.injectPresenter(instance, getSavedAdsPresenter());
    SavedAdsFragment_MembersInjector.injectAdapter(instance, getAdListAdapter());
    return instance;
  }

  public static final class Builder {
    private ApplicationComponent applicationComponent;

    private Builder() {
    }

    /**
     * Rejects a null component at once, so build only needs to check that this was called.
     */
    public Builder applicationComponent(ApplicationComponent applicationComponent) {
      this.applicationComponent = Preconditions.checkNotNull(applicationComponent);
      return this;
    }

    /**
     * Throws if applicationComponent was never set. Otherwise the component keeps that reference
     * for every later inject.
     */
    public SavedAdsComponent build() {
      Preconditions.checkBuilderRequirement(applicationComponent, ApplicationComponent.class);
      return new DaggerSavedAdsComponent(applicationComponent);
    }
  }
}
