/*
 * Stand-in for the outside SDK whose set-up the start's LoginStateListener calls
 * (`ContextSetup.configure(context, 2)`): no file of the tree or served library holds it. It lets the
 * start run and keeps what it was set up with: the context and the flags.
 */
package startup

import android.content.Context

object ContextSetup {
    @JvmStatic @Volatile var context: Context? = null
    @JvmStatic @Volatile var flags: Int = 0

    @JvmStatic
    fun configure(context: Context, flags: Int) {
        this.flags = flags
        this.context = context
    }
}
