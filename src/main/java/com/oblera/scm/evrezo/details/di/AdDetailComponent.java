/*
 * Declares the Dagger component for the ad detail screen. It takes shared objects from
 * ApplicationComponent, adds the phone validation and trust modules, and can inject an
 * AdDetailFragment.
 */
package com.oblera.scm.evrezo.details.di;

import com.oblera.scm.evrezo.di.ApplicationComponent;
import com.oblera.scm.evrezo.features.phonevalidation.di.PhoneValidationModule;
import com.oblera.scm.evrezo.features.trust.di.TrustModule;
import com.oblera.scm.evrezo.ui.fragment.AdDetailFragment;

import dagger.Component;

@Component(
        dependencies = ApplicationComponent.class,
        modules = {
                PhoneValidationModule.class,
                TrustModule.class,
        })
public interface AdDetailComponent {

    void inject(AdDetailFragment fragment);
}
