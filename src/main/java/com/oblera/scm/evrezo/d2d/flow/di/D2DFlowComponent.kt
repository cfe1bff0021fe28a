/*
 * Dagger graph for the D2D flow screens. It reads upstream bindings from ApplicationComponent and
 * adds the phone-validation and flow modules. The builder binds the flow type, the optional list
 * id and the activity as instances, and build() yields the component that injects the address,
 * package-size and summary views and the activity.
 */
package com.oblera.scm.evrezo.d2d.flow.di

import com.oblera.scm.evrezo.d2d.flow.addresses.AddressView
import com.oblera.scm.evrezo.d2d.flow.packagesizes.PackageSizesView
import com.oblera.scm.evrezo.d2d.flow.summary.SummaryView
import com.oblera.scm.evrezo.d2d.flow.view.D2DActivity
import com.oblera.scm.evrezo.d2d.flow.view.D2DFlowType
import com.oblera.scm.evrezo.di.ApplicationComponent
import com.oblera.scm.evrezo.features.phonevalidation.di.PhoneValidationModule

import dagger.BindsInstance
import dagger.Component

@Component(
    dependencies = [ApplicationComponent::class],
    modules = [
        PhoneValidationModule::class,
        D2DFlowModule::class
    ]
)
/**
 * Internal, so only this module can build or reference the graph.
 */
internal interface D2DFlowComponent {

    fun inject(view: AddressView)
    fun inject(view: PackageSizesView)
    fun inject(view: SummaryView)
    fun inject(activity: D2DActivity)

    @Component.Builder
    interface Builder {
        fun applicationComponent(component: ApplicationComponent): Builder
        @BindsInstance fun flowType(flowType: D2DFlowType): Builder
        // The default null lets Kotlin callers skip the argument and bind a null list id.
        @BindsInstance fun listId(listId: Long? = null): Builder
        @BindsInstance fun activity(activity: D2DActivity): Builder
        fun build(): D2DFlowComponent
    }
}
