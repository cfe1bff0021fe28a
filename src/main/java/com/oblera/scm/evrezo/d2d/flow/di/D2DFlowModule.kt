/*
 * Supplies the current D2DFlowType to activity- and view-scoped injection by casting the injected
 * Context to D2DActivity and reading its d2DFlowType, so any other Context fails the cast.
 */
package com.oblera.scm.evrezo.d2d.flow.di

import android.content.Context
import com.oblera.scm.evrezo.d2d.flow.view.D2DActivity
import com.oblera.scm.evrezo.d2d.flow.view.D2DFlowType
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.android.components.ActivityComponent
import dagger.hilt.android.components.ViewComponent

@Module
@InstallIn(ActivityComponent::class, ViewComponent::class)
object D2DFlowModule {
    @Provides
    fun provideFlowType(activity: Context): D2DFlowType {
        return (activity as D2DActivity).d2DFlowType
    }
}
