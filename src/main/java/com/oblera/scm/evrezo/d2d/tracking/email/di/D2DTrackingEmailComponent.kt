/*
 * Dagger graph, with no extra modules or bound instances, that injects the activity opened from a
 * tracking email, fed only by ApplicationComponent.
 */
package com.oblera.scm.evrezo.d2d.tracking.email.di

import com.oblera.scm.evrezo.d2d.tracking.email.view.D2DTrackingFromEmailActivity
import com.oblera.scm.evrezo.di.ApplicationComponent

import dagger.Component

@Component(dependencies = [ApplicationComponent::class])
interface D2DTrackingEmailComponent {

    fun inject(activity: D2DTrackingFromEmailActivity)
}
