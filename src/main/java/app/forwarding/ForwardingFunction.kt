package app.forwarding

/** R8's merged one-argument lambdas that forward their argument to a screen's [callback] ([kind] 17: the profile type selection). */
class ForwardingFunction(@JvmField val kind: Int, @JvmField val callback: Function1<Any?, Any?>) : (Any?) -> Any? {
    override fun invoke(value: Any?): Any? = callback.invoke(value)
}
