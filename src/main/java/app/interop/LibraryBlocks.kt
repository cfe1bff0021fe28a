package app.interop

/**
 * A library's own compiled suspend block (a lambda class the library keeps package-private, so it is
 * reached by name), built with the values it captures and no completion: the merged lambda classes
 * whose branches copy such a block run the library's block instead.
 */
object LibraryBlocks {
    @JvmStatic
    @Suppress("UNCHECKED_CAST")
    fun block(className: String, vararg captured: Any?): suspend (Any?) -> Any? {
        val constructor = Class.forName(className).declaredConstructors[0]
        constructor.isAccessible = true
        return constructor.newInstance(*captured, null) as suspend (Any?) -> Any?
    }
}
