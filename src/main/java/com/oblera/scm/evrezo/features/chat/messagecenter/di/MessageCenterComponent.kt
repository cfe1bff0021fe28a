/*
 * Dagger component that depends on ApplicationComponent for its bindings and injects fields into
 * the message center activity.
 */
package com.oblera.scm.evrezo.features.chat.messagecenter.di

import com.oblera.scm.evrezo.di.ApplicationComponent
import com.oblera.scm.evrezo.features.chat.messagecenter.view.MessageCenterActivity

import dagger.Component

@Component(
    dependencies = [ApplicationComponent::class]
)
interface MessageCenterComponent {
    fun inject(activity: MessageCenterActivity)
}
