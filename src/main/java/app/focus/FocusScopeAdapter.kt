/*
 * Wraps a one-argument function so two adapters are equal, and hash alike, exactly when their
 * wrapped functions are.
 */
package app.focus

class FocusScopeAdapter(
    @JvmField val function: Function1<Any?, Unit>
) : kotlin.jvm.internal.FunctionAdapter {
    override fun getFunctionDelegate(): Function<*> = function

    override fun equals(other: Any?): Boolean =
        other is FocusScopeAdapter && function == other.getFunctionDelegate()

    override fun hashCode(): Int = function.hashCode()
}
