package w6

import androidx.room.RoomDatabase
import androidx.room.util.dropFtsSyncTriggers
import androidx.room.util.performSuspending
import androidx.room.util.FtsTableInfo
import androidx.room.util.TableInfo
import androidx.sqlite.SQLiteConnection

// Room's schema descriptions (androidx.room.util) under the made-up names the open delegate uses.
typealias e_2 = FtsTableInfo
typealias h_2 = TableInfo.Column
typealias i_2 = TableInfo.ForeignKey
typealias j_2 = TableInfo.Index
typealias k_2 = TableInfo

/** A column as the delegate lists it: key position and origin first. */
fun h_2(primaryKeyPosition: Int, createdFrom: Int, name: String, type: String, defaultValue: String?, notNull: Boolean): h_2 =
    TableInfo.Column(name, type, notNull, primaryKeyPosition, defaultValue, createdFrom)

/** Room's schema helpers. */
object g_2 {
    @JvmStatic fun e(connection: SQLiteConnection) = dropFtsSyncTriggers(connection)
    @JvmStatic fun r(connection: SQLiteConnection, tableName: String): TableInfo = TableInfo.read(connection, tableName)
    @JvmStatic fun q(connection: SQLiteConnection, tableName: String): FtsTableInfo = FtsTableInfo.read(connection, tableName)
    /** The options of an FTS table's CREATE statement. */
    @JvmStatic fun n(createSql: String): Set<String> = FtsTableInfo("", emptySet(), createSql).options
    /** Runs a DAO block on a connection of the database (Room's performSuspending; block first). */
    @Suppress("UNCHECKED_CAST")
    suspend fun <R> o(block: Function1<*, *>, db: RoomDatabase, readOnly: Boolean, inTransaction: Boolean): R =
        performSuspending(db, readOnly, inTransaction, block as (SQLiteConnection) -> R)
}
