/*
 * Dagger component that injects ImageSimilarityListActivity, depending on ApplicationComponent and
 * binding the per-launch ImageSimilarityResource into the graph through its builder. Call both
 * builder setters before build, because a Dagger-generated builder throws when a required
 * dependency or bound instance is missing.
 */
package com.oblera.scm.evrezo.features.imagesimilarity.listing.di

import com.oblera.scm.evrezo.di.ApplicationComponent
import com.oblera.scm.evrezo.features.imagesimilarity.listing.ui.ImageSimilarityListActivity
import com.oblera.scm.evrezo.features.imagesimilarity.listing.ui.ImageSimilarityResource
import dagger.BindsInstance
import dagger.Component

@Component(
    dependencies = [(ApplicationComponent::class)])
interface ImageSimilarityComponent {

    @Component.Builder
    interface Builder {
        fun applicationComponent(applicationComponent: ApplicationComponent): Builder
        @BindsInstance
        fun imageResource(imageResource: ImageSimilarityResource): Builder
        fun build(): ImageSimilarityComponent
    }

    fun inject(activity: ImageSimilarityListActivity)
}
