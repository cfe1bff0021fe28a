/*
 * Dagger component that uses the application component's bindings to inject dependencies into the
 * region filter activity.
 */
package com.oblera.scm.evrezo.features.regionfilter.di

import com.oblera.scm.evrezo.di.ApplicationComponent
import com.oblera.scm.evrezo.features.regionfilter.view.RegionFilterActivity

import dagger.Component

@Component(dependencies = [ApplicationComponent::class])
interface RegionFilterComponent {
    fun inject(activity: RegionFilterActivity)
}
