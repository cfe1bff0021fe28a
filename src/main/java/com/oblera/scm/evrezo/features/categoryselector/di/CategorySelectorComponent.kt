/*
 * Dagger component that takes its bindings from ApplicationComponent and injects the dependencies
 * of a CategorySelectorFragment.
 */
package com.oblera.scm.evrezo.features.categoryselector.di

import com.oblera.scm.evrezo.di.ApplicationComponent
import com.oblera.scm.evrezo.features.categoryselector.view.CategorySelectorFragment
import dagger.Component

@Component(dependencies = [ApplicationComponent::class])
interface CategorySelectorComponent {

    fun inject(fragment: CategorySelectorFragment)
}
