/*
 * Wires AboutFragment for the about screen from an ApplicationComponent, which the Builder must
 * receive before build(). inject() builds a new AboutScreenAgent from the parent's preferences
 * manager and message bus, wraps it in a new AboutScreenPresenter and stores that presenter in the
 * fragment. Nothing is cached, so each inject() call produces a fresh presenter and agent.
 */
package com.oblera.scm.evrezo.features.about.di;

import com.oblera.scm.evrezo.di.ApplicationComponent;
import com.oblera.scm.evrezo.features.about.data.AboutScreenAgent;
import com.oblera.scm.evrezo.features.about.view.AboutFragment;
import com.oblera.scm.evrezo.features.about.view.AboutFragment_MembersInjector;
import com.oblera.scm.evrezo.features.about.view.AboutScreenPresenter;

import dagger.internal.Preconditions;

public final class DaggerAboutScreenComponent implements AboutScreenComponent {
  private final ApplicationComponent applicationComponent;

  private DaggerAboutScreenComponent(ApplicationComponent applicationComponentParam) {
    this.applicationComponent = applicationComponentParam;
  }

  public static Builder builder() {
    return new Builder();
  }

  private AboutScreenAgent getAboutScreenAgent() {
    // Each parent dependency is null-checked as it is fetched, so a null from ApplicationComponent
    // fails here with NullPointerException rather than inside the agent.
    return new AboutScreenAgent(
        Preconditions.checkNotNull(
            applicationComponent.getPreferencesManager(),
            "Cannot return null from a non-@Nullable component method"),
        Preconditions.checkNotNull(
            applicationComponent.getMessageBus(),
            "Cannot return null from a non-@Nullable component method"));
  }

  private AboutScreenPresenter getAboutScreenPresenter() {
    return new AboutScreenPresenter(getAboutScreenAgent());
  }

  @Override
  public void inject(AboutFragment aboutFragment) {
    injectAboutFragment(aboutFragment);
  }

  private AboutFragment injectAboutFragment(AboutFragment instance) {
    AboutFragment_MembersInjector.injectPresenter(instance, getAboutScreenPresenter());
    return instance;
  }

  public static final class Builder {
    private ApplicationComponent applicationComponent;

    private Builder() {
    }

    public Builder applicationComponent(ApplicationComponent applicationComponentParam) {
      this.applicationComponent = Preconditions.checkNotNull(applicationComponentParam);
      return this;
    }

    public AboutScreenComponent build() {
      // Throws IllegalStateException if applicationComponent() was not called, because each
      // dependency in this component is read from it.
      Preconditions.checkBuilderRequirement(applicationComponent, ApplicationComponent.class);
      return new DaggerAboutScreenComponent(applicationComponent);
    }
  }
}
