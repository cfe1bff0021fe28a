package com.oblera.scm.evrezo.features.pushnotification.di

import com.oblera.hungary.signal.NotificationReceiver
import com.oblera.hungary.signal.SignalHandler
import dagger.Component
import javax.inject.Singleton

@Suppress("ConstructorParameterNaming")
@Component(modules = [SignalServiceModule::class])
@Singleton
interface SignalServiceComponent {
    fun getNotificationReceiver(): NotificationReceiver
    fun getSignalHandler(): SignalHandler
}
