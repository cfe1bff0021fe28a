/*
 * Declares the component that injects SendMailFragment from ApplicationComponent's exposed objects
 * and SendMailModule's providers.
 */
package com.oblera.scm.evrezo.features.sendmail.di;

import com.oblera.scm.evrezo.di.ApplicationComponent;
import com.oblera.scm.evrezo.features.sendmail.view.SendMailFragment;

import dagger.Component;

@Component(dependencies = ApplicationComponent.class, modules = SendMailModule.class)
public interface SendMailComponent {
    void inject(SendMailFragment sendMailFragment);
}
