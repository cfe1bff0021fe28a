/*
 * Declares the component that injects a PhoneValidationHandler, drawing shared objects from
 * ApplicationComponent and its network bindings from PhoneValidationModule.
 */
package com.oblera.scm.evrezo.features.phonevalidation.di;

import com.oblera.scm.evrezo.di.ApplicationComponent;
import com.oblera.scm.evrezo.features.phonevalidation.PhoneValidationHandler;

import dagger.Component;

@Component(
        dependencies = {ApplicationComponent.class},
        modules = {PhoneValidationModule.class}
)
public interface PhoneValidationComponent {

    void inject(PhoneValidationHandler phoneValidationHandler);

}
