/*
 * Dagger component that takes its bindings from the application component and injects the saved
 * ads fragment.
 */
package com.oblera.scm.evrezo.features.favourites.savedads.di

import com.oblera.scm.evrezo.di.ApplicationComponent
import com.oblera.scm.evrezo.features.favourites.savedads.view.SavedAdsFragment

import dagger.Component

@Component(dependencies = [ApplicationComponent::class])
interface SavedAdsComponent {
    fun inject(fragment: SavedAdsFragment)
}
