package events

import app.links.UrlHolder

/**
 * One step of a loading flow: [LoadingState] first, then [ChannelEventSuccess] with the loaded data
 * or [ChannelEventError] with the error to show. The same type stands under other made-up packages
 * (`app.chat.events`, `app.chat.ui`, `app.results`, `app.channel`, `b40`).
 */
sealed interface ChannelEvent

object LoadingState : ChannelEvent

data class ChannelEventSuccess(@JvmField val data: Any?) : ChannelEvent

data class ChannelEventError(@JvmField val error: UrlHolder) : ChannelEvent
