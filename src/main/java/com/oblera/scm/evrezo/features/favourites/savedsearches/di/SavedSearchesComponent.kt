/*
 * Dagger component that draws on ApplicationComponent's bindings to fill the injected fields of
 * SavedSearchesFragment.
 */
package com.oblera.scm.evrezo.features.favourites.savedsearches.di

import com.oblera.scm.evrezo.di.ApplicationComponent
import com.oblera.scm.evrezo.features.favourites.savedsearches.view.SavedSearchesFragment
import dagger.Component

@Component(dependencies = [ApplicationComponent::class])
interface SavedSearchesComponent {
    fun inject(savedSearchesFragment: SavedSearchesFragment)
}
