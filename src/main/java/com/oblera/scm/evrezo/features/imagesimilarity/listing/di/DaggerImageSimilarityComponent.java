/*
 * Wires the image-similarity listing screen from two inputs: an ApplicationComponent and an
 * ImageSimilarityResource bound at build time. Callers reach the private Builder only through the
 * ImageSimilarityComponent.Builder interface, set both inputs and call build. Inject then assigns
 * a new AdListAdapter and a new presenter to the activity. The presenter chain runs from the API
 * client through a data source and an agent, and also takes the error converter, the bound
 * resource and the user account manager. Values taken from the ApplicationComponent are
 * null-checked at injection time.
 */
package com.oblera.scm.evrezo.features.imagesimilarity.listing.di;

import com.oblera.scm.evrezo.di.ApplicationComponent;
import com.oblera.scm.evrezo.features.imagesimilarity.listing.data.ImageSimilarityAgent;
import com.oblera.scm.evrezo.features.imagesimilarity.listing.data.ImageSimilarityDataSource;
import com.oblera.scm.evrezo.features.imagesimilarity.listing.ui.ImageSimilarityListActivity;
import com.oblera.scm.evrezo.features.imagesimilarity.listing.ui.ImageSimilarityListActivity_MembersInjector;
import com.oblera.scm.evrezo.features.imagesimilarity.listing.ui.ImageSimilarityPresenter;
import com.oblera.scm.evrezo.features.imagesimilarity.listing.ui.ImageSimilarityResource;
import com.oblera.scm.evrezo.features.listing.v2.ui.adapter.AdListAdapter;

import dagger.internal.Preconditions;

public final class DaggerImageSimilarityComponent implements ImageSimilarityComponent {
  private final ApplicationComponent applicationComponent;

  /**
   * Held for the component's lifetime, so every presenter this component builds receives this same
   * resource object.
   */
  private final ImageSimilarityResource imageResource;

  private DaggerImageSimilarityComponent(ApplicationComponent applicationComponentParam,
      ImageSimilarityResource imageResourceParam) {
    this.applicationComponent = applicationComponentParam;
    this.imageResource = imageResourceParam;
  }

  public static ImageSimilarityComponent.Builder builder() {
    return new DaggerImageSimilarityComponent.Builder();
  }

  /**
   * The adapter needs only Picasso, and a new one is made on each inject call.
   */
  private AdListAdapter getAdListAdapter() {
    return new AdListAdapter(
        Preconditions.checkNotNull(
            applicationComponent.picasso(), "Cannot return null from a non-@Nullable component method"));
  }

  private ImageSimilarityDataSource getImageSimilarityDataSource() {
    return new ImageSimilarityDataSource(
        Preconditions.checkNotNull(
            applicationComponent.getApiV2(), "Cannot return null from a non-@Nullable component method"));
  }

  /**
   * The data source wraps the API client, while the error converter goes straight to the agent.
   */
  private ImageSimilarityAgent getImageSimilarityAgent() {
    return new ImageSimilarityAgent(
        getImageSimilarityDataSource(),
        Preconditions.checkNotNull(
            applicationComponent.getErrorResponseConverter(), "Cannot return null from a non-@Nullable component method"));
  }

  private ImageSimilarityPresenter getImageSimilarityPresenter() {
    return new ImageSimilarityPresenter(
        getImageSimilarityAgent(),
        imageResource,
        Preconditions.checkNotNull(
            applicationComponent.getUserAccountManager(), "Cannot return null from a non-@Nullable component method"));
  }

  @Override
  public void inject(ImageSimilarityListActivity activity) {
    injectImageSimilarityListActivity(activity);
  }

  private ImageSimilarityListActivity injectImageSimilarityListActivity(
      ImageSimilarityListActivity instance) {
    ImageSimilarityListActivity_MembersInjector.injectListAdapter(instance, getAdListAdapter());
    ImageSimilarityListActivity_MembersInjector.injectPresenter(instance, getImageSimilarityPresenter());
    return instance;
  }

  /**
   * Private, so callers see only the interface type that builder() returns; each setter rejects
   * null immediately with a NullPointerException.
   */
  private static final class Builder implements ImageSimilarityComponent.Builder {
    private ApplicationComponent applicationComponent;

    private ImageSimilarityResource imageResource;

    @Override
    public DaggerImageSimilarityComponent.Builder imageResource(ImageSimilarityResource imageResource) {
      this.imageResource = Preconditions.checkNotNull(imageResource);
      return this;
    }

    @Override
    public DaggerImageSimilarityComponent.Builder applicationComponent(ApplicationComponent applicationComponent) {
      this.applicationComponent = Preconditions.checkNotNull(applicationComponent);
      return this;
    }

    @Override
    public ImageSimilarityComponent build() {
      // The resource is checked first, so if neither input was set the IllegalStateException names
      // ImageSimilarityResource.
      Preconditions.checkBuilderRequirement(imageResource, ImageSimilarityResource.class);
      Preconditions.checkBuilderRequirement(applicationComponent, ApplicationComponent.class);
      return new DaggerImageSimilarityComponent(applicationComponent, imageResource);
    }
  }
}
