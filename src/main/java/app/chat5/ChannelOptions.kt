package app.chat5

import io.getstream.chat.android.models.User

/**
 * What app.braze.WrappedCall selectors 12 and 13 read from their action's result (the first commit
 * lacks it): a value, and the user with a fallback user whose id stands in when the user or its id is
 * missing. Nothing builds those selectors.
 */
class ChannelOptions(@JvmField val value: Any?, val user: User?, val fallbackUser: User?)
