/*
 * Dagger graph that injects LockersActivity. It draws on ApplicationComponent and binds the
 * BoxProvider handed to the builder, so injected code receives that exact provider.
 */
package com.oblera.scm.evrezo.d2d.lockers.di

import com.oblera.scm.evrezo.d2d.BoxProvider
import com.oblera.scm.evrezo.d2d.lockers.view.LockersActivity
import com.oblera.scm.evrezo.di.ApplicationComponent

import dagger.BindsInstance
import dagger.Component

@Component(dependencies = [ApplicationComponent::class])
interface LockersComponent {

    fun inject(activity: LockersActivity)

    @Component.Builder
    interface Builder {
        fun applicationComponent(component: ApplicationComponent): Builder
        // Without this call the graph has no BoxProvider binding.
        @BindsInstance fun boxProvider(boxProvider: BoxProvider): Builder
        fun build(): LockersComponent
    }
}
