package result

/**
 * The outcome of a contact call: a success of the call's own kind, or a failure with the server's
 * message ([Failure], [ConversationFailure]). As a result of Nothing, a failure fits any of them.
 */
abstract class Result<out T>

/** Sending an email to the seller: [EmptyContext] when sent, else [Failure]. */
typealias SendEmailResult = Result<FullScreenGalleryPresenter>

/** Starting a conversation with the seller: [EmptyTag] when started, else [ConversationFailure]. */
typealias StartConversationResult = Result<KeywordComposables>
