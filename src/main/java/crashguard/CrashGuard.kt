package crashguard

import com.facebook.internal.instrument.crashshield.CrashShieldHandler

/**
 * The Facebook SDK's crash shield (`CrashShieldHandler`) under the name the guarded code calls:
 * the owner (an instance or a class) comes first, the throwable second.
 */
object CrashGuard {
    @JvmStatic
    fun isCrashing(owner: Any): Boolean = CrashShieldHandler.isObjectCrashing(owner)

    @JvmStatic
    fun isObjectCrashing(owner: Any): Boolean = isCrashing(owner)

    @JvmStatic
    fun handle(owner: Any, throwable: Throwable) = CrashShieldHandler.handleThrowable(throwable, owner)

    @JvmStatic
    fun handleThrowable(owner: Any, throwable: Throwable) = handle(owner, throwable)
}
