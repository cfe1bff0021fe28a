package dbutil

import androidx.collection.LongSparseArray
import androidx.room.util.appendPlaceholders as appendRoomPlaceholders
import androidx.room.util.getColumnIndex
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.recursiveFetchLongSparseArray
import androidx.sqlite.SQLiteStatement

/**
 * Room's generated-code helpers under the name the DAOs call them by (app/listing/steps): the
 * chunked relation fetch, the IN-list placeholders and the column lookups.
 */
object DbUtil {
    /** Splits a key map of more than 999 entries into chunks and runs the fetch on each. */
    @JvmStatic
    fun <V> runChunked(map: LongSparseArray<V>, fetch: (LongSparseArray<V>) -> Unit) =
        recursiveFetchLongSparseArray(map, true, fetch)

    @JvmStatic
    fun appendPlaceholders(count: Int, builder: StringBuilder) = appendRoomPlaceholders(builder, count)

    /** -1 when the statement has no such column. */
    @JvmStatic
    fun columnIndex(statement: SQLiteStatement, name: String): Int = getColumnIndex(statement, name)

    @JvmStatic
    fun columnIndexOrThrow(statement: SQLiteStatement, name: String): Int =
        getColumnIndexOrThrow(statement, name)
}
