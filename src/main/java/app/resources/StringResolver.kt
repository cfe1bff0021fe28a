package app.resources

import android.content.Context

/**
 * Resolves the app's string resources through a context for the presenters, mappers and
 * validators that hold no context of their own. The graph builds it from the application
 * context; the tree also names it `Resources2`, `AppResources` and `ResourceProvider`.
 */
class StringResolver(private val context: Context) {

    fun getString(id: Int): String = context.getString(id)

    fun resolve(id: Int): String = context.getString(id)

    fun a(id: Int): String = context.getString(id)

    /** The string [id] with [args] put into its format placeholders. */
    fun b(id: Int, vararg args: Any?): String = context.getString(id, *args)

    fun getString(args: Array<out Any?>, id: Int): String = context.getString(id, *args)

    fun resolve(args: Array<out Any?>, id: Int): String = context.getString(id, *args)

    fun getFormattedString(args: Array<out Any?>, id: Int): String = context.getString(id, *args)

    fun getStringArray(id: Int): Array<String> = context.resources.getStringArray(id)
}
