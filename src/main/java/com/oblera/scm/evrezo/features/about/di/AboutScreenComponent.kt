/*
 * Dagger component that takes its bindings from ApplicationComponent and injects AboutFragment's
 * fields.
 */
package com.oblera.scm.evrezo.features.about.di

import com.oblera.scm.evrezo.di.ApplicationComponent
import com.oblera.scm.evrezo.features.about.view.AboutFragment

import dagger.Component

@Component(
        dependencies = arrayOf(ApplicationComponent::class)
)
interface AboutScreenComponent {
    fun inject(fragment: AboutFragment)
}
