/*
 * Dagger component that takes its bindings from ApplicationComponent and injects them into
 * AdListFragment.
 */
package com.oblera.scm.evrezo.features.listing.di

import com.oblera.scm.evrezo.di.ApplicationComponent
import com.oblera.scm.evrezo.ui.fragment.AdListFragment
import dagger.Component

@Component(
    dependencies = [ApplicationComponent::class]
)
interface AdListComponent {
    fun inject(adFragment: AdListFragment)
}
