/*
 * Stand-in for the chat SDK's push-notification settings (io.getstream.chat.android.client
 * .notifications.handler): kept by the stand-in ChatClient; the stand-in shows no notifications.
 */
package io.getstream.chat.android.client.notifications.handler

class NotificationConfig(val requestPermissionOnAppLaunch: () -> Boolean = { true })
