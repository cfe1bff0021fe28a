/*
 * Dagger graph that injects D2DTrackingFragment on top of ApplicationComponent. The builder binds
 * a D2DTrackType, so each built graph serves one track type.
 */
package com.oblera.scm.evrezo.d2d.tracking.list.di

import com.oblera.scm.evrezo.d2d.tracking.list.view.D2DTrackType
import com.oblera.scm.evrezo.d2d.tracking.list.view.D2DTrackingFragment
import com.oblera.scm.evrezo.di.ApplicationComponent

import dagger.BindsInstance
import dagger.Component

@Component(dependencies = [ApplicationComponent::class])
interface D2DTrackingComponent {

    fun inject(fragment: D2DTrackingFragment)

    @Component.Builder
    interface Builder {
        fun applicationComponent(component: ApplicationComponent): Builder
        // Injected code receives this type as a bound instance.
        @BindsInstance fun trackType(type: D2DTrackType): Builder
        fun build(): D2DTrackingComponent
    }
}
