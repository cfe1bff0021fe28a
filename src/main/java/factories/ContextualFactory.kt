package factories

import android.content.Context

/**
 * R8's merged holder of a context: the home page's presenter is built
 * with one on the application (kind 3) and reads its [context] to check the connection.
 */
class ContextualFactory(@JvmField val context: Context, @JvmField val kind: Int)
