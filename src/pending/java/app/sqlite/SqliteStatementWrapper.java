/*
 * Wraps an SQLiteStatement for the g_2 interface, handing it to SqliteWrapperBase while keeping a
 * typed reference; executeUpdateDelete returns the number of rows the statement changed.
 */
package app.sqlite;

import android.database.sqlite.SQLiteStatement;

import b7.g_2;

public final class SqliteStatementWrapper extends SqliteWrapperBase implements g_2 {
    public final SQLiteStatement statement;

    public final int executeUpdateDelete() {
        return this.statement.executeUpdateDelete();
    }

    public SqliteStatementWrapper(SQLiteStatement statement) {
        super(statement);
        this.statement = statement;
    }
}
