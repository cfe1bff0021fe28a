/*
 * Dagger component that combines ApplicationComponent bindings with MyDiscussionsModule and fills
 * the @Inject fields of MyDiscussionsFragment, such as its presenter.
 */
package com.oblera.scm.evrezo.features.chat.mydiscussions.di

import com.oblera.scm.evrezo.di.ApplicationComponent
import com.oblera.scm.evrezo.features.chat.mydiscussions.view.MyDiscussionsFragment
import dagger.Component

@Component(dependencies = [ApplicationComponent::class], modules = [MyDiscussionsModule::class])
interface MyDiscussionsComponent {

    fun inject(fragment: MyDiscussionsFragment)
}
