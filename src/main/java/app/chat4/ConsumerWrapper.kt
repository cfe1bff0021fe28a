package app.chat4

/** The result of [GetStreamMessage]: [StreamGetMessageSuccess] or [StreamGetMessageFailure]. */
sealed interface ConsumerWrapper

object StreamGetMessageFailure : ConsumerWrapper
