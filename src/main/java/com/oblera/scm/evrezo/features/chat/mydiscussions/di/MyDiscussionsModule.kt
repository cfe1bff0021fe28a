/*
 * Dagger module that provides a GeneralAdverticumManager built on the Context given to its
 * constructor; MyDiscussionsFragment passes the application context.
 */
package com.oblera.scm.evrezo.features.chat.mydiscussions.di

import android.content.Context
import com.oblera.scm.evrezo.utils.GeneralAdverticumManager
import dagger.Module
import dagger.Provides

@Module
class MyDiscussionsModule(private val context: Context) {

    @Provides
    @JvmName("provideAdverticumManager\$app_evrezoRelease")
    internal fun provideAdverticumManager() = GeneralAdverticumManager(context)
}
