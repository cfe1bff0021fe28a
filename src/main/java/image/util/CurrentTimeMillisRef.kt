/*
 * Wraps System.currentTimeMillis as a zero-argument function value that also carries
 * function-reference metadata.
 */
package image.util

import kotlin.jvm.internal.FunctionReferenceImpl

class CurrentTimeMillisRef(arity: Int, owner: Class<*>, name: String, signature: String, flags: Int) :
    FunctionReferenceImpl(arity, owner, name, signature, flags), () -> Any? {

    /**
     * Each call reads the clock afresh and returns the milliseconds as a boxed Long.
     */
    override fun invoke(): Any? {
        return System.currentTimeMillis()
    }

    companion object {
        // Shared reference to System::currentTimeMillis
        @JvmField
        val INSTANCE = CurrentTimeMillisRef(0, System::class.java, "currentTimeMillis", "currentTimeMillis()J", 0)
    }
}
