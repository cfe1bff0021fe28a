/*
 * Stand-in for a Braze storage class of another version than the served 30.4.0 (R8 name, not in that
 * version): app.ui.callbacks.ActionLambda kind 23 reads a stored value by its key through the static a.
 * The values are kept in memory.
 */
package com.braze.storage

class r2_2 {
    @JvmField val values = HashMap<String, String>()

    companion object {
        @JvmStatic
        fun a(storage: r2_2, key: String): String? = storage.values[key]
    }
}
