/*
 * Each shared supplier returns either a fresh random UUID string or null, depending on its kind
 * code.
 */
package app.ui.compose

import java.util.UUID

/**
 * Shared no-argument lambdas; [kind] selects the one that is invoked.
 */
class UuidSupplier(private val kind: Int) : () -> Any? {
    override fun invoke(): Any? {
        return when (kind) {
            // A new UUID is generated on every call and is not cached.
            INTERNAL_UUID -> UUID.randomUUID().toString()
            NULL -> null
            else -> null
        }
    }

    companion object {
        val UUID_SUPPLIER = UuidSupplier(INTERNAL_UUID)

        val NULL_SUPPLIER = UuidSupplier(NULL)

        val EMPTY_SUPPLIER = UuidSupplier(EMPTY)

        private const val INTERNAL_UUID = 0

        private const val NULL = 1

        private const val EMPTY = 2
    }
}
