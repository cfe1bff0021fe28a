package hu.evrezo.components.privacy;

import hu.evrezo.components.privacy.logic.PrivacySettingsPresenter;

/**
 * Fills the settings view's injected presenter, as the privacy screen's component calls it (Dagger's output for
 * the view's {@code @Inject} field).
 */
public final class PrivacySettingsView_MembersInjector {

  private PrivacySettingsView_MembersInjector() {
  }

  public static void injectPresenter(PrivacySettingsView instance, PrivacySettingsPresenter presenter) {
    instance.presenter = presenter;
  }
}
