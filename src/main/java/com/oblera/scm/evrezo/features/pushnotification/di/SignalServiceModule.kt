package com.oblera.scm.evrezo.features.pushnotification.di

import android.content.Context
import com.oblera.hungary.signal.NotificationDisplayer
import com.oblera.hungary.signal.NotificationReceiver
import com.oblera.hungary.signal.SignalHandler
import com.oblera.hungary.signal.data.SignalAgent
import com.oblera.hungary.signal.data.SignalDataSource
import com.oblera.hungary.signal.di.SignalDataSourceModule
import com.oblera.hungary.signal.errorhandling.SignalStateListener
import com.oblera.scm.evrezo.features.pushnotification.signal.AndroidNotificationDisplayer
import com.oblera.scm.evrezo.features.pushnotification.signal.DefaultNotificationReceiver
import com.oblera.scm.evrezo.features.pushnotification.signal.SignalStateReporter
import dagger.Module
import dagger.Provides
import javax.inject.Singleton

@Suppress("ConstructorParameterNaming")
@Module(includes = [SignalDataSourceModule::class])
class SignalServiceModule(private val context: Context) {

    @Singleton
    @Provides
    fun provideContext() = context

    @Singleton
    @Provides
    fun provideSignalAgent(signalDataSource: SignalDataSource) = SignalAgent(signalDataSource)

    @Singleton
    @Provides
    fun provideSignalHandler(signalAgent: SignalAgent) = SignalHandler(signalAgent)

    @Singleton
    @Provides
    fun provideNotificationDisplayer(
        context: Context,
        signalHandler: SignalHandler
    ): NotificationDisplayer = AndroidNotificationDisplayer(context, signalHandler)

    @Singleton
    @Provides
    fun provideNotificationReceiver(
        notificationDisplayer: AndroidNotificationDisplayer
    ): NotificationReceiver = DefaultNotificationReceiver(notificationDisplayer)

    @Singleton
    @Provides
    fun provideSignalStateReporter(): SignalStateListener = SignalStateReporter()
}
