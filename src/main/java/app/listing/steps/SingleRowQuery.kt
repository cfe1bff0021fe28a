/*
 * Runs one single-row lookup on a given connection, chosen by kind and keyed by arg, and returns
 * the built entity or a Boolean as Any?, leaving the cast to the caller. Each branch prepares its
 * own statement, binds arg as parameter 1 and closes the statement in finally, so it is released
 * whether a value is returned or an exception escapes. The entity branches throw
 * IllegalStateException when no row matches; the existence check returns false instead.
 */
package app.listing.steps

import androidx.sqlite.SQLiteConnection as SqliteConnection
import location.LocalCity
import location.LocalRegion
import dbutil.DbUtil

// kind: 0 city by geoId, 1 city by zipcode, 2 zipcode exists, otherwise region by id
internal class SingleRowQuery(
    private val arg: Int,
    private val kind: Int
) : Function1<SqliteConnection, Any?> {

  override fun invoke(_connection: SqliteConnection): Any? {
    when (kind) {
      0 -> {
        // When several cities share a geoId, ordering by zipcode and limiting to one returns the
        // city with the smallest zipcode.
        val statement = _connection.prepare("SELECT * FROM cities WHERE geoId = ? ORDER BY zipcode LIMIT 1")
        try {
          statement.bindLong(1, arg.toLong())
          // The code fixes no column order for SELECT *, so each column is found by name, and a
          // missing one throws before any row is read.
          val indexOrThrow = DbUtil.columnIndexOrThrow(statement, "id")
          val indexOrThrow2 = DbUtil.columnIndexOrThrow(statement, "zipcode")
          val indexOrThrow3 = DbUtil.columnIndexOrThrow(statement, "name")
          val indexOrThrow4 = DbUtil.columnIndexOrThrow(statement, "regionId")
          val indexOrThrow5 = DbUtil.columnIndexOrThrow(statement, "geoId")
          val indexOrThrow6 = DbUtil.columnIndexOrThrow(statement, "normalizedName")
          // Only the first row is consulted; if step finds none, control falls through to the
          // throw.
          if (statement.step()) {
            return LocalCity(
                id = statement.getLong(indexOrThrow).toInt(),
                zipcode = statement.getLong(indexOrThrow2).toInt(),
                name = statement.getText(indexOrThrow3),
                regionId = statement.getLong(indexOrThrow4).toInt(),
                geoId = statement.getLong(indexOrThrow5).toInt(),
                normalizedName = statement.getText(indexOrThrow6)
            )
          }
          throw IllegalStateException("The query result was empty, but expected a single row to return a NON-NULL object of type 'com.oblera.scm.evrezo.persistence.area.model.LocalCity'.")
        } finally {
          statement.close()
        }
      }
      1 -> {
        val statement = _connection.prepare("SELECT * FROM cities WHERE zipcode = ?")
        try {
          statement.bindLong(1, arg.toLong())
          val indexOrThrow = DbUtil.columnIndexOrThrow(statement, "id")
          val indexOrThrow2 = DbUtil.columnIndexOrThrow(statement, "zipcode")
          val indexOrThrow3 = DbUtil.columnIndexOrThrow(statement, "name")
          val indexOrThrow4 = DbUtil.columnIndexOrThrow(statement, "regionId")
          val indexOrThrow5 = DbUtil.columnIndexOrThrow(statement, "geoId")
          val indexOrThrow6 = DbUtil.columnIndexOrThrow(statement, "normalizedName")
          // There is no LIMIT here: when several cities share the zipcode, only the first row
          // returned is read, and this query sets no order.
          return if (statement.step()) {
            LocalCity(
              id = statement.getLong(indexOrThrow).toInt(),
              zipcode = statement.getLong(indexOrThrow2).toInt(),
              name = statement.getText(indexOrThrow3),
              regionId = statement.getLong(indexOrThrow4).toInt(),
              geoId = statement.getLong(indexOrThrow5).toInt(),
              normalizedName = statement.getText(indexOrThrow6)
            )
          } else {
            throw IllegalStateException("The query result was empty, but expected a single row to return a NON-NULL object of type 'com.oblera.scm.evrezo.persistence.area.model.LocalCity'.")
          }
        } finally {
          statement.close()
        }
      }
      2 -> {
        // EXISTS yields one row holding 1 or 0, so a stored zipcode returns true and an absent one
        // false; the empty-result branch also returns false.
        val statement = _connection.prepare("SELECT EXISTS(SELECT 1 FROM cities WHERE zipcode = ?)")
        try {
          statement.bindLong(1, arg.toLong())
          return if (statement.step()) {
            statement.getLong(0).toInt() != 0
          } else {
            false
          }
        } finally {
          statement.close()
        }
      }
      else -> {
        // Region rows are built from only the id and name columns, each looked up by name.
        val statement = _connection.prepare("SELECT * FROM regions WHERE id = ?")
        try {
          statement.bindLong(1, arg.toLong())
          val indexOrThrow = DbUtil.columnIndexOrThrow(statement, "id")
          val indexOrThrow2 = DbUtil.columnIndexOrThrow(statement, "name")
          return if (statement.step()) {
            LocalRegion(
              id = statement.getLong(indexOrThrow).toInt(),
              name = statement.getText(indexOrThrow2)
            )
          } else {
            throw IllegalStateException("The query result was empty, but expected a single row to return a NON-NULL object of type 'com.oblera.scm.evrezo.persistence.area.model.LocalRegion'.")
          }
        } finally {
          statement.close()
        }
      }
    }
  }
}
