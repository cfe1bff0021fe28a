/*
 * Opens the app-private SharedPreferences file named "emoticon" from the given Context on each
 * request, since the method has no scope annotation.
 */
package com.oblera.scm.evrezo.di;

import android.content.Context;
import android.content.SharedPreferences;

import dagger.Provides;

@dagger.Module
public class SharedPreferenceModule {

    @Provides
    public SharedPreferences provideEmoticonSharedPreferences(Context context) {
        return context.getSharedPreferences("emoticon", Context.MODE_PRIVATE);
    }
}
