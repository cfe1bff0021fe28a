/*
 * Dagger component that takes its bindings from ApplicationComponent and injects AccountFragment.
 */
package com.oblera.scm.evrezo.features.account.di

import com.oblera.scm.evrezo.di.ApplicationComponent
import com.oblera.scm.evrezo.features.account.view.AccountFragment

import dagger.Component

@Component(dependencies = [(ApplicationComponent::class)])
interface AccountComponent {

    fun inject(fragment: AccountFragment)
}
