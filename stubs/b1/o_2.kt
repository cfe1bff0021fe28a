/*
 * Stand-in for the chat SDK's app settings manager (no registry serves the SDK), by its obfuscated
 * name: c = the app settings the last load answered. Only what app.savedsearch4.MultiCallback's
 * merged load callback sets.
 */
package b1

import io.getstream.chat.android.models.AppSettings

class o_2 {
    @JvmField var c: AppSettings? = null
}
