/*
 * Builds the object graphs for the privacy settings screen from a parent ApplicationComponent. One
 * chain produces the presenter injected into PrivacySettingsView, and the other produces the
 * PrivacyPresenter handed to the activity. Nothing is cached, so every getter call builds a fresh
 * chain. Shared preferences, the API client, the error converter and the user account manager come
 * from the parent and are null-checked on each use. The Builder must receive the parent before
 * build().
 */
package com.oblera.scm.evrezo.features.privacysettings.di;

import android.content.SharedPreferences;

import com.oblera.scm.evrezo.di.ApplicationComponent;
import com.oblera.scm.evrezo.features.account.agent.AccountParametersAgent;
import com.oblera.scm.evrezo.features.account.data.AccountParametersDataSource;
import com.oblera.scm.evrezo.features.privacysettings.ui.PrivacyPresenter;

import dagger.internal.Preconditions;

import hu.evrezo.components.privacy.PrivacySettingsView;
import hu.evrezo.components.privacy.PrivacySettingsView_MembersInjector;
import hu.evrezo.components.privacy.di.PrivacySettingsModule_ProvideSharedPreferenceFactory;
import hu.evrezo.components.privacy.logic.LocalDataSource;
import hu.evrezo.components.privacy.logic.PrivacySettings;
import hu.evrezo.components.privacy.logic.PrivacySettingsPresenter;
import hu.evrezo.components.privacy.logic.PrivacySettingsRepository;

public final class DaggerPrivacyComponent implements PrivacyComponent {
  /**
   * The only state this class keeps; any dependency not built here is fetched from this parent at
   * call time.
   */
  private final ApplicationComponent applicationComponent;

  private DaggerPrivacyComponent(ApplicationComponent applicationComponentParam) {
    this.applicationComponent = applicationComponentParam;
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Passes the parent's context to the privacy module's static provider, so a null context fails
   * here with NullPointerException instead of inside the module.
   */
  private SharedPreferences getSharedPreferences() {
    return PrivacySettingsModule_ProvideSharedPreferenceFactory.provideSharedPreference(Preconditions.checkNotNull(applicationComponent.context(), "Cannot return null from a non-@Nullable component method"));
  }

  private LocalDataSource getLocalDataSource() {
    return new LocalDataSource(getSharedPreferences());
  }

  private PrivacySettingsRepository getPrivacySettingsRepository() {
    return new PrivacySettingsRepository(getLocalDataSource());
  }

  /**
   * Each call builds a new repository and data source over preferences, so PrivacySettings and the
   * view's PrivacySettingsPresenter never share a repository instance.
   */
  private PrivacySettings getPrivacySettings() {
    return new PrivacySettings(getPrivacySettingsRepository());
  }

  private AccountParametersDataSource getAccountParametersDataSource() {
    return new AccountParametersDataSource(Preconditions.checkNotNull(applicationComponent.getApiV2(), "Cannot return null from a non-@Nullable component method"));
  }

  /**
   * Pairs a data source over the parent's v2 API with the parent's error converter; both are
   * null-checked.
   */
  private AccountParametersAgent getAccountParametersAgent() {
    return new AccountParametersAgent(getAccountParametersDataSource(), Preconditions.checkNotNull(applicationComponent.getErrorResponseConverter(), "Cannot return null from a non-@Nullable component method"));
  }

  private PrivacySettingsPresenter getPrivacySettingsPresenter() {
    return new PrivacySettingsPresenter(getPrivacySettingsRepository());
  }

  @Override
  public PrivacyPresenter getPrivacyPresenter() {
    // Combines the parent's account manager, a new PrivacySettings chain and a new account
    // parameters agent, so two calls give two independent presenters.
    return new PrivacyPresenter(Preconditions.checkNotNull(applicationComponent.getUserAccountManager(), "Cannot return null from a non-@Nullable component method"), getPrivacySettings(), getAccountParametersAgent());
  }

  @Override
  public void inject(PrivacySettingsView privacySettingsView) {
    injectPrivacySettingsView(privacySettingsView);
  }

  /**
   * Sets the view's presenter field through its members injector and returns the same instance.
   */
  private PrivacySettingsView injectPrivacySettingsView(PrivacySettingsView instance) {
    PrivacySettingsView_MembersInjector.injectPresenter(instance, getPrivacySettingsPresenter());
    return instance;
  }

  public static final class Builder {
    private ApplicationComponent applicationComponent;

    private Builder() {
    }

    public Builder applicationComponent(ApplicationComponent applicationComponent) {
      // Rejects null at once, so a bad parent fails at this call rather than in build().
      this.applicationComponent = Preconditions.checkNotNull(applicationComponent);
      return this;
    }

    public PrivacyComponent build() {
      // Throws IllegalStateException if applicationComponent(...) was never called.
      Preconditions.checkBuilderRequirement(applicationComponent, ApplicationComponent.class);
      return new DaggerPrivacyComponent(applicationComponent);
    }
  }
}
