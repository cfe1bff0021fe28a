/*
 * Wires account-manager objects from a single EvrezoAccountManagerModule supplied through the
 * Builder. Each public provision method builds a chain. The module's context feeds both the
 * platform AccountManager and the account cache, and those two feed the default account-manager
 * wrapper. That wrapper is then handed to the module method for the login-facing or the general
 * manager. The class stores only the module, so every provision call reruns the whole chain and
 * keeps nothing it built.
 */
package com.oblera.scm.evrezo.account.di.component;

import android.accounts.AccountManager;

import com.oblera.scm.evrezo.account.authenticator.cache.AccountCacheInterface;
import com.oblera.scm.evrezo.account.authenticator.manager.EvrezoAccountManagerInterface;
import com.oblera.scm.evrezo.account.authenticator.manager.EvrezoAccountManagerLoginInterface;
import com.oblera.scm.evrezo.account.authenticator.manager.wrapper.EvrezoDefaultAccountManagagerInterface;
import com.oblera.scm.evrezo.account.di.module.EvrezoAccountManagerModule;
import com.oblera.scm.evrezo.account.di.module.EvrezoAccountManagerModule_ProvideAccountCacheFactory;
import com.oblera.scm.evrezo.account.di.module.EvrezoAccountManagerModule_ProvideAccountManagerFactory;
import com.oblera.scm.evrezo.account.di.module.EvrezoAccountManagerModule_ProvideContextFactory;
import com.oblera.scm.evrezo.account.di.module.EvrezoAccountManagerModule_ProvideDefaultAccountManagerFactory;
import com.oblera.scm.evrezo.account.di.module.EvrezoAccountManagerModule_ProvideEvrezoAccountManagerFactory;
import com.oblera.scm.evrezo.account.di.module.EvrezoAccountManagerModule_ProvideEvrezoLoginAccountManagerFactory;

import dagger.internal.Preconditions;

public final class DaggerEvrezoAccountManagerComponent implements EvrezoAccountManagerComponent {
    private final EvrezoAccountManagerModule evrezoAccountManagerModule;

    private DaggerEvrezoAccountManagerComponent(EvrezoAccountManagerModule evrezoAccountManagerModuleParam) {
        this.evrezoAccountManagerModule = evrezoAccountManagerModuleParam;
    }

    /**
     * The only way to obtain an instance, since the constructor is private.
     */
    public static Builder builder() {
        return new Builder();
    }

    /**
     * Asks the module for its context on every call. The account manager and the cache each make
     * their own request.
     */
    private AccountManager getAccountManager() {
        return EvrezoAccountManagerModule_ProvideAccountManagerFactory.provideAccountManager(evrezoAccountManagerModule, EvrezoAccountManagerModule_ProvideContextFactory.provideContext(evrezoAccountManagerModule));
    }

    private AccountCacheInterface getAccountCacheInterface() {
        return EvrezoAccountManagerModule_ProvideAccountCacheFactory.provideAccountCache(evrezoAccountManagerModule, EvrezoAccountManagerModule_ProvideContextFactory.provideContext(evrezoAccountManagerModule));
    }

    private EvrezoDefaultAccountManagagerInterface getEvrezoDefaultAccountManagagerInterface() {
        // Arguments evaluate left to right, so on each call the account manager is built before
        // the cache.
        return EvrezoAccountManagerModule_ProvideDefaultAccountManagerFactory.provideDefaultAccountManager(evrezoAccountManagerModule, getAccountManager(), getAccountCacheInterface());
    }

    public static final class Builder {
        private EvrezoAccountManagerModule evrezoAccountManagerModule;

        private Builder() {
        }

        public Builder evrezoAccountManagerModule(EvrezoAccountManagerModule evrezoAccountManagerModule) {
            // A null module fails here at once with NullPointerException. A later call replaces
            // the earlier module.
            this.evrezoAccountManagerModule = Preconditions.checkNotNull(evrezoAccountManagerModule);
            return this;
        }

        public EvrezoAccountManagerComponent build() {
            // The module has no default. Calling build() before evrezoAccountManagerModule(...)
            // throws IllegalStateException.
            Preconditions.checkBuilderRequirement(evrezoAccountManagerModule, EvrezoAccountManagerModule.class);
            return new DaggerEvrezoAccountManagerComponent(evrezoAccountManagerModule);
        }
    }

    @Override
    public EvrezoAccountManagerLoginInterface provideEvrezoLoginAccountManager() {
        // Builds its own default wrapper, separate from the one a call to
        // provideEvrezoAccountManager builds.
        return EvrezoAccountManagerModule_ProvideEvrezoLoginAccountManagerFactory.provideEvrezoLoginAccountManager(evrezoAccountManagerModule, getEvrezoDefaultAccountManagagerInterface());
    }

    @Override
    public EvrezoAccountManagerInterface provideEvrezoAccountManager() {
        // A new wrapper, AccountManager and cache are requested from the module on every call.
        return EvrezoAccountManagerModule_ProvideEvrezoAccountManagerFactory.provideEvrezoAccountManager(evrezoAccountManagerModule, getEvrezoDefaultAccountManagagerInterface());
    }
}
