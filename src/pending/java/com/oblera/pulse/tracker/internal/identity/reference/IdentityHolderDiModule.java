/*
 * Supplies an IdentityHolder and its IdentityDao to other components. The DAO comes from the given
 * RepositoryDiModule, and the holder is built through a SingletonProvider.
 */
package com.oblera.pulse.tracker.internal.identity.reference;

import com.oblera.pulse.tracker.internal.di.Provider;
import com.oblera.pulse.tracker.internal.di.SingletonProvider;
import com.oblera.pulse.tracker.internal.repository.IdentityDao;
import com.oblera.pulse.tracker.internal.repository.RepositoryDiModule;

public class IdentityHolderDiModule {
    final RepositoryDiModule repositoryDiModule;
    /**
     * This initializer runs before the constructor assigns repositoryDiModule. That works because
     * provideIdentityDao is reached only when create runs, not when the provider is built.
     */
    final Provider<IdentityHolder> identityHolderProvider = new SingletonProvider<IdentityHolder>() {
        @Override
        public IdentityHolder create() {
            return new IdentityHolder(
                    provideIdentityDao()
            );
        }
    };

    public IdentityHolderDiModule(RepositoryDiModule repositoryDiModule) {
        this.repositoryDiModule = repositoryDiModule;
    }

    public IdentityDao provideIdentityDao() {
        return repositoryDiModule.provideIdentityDao();
    }

    public IdentityHolder provideIdentityHolder() {
        return identityHolderProvider.get();
    }
}
