/*
 * Dagger graph for the seller order screen, built on ApplicationComponent plus the
 * phone-validation module. The builder binds a non-null list id and an ad version string, which
 * become injectable into D2DOrderActivity.
 */
package com.oblera.scm.evrezo.d2d.order.seller.view.di

import com.oblera.scm.evrezo.d2d.order.seller.view.D2DOrderActivity
import com.oblera.scm.evrezo.di.ApplicationComponent
import com.oblera.scm.evrezo.features.phonevalidation.di.PhoneValidationModule

import dagger.BindsInstance
import dagger.Component

@Component(
    dependencies = [ApplicationComponent::class],
    modules = [
        PhoneValidationModule::class
    ]
)
interface D2DOrderComponent {

    fun inject(activity: D2DOrderActivity)

    @Component.Builder
    interface Builder {
        fun applicationComponent(component: ApplicationComponent): Builder
        // A Long here, unlike the nullable list id in the flow graph, so a value is always
        // supplied.
        @BindsInstance fun listId(listId: Long): Builder
        @BindsInstance fun adVersion(adVersion: String): Builder
        fun build(): D2DOrderComponent
    }
}
