/*
 * Dagger component that draws its bindings from ApplicationComponent and injects them into
 * FilterFragment.
 */
package com.oblera.scm.evrezo.features.filters.di

import com.oblera.scm.evrezo.di.ApplicationComponent
import com.oblera.scm.evrezo.ui.fragment.FilterFragment
import dagger.Component

@Component(dependencies = [ApplicationComponent::class])
interface FilterComponent {
    fun inject(fragment: FilterFragment)
}
