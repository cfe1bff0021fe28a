package cg

/**
 * Google's datatransport event store's function type (SQLiteEventStore.Function, package-private to
 * the library) under the decompiler's name: app.dispatch2.DispatchAdapter
 * is one, the store's batch load in an open database.
 */
interface g_2 {
    fun apply(database: Any?): Any
}
