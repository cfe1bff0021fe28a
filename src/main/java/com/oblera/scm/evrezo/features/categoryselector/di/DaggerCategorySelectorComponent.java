/*
 * Builds the category selector's presenter and supplies it, together with the config values, to a
 * CategorySelectorFragment. Inject creates a new CategoriesAgent over the ApplicationComponent's
 * database category data source, wraps it in a new presenter, and then sets both fields on the
 * fragment. Null results from the ApplicationComponent are turned into a NullPointerException with
 * a message. The builder must receive the ApplicationComponent before build().
 */
package com.oblera.scm.evrezo.features.categoryselector.di;

import com.oblera.scm.evrezo.di.ApplicationComponent;
import com.oblera.scm.evrezo.features.categoryselector.view.CategorySelectorFragment;
import com.oblera.scm.evrezo.features.categoryselector.view.CategorySelectorFragment_MembersInjector;
import com.oblera.scm.evrezo.features.categoryselector.view.CategorySelectorPresenter;
import com.oblera.scm.evrezo.features.database.data.CategoriesAgent;

import dagger.internal.Preconditions;

public final class DaggerCategorySelectorComponent implements CategorySelectorComponent {
  private final ApplicationComponent applicationComponent;

  private DaggerCategorySelectorComponent(ApplicationComponent applicationComponentParam) {
    this.applicationComponent = applicationComponentParam;
  }

  public static Builder builder() {
    return new Builder();
  }

  private CategoriesAgent getCategoriesAgent() {
    // A new agent is made on each call, so every injected fragment gets its own agent and
    // presenter.
    return new CategoriesAgent(Preconditions.checkNotNull(applicationComponent.getDBCategoryDataSource(), "Cannot return null from a non-@Nullable component method"));
  }

  private CategorySelectorPresenter getCategorySelectorPresenter() {
    return new CategorySelectorPresenter(getCategoriesAgent());
  }

  @Override
  public void inject(CategorySelectorFragment categorySelectorFragment) {
    injectCategorySelectorFragment(categorySelectorFragment);
  }

  private CategorySelectorFragment injectCategorySelectorFragment(
      CategorySelectorFragment instance) {
    // The presenter is set first and the config values second; nothing here depends on that order.
    CategorySelectorFragment_MembersInjector.injectPresenter(instance, getCategorySelectorPresenter());
    CategorySelectorFragment_MembersInjector.injectConfigValues(instance, Preconditions.checkNotNull(applicationComponent.getConfigValues(), "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  public static final class Builder {
    private ApplicationComponent applicationComponent;

    private Builder() {
    }

    public Builder applicationComponent(ApplicationComponent applicationComponent) {
      // Rejects a null component at once.
      this.applicationComponent = Preconditions.checkNotNull(applicationComponent);
      return this;
    }

    public CategorySelectorComponent build() {
      // Throws IllegalStateException when applicationComponent(...) was not called.
      Preconditions.checkBuilderRequirement(applicationComponent, ApplicationComponent.class);
      return new DaggerCategorySelectorComponent(applicationComponent);
    }
  }
}
