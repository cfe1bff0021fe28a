package app.complaints

/**
 * A message list's rows: app.braze.MixedCall selector 2 hands out the row
 * at a given position. Nothing builds that selector, so no screen fills it yet.
 */
class MessageListState(@JvmField val items: List<Any?>)
