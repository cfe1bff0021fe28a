package app.events

import android.view.View
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.execSQL
import androidx.viewbinding.ViewBindings

/** The screens' shorthand for a child view by id, and the database's for running one statement. */
object h_2 {
    @JvmStatic
    fun <T : View> g(view: View, id: Int): T? = ViewBindings.findChildViewById(view, id)

    @JvmStatic
    fun f(connection: SQLiteConnection, sql: String) = connection.execSQL(sql)
}
