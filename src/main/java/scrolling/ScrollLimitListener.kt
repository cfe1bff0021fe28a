package scrolling

/**
 * A scroll listener that
 * `social2.SessionHandler` (an R8 merge of several small classes) implements, with its members.
 */
interface ScrollLimitListener {
    fun onScrollProgress(direction: Int, heightUnderCurrentScroll: Int, heightUnderContent: Int, exactScrollRange: Int)

    fun onScrollLimit(direction: Int, heightUnderCurrentScroll: Int, heightUnderContent: Int, atLimit: Boolean)
}
