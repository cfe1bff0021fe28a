/*
 * Declares the Dagger component whose only module is EvrezoAccountManagerModule. Its two methods
 * expose the login-facing and the general account managers, and
 * DaggerEvrezoAccountManagerComponent implements them.
 */
package com.oblera.scm.evrezo.account.di.component;

import com.oblera.scm.evrezo.account.authenticator.manager.EvrezoAccountManagerInterface;
import com.oblera.scm.evrezo.account.authenticator.manager.EvrezoAccountManagerLoginInterface;
import com.oblera.scm.evrezo.account.di.module.EvrezoAccountManagerModule;

import dagger.Component;

@Component(modules = {EvrezoAccountManagerModule.class})
public interface EvrezoAccountManagerComponent {
    EvrezoAccountManagerLoginInterface provideEvrezoLoginAccountManager();

    EvrezoAccountManagerInterface provideEvrezoAccountManager();
}
