/*
 * Supplies GeneralAdverticumManager instances from a MyDiscussionsModule. Provider-based lookups
 * go through get, and DaggerMyDiscussionsComponent calls the static method directly.
 */
package com.oblera.scm.evrezo.features.chat.mydiscussions.di;

import com.oblera.scm.evrezo.utils.GeneralAdverticumManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Wraps the module's provideAdverticumManager$app_evrezoRelease method so that callers never
 * receive null.
 */
public final class MyDiscussionsModule_ProvideAdverticumManager$app_evrezoReleaseFactory
        implements Factory<GeneralAdverticumManager> {
    private final MyDiscussionsModule module;

    public MyDiscussionsModule_ProvideAdverticumManager$app_evrezoReleaseFactory(MyDiscussionsModule module) {
        this.module = module;
    }

    @Override
    public GeneralAdverticumManager get() {
        // Delegates to the static method so both paths share one null check.
        return provideAdverticumManager$app_evrezoRelease(module);
    }

    public static GeneralAdverticumManager provideAdverticumManager$app_evrezoRelease(MyDiscussionsModule instance) {
        // Throws NullPointerException with this message if the module method returns null; a
        // non-null result is returned unchanged.
        return Preconditions.checkNotNull(
                instance.provideAdverticumManager$app_evrezoRelease(),
                "Cannot return null from a non-@Nullable @Provides method");
    }
}
