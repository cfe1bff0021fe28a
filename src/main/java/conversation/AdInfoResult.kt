package conversation

/**
 * What the messaging API answers for the ad of a conversation: `app.conversation.AdInfoSuccess`
 * with the ad's details, or [AdInfoUnavailable].
 */
abstract class AdInfoResult

object AdInfoUnavailable : AdInfoResult()
