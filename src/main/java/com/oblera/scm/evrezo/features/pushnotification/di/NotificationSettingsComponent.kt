package com.oblera.scm.evrezo.features.pushnotification.di

import com.oblera.scm.evrezo.di.ApplicationComponent
import com.oblera.scm.evrezo.features.pushnotification.view.NotificationSettingsFragment
import dagger.Component

/**
 * Every binding comes from what ApplicationComponent exposes, used to inject the settings
 * fragment.
 */
@Component(dependencies = [(ApplicationComponent::class)])
interface NotificationSettingsComponent {
    fun inject(fragment: NotificationSettingsFragment)
}
