/*
 * Routes each of Room's open-delegate callbacks to one abstract method, a through g, in the order
 * the overrides below list them. Every override is final, so a subclass supplies table creation
 * and dropping, the create and open hooks, the migration hooks and schema validation only through
 * these short-named methods.
 */
package app.tasks

import androidx.room.RoomOpenDelegate
import androidx.sqlite.SQLiteConnection

/** Room's open delegate under the made-up name and short member names the generated delegate overrides. */
abstract class z_2(version: Int, identityHash: String, legacyIdentityHash: String) :
    RoomOpenDelegate(version, identityHash, legacyIdentityHash) {
    abstract fun a(connection: SQLiteConnection)
    abstract fun b(connection: SQLiteConnection)
    abstract fun c(connection: SQLiteConnection)
    abstract fun d(connection: SQLiteConnection)
    abstract fun e(connection: SQLiteConnection)
    abstract fun f(connection: SQLiteConnection)
    /**
     * Only this one returns a value: Room's validation result for the open connection's schema.
     */
    abstract fun g(connection: SQLiteConnection): RoomOpenDelegate.ValidationResult

    final override fun createAllTables(connection: SQLiteConnection) = a(connection)
    final override fun dropAllTables(connection: SQLiteConnection) = b(connection)
    final override fun onCreate(connection: SQLiteConnection) = c(connection)
    final override fun onOpen(connection: SQLiteConnection) = d(connection)
    final override fun onPostMigrate(connection: SQLiteConnection) = e(connection)
    final override fun onPreMigrate(connection: SQLiteConnection) = f(connection)
    final override fun onValidateSchema(connection: SQLiteConnection) = g(connection)
}
