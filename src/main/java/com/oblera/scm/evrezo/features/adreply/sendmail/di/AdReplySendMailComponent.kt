/*
 * Dagger component that takes its bindings from ApplicationComponent plus PhoneValidationModule
 * and injects the fields of AdReplySendMailActivity.
 */
package com.oblera.scm.evrezo.features.adreply.sendmail.di

import com.oblera.scm.evrezo.di.ApplicationComponent
import com.oblera.scm.evrezo.features.adreply.sendmail.ui.AdReplySendMailActivity
import com.oblera.scm.evrezo.features.phonevalidation.di.PhoneValidationModule

import dagger.Component

@Component(
        dependencies = [ApplicationComponent::class],
        modules = [
            PhoneValidationModule::class
        ]
)
interface AdReplySendMailComponent {
    fun inject(activity: AdReplySendMailActivity)
}
