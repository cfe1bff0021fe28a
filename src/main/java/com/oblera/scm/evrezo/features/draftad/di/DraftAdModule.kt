/*
 * Dagger module that binds the EmptyDraftAdFieldsFactory interface to its default implementation.
 */
package com.oblera.scm.evrezo.features.draftad.di

import com.oblera.scm.evrezo.features.draftad.manager.DefaultEmptyDraftAdFieldsFactory
import com.oblera.scm.evrezo.features.draftad.manager.EmptyDraftAdFieldsFactory

import dagger.Module
import dagger.Provides

@Module
class DraftAdModule {
    /**
     * This has no scope annotation, so Dagger builds a new DefaultEmptyDraftAdFieldsFactory for
     * every injection.
     */
    @Provides fun provideEmptyDraftAdFieldsFactory(): EmptyDraftAdFieldsFactory {
        return DefaultEmptyDraftAdFieldsFactory()
    }
}
