package app.interop

/**
 * A library's own compiled lambda (a class the library keeps package-private, so it is reached by
 * name), built with the values it captures: the merged lambda classes whose branches copy such a
 * lambda run the library's own instead. A suspend block is built with no completion.
 */
object LibraryBlocks {
    @JvmStatic
    fun construct(className: String, vararg captured: Any?): Any {
        val constructor = Class.forName(className).declaredConstructors[0]
        constructor.isAccessible = true
        return constructor.newInstance(*captured)
    }

    @JvmStatic
    @Suppress("UNCHECKED_CAST")
    fun block(className: String, vararg captured: Any?): suspend (Any?) -> Any? =
        construct(className, *captured, null) as suspend (Any?) -> Any?
}
