/*
 * Declares the privacy settings graph: it draws shared services from ApplicationComponent, adds
 * PrivacySettingsModule, and offers the activity's presenter plus field injection for
 * PrivacySettingsView.
 */
package com.oblera.scm.evrezo.features.privacysettings.di;

import com.oblera.scm.evrezo.di.ApplicationComponent;
import com.oblera.scm.evrezo.features.privacysettings.ui.PrivacyPresenter;

import dagger.Component;

import hu.evrezo.components.privacy.PrivacySettingsView;
import hu.evrezo.components.privacy.di.PrivacySettingsModule;

@Component(
    dependencies = {ApplicationComponent.class},
    modules = {PrivacySettingsModule.class}
)
public interface PrivacyComponent {

  PrivacyPresenter getPrivacyPresenter();

  void inject(PrivacySettingsView privacySettingsView);

}
