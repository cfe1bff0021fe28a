package a7

/** The made-up name the Room code gives SQLite's connection (androidx.sqlite). */
typealias a_2 = androidx.sqlite.SQLiteConnection
