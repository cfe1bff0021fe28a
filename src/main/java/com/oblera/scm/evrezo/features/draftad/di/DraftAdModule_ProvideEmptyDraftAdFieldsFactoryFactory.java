/*
 * Dagger factory that supplies an EmptyDraftAdFieldsFactory by calling
 * provideEmptyDraftAdFieldsFactory on the DraftAdModule it was built with. It checks each call's
 * result for null.
 */
package com.oblera.scm.evrezo.features.draftad.di;

import com.oblera.scm.evrezo.features.draftad.manager.EmptyDraftAdFieldsFactory;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class DraftAdModule_ProvideEmptyDraftAdFieldsFactoryFactory
        implements Factory<EmptyDraftAdFieldsFactory> {
    private final DraftAdModule module;

    public DraftAdModule_ProvideEmptyDraftAdFieldsFactoryFactory(DraftAdModule module) {
        this.module = module;
    }

    @Override
    public EmptyDraftAdFieldsFactory get() {
        // Calls the module again on every get, so a new or the same instance comes back depending
        // on the module method.
        return provideEmptyDraftAdFieldsFactory(module);
    }

    /**
     * Proxies {@link DraftAdModule#provideEmptyDraftAdFieldsFactory()}.
     */
    public static EmptyDraftAdFieldsFactory provideEmptyDraftAdFieldsFactory(DraftAdModule instance) {
        // A null from the module method makes checkNotNull throw with this message instead of
        // handing null to the caller.
        return Preconditions.checkNotNull(
                instance.provideEmptyDraftAdFieldsFactory(),
                "Cannot return null from a non-@Nullable @Provides method");
    }
}
