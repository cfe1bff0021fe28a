package callbacks

/**
 * Callbacks that do nothing: the type-signature mapper's generic-type writer, where a type
 * parameter's upper bound is mapped and no generic signature is written.
 */
object NoOpCallbacks {
    @JvmField
    val doNothing: (Any?, Any?, Any?) -> Unit = { _, _, _ -> }
}
