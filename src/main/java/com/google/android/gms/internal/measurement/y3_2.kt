package com.google.android.gms.internal.measurement

import app.form2.ConfigChangeEvent
import app.tree.TreeNode

/**
 * R8's merged statics under this obfuscated name, as the decompiled files call them (add the
 * members you call): k the ad form's field config with the given key among a config change's
 * configs (a config's label is its key), or null when the change holds none.
 */
object y3_2 {
    @JvmStatic
    fun k(event: ConfigChangeEvent, key: String): TreeNode? =
        event.fieldConfigs.firstOrNull { (it as TreeNode).label() == key } as TreeNode?
}
