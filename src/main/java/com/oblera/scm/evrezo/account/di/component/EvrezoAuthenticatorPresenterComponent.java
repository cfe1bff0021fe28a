/*
 * Declares the root Dagger component built from EvrezoAuthenticatorRepositoryModule. Its single
 * method takes an ApplicationModule and a view-presenter module and returns a new subcomponent for
 * injecting authentication fragments.
 */
package com.oblera.scm.evrezo.account.di.component;

import com.oblera.scm.evrezo.account.di.module.EvrezoAuthenticatorRepositoryModule;
import com.oblera.scm.evrezo.account.di.module.EvrezoAuthenticatorViewPresenterModule;
import com.oblera.scm.evrezo.di.ApplicationModule;

import dagger.Component;

@Component(modules = {EvrezoAuthenticatorRepositoryModule.class})
public interface EvrezoAuthenticatorPresenterComponent {
    EvrezoAuthenticatorViewPresenterComponent presenter(ApplicationModule applicationModule,
            EvrezoAuthenticatorViewPresenterModule evrezoAuthenticatorViewPresenterModule);
}
