/*
 * Singleton-scoped Dagger graph built from SignalDataSourceModule. It fills the @Inject members of
 * the notification receiver and the messaging service.
 */
package com.oblera.hungary.signal.di

import com.oblera.hungary.signal.NotificationBroadcastReceiver
import com.oblera.hungary.signal.SignalMessagingService
import dagger.Component
import javax.inject.Singleton

@Singleton
@Component(modules = [SignalDataSourceModule::class])
interface SignalComponent {

    fun inject(signalReceiver: NotificationBroadcastReceiver)

    fun inject(messagingService: SignalMessagingService)

}
