/*
 * Supplies Dagger with the app's private SharedPreferences store, whose file name comes from a
 * string resource, so that the consent classes all read and write the same store.
 */
package hu.evrezo.components.privacy.di

import android.content.Context
import android.content.SharedPreferences

import dagger.Module
import dagger.Provides

import hu.evrezo.components.privacy.R

@Module
abstract class PrivacySettingsModule {

    @Module
    companion object {

        @JvmStatic
        @Provides
        fun provideSharedPreference(context: Context): SharedPreferences {
            // MODE_PRIVATE keeps the file to this app, and every call with the same name returns
            // the same store.
            return context.getSharedPreferences(
                context.resources.getString(R.string.shared_preference_name),
                Context.MODE_PRIVATE
            )
        }
    }
}
