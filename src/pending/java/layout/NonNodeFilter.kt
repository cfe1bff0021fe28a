package layout

class NonNodeFilter private constructor() : (ModifierElement) -> Boolean {
    override fun invoke(modifier: ModifierElement): Boolean {
        return modifier !is ModifierNode
    }

    companion object {
        /**
         * The filter holds no state, so this one shared instance serves every caller.
         */
        val NonNodeFilter = NonNodeFilter()
    }
}
