package actions

/** An R8-merged callback whose [kind]s all ignore the value (LambdaDispatcher kind 8: kind 29, the counted view's result). */
class EmptyCallback(@JvmField val kind: Int) : (Any?) -> Any? {
    override fun invoke(value: Any?): Any? = Unit
}
