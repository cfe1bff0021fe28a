/*
 * Loads a three-level category tree from SQLite: the categories under given parent ids, their
 * child categories, and each category's ad types. Each loader queries the rows whose parent column
 * is a key of its map and appends the built objects to that key's list. The two category loaders
 * step their query twice and fill child maps through the lower loaders in between. Maps over 999
 * keys go to DbUtil.runChunked with a ChunkedQueryLambda that re-enters the same loader.
 */
package app.listing.steps

import androidx.sqlite.SQLiteConnection as SqliteConnection
import app.category2.LeafCategoryWithChildren
import app.category2.LocalAdType
import app.category2.LocalCategory
import app.category2.SubCategoryWithChildren
import androidx.room.RoomDatabase as ConnectionHolder
import dbutil.DbUtil
import androidx.collection.LongSparseArray as LongMap

class AreaDaoImpl(
    val database: ConnectionHolder
) {

  /**
   * Kind 1, so it writes LocalCategory rows into categories.
   */
  val categoryInsertAdapter = EntityInsertAdapter(1)

  /**
   * Fills each list in entityMap with the ad types whose ownerId equals its key; rows for other
   * owners are dropped.
   */
  internal fun loadAdTypes(
      connection: SqliteConnection,
      entityMap: LongMap<MutableList<LocalAdType>>
  ) {
    if (entityMap.isEmpty()) {
      return
    }
    // Large key sets are processed in chunks
    if (entityMap.size() > 999) {
      // Branch 0 re-enters loadAdTypes for each sub-map the callback receives.
      DbUtil.runChunked(entityMap, ChunkedQueryLambda(this, connection, 0))
      return
    }
    val stringBuilder = StringBuilder("SELECT `id`,`key`,`label`,`ownerId` FROM `ad_types` WHERE `ownerId` IN (")
    DbUtil.appendPlaceholders(entityMap.size(), stringBuilder)
    val statement = connection.prepare(stringBuilder.append(")").toString())

    // SQLite parameters are 1-based and keyAt walks keys in ascending order, so keys {9, 5} bind 5
    // to parameter 1 and 9 to parameter 2.
    for (i in 0 until entityMap.size()) {
      statement.bindLong(i+1, entityMap.keyAt(i))
    }
    try {
      val columnIndexOf = DbUtil.columnIndex(statement, "ownerId")
      // Without an ownerId column no rows are read; finally still closes the statement.
      if (columnIndexOf == -1) {
        return
      }
      while (statement.step()) {
        // Columns 0 to 3 follow the SELECT list; ids are read as Long and narrowed to Int.
        entityMap.get(statement.getLong(columnIndexOf))?.add(
          LocalAdType(
            id = statement.getLong(0).toInt(),
            key = statement.getText(1),
            label = statement.getText(2),
            ownerId = statement.getLong(3).toInt()
          )
        )
      }
    } finally {
      statement.close()
    }
  }
  internal fun loadCategories(
      connection: SqliteConnection,
      entityMap: LongMap<MutableList<LeafCategoryWithChildren>>
  ) {
    if (entityMap.isEmpty()) {
      return
    }
    if (entityMap.size() > 999) {
      DbUtil.runChunked(entityMap, ChunkedQueryLambda(this, connection, 2))
      return
    }
    val stringBuilder = StringBuilder("SELECT `id`,`name`,`level`,`order`,`parentId`,`isFttvDeclarationNeeded` FROM `categories` WHERE `parentId` IN (")
    DbUtil.appendPlaceholders(entityMap.size(), stringBuilder)
    val statement = connection.prepare(stringBuilder.append(")").toString())

    for (i in 0 until entityMap.size()) {
      statement.bindLong(i+1, entityMap.keyAt(i))
    }
    try {
      val columnIndexOf = DbUtil.columnIndex(statement, "parentId")
      if (columnIndexOf == -1) {
        return
      }
      // Maps each category id this query returns to a list that loadAdTypes fills before any
      // object is built.
      val longMap = LongMap<MutableList<LocalAdType>>()

      // First pass collects the category ids, second pass builds the results
      while (statement.step()) {
        val key = statement.getLong(0)
        if (!longMap.containsKey(key)) {
          longMap.put(key, ArrayList())
        }
      }
      // reset rewinds for the second pass; SQLite keeps bound parameters across a reset, so the
      // same query runs again.
      statement.reset()
      loadAdTypes(connection, longMap)

      while (statement.step()) {
        val key =
          if (statement.isNull(columnIndexOf)) null
          else statement.getLong(columnIndexOf)
        // A row with a NULL parentId, or with a parent not in entityMap, is skipped.
        val list = key?.let { entityMap.get(it) }
        // Every id from the first pass has a list, so the throw is reached only if the second pass
        // yields a new id; a nonzero stored flag reads as true.
        list?.add(
          LeafCategoryWithChildren(
            category = LocalCategory(
              id = statement.getLong(0).toInt(),
              name = statement.getText(1),
              level = statement.getLong(2).toInt(),
              order = statement.getLong(3).toInt(),
              parentId = if (statement.isNull(4)) null else statement.getLong(
                4
              ).toInt(),
              isFttvDeclarationNeeded = statement.getLong(5).toInt() != 0
            ),
            adTypes = longMap.get(statement.getLong(0))
              ?: throw IllegalStateException("Required value was null.")
          )
        )
      }
    } finally {
      statement.close()
    }
  }

  /**
   * Builds the top level under each key of entityMap, each entry carrying its child categories and
   * ad types. For example, key 1 with rows 10 and 11 loads children whose parentId is 10 or 11 and
   * ad types owned by 10 or 11, then adds two SubCategoryWithChildren to key 1's list.
   */
  internal  fun loadCategoriesWithChildren(
      connection: SqliteConnection,
      entityMap: LongMap<MutableList<SubCategoryWithChildren>>
  ) {
    if (entityMap.isEmpty()) {
      return
    }
    if (entityMap.size() > 999) {
      DbUtil.runChunked(entityMap, ChunkedQueryLambda(this, connection, 1))
      return
    }
    val stringBuilder = StringBuilder("SELECT `id`,`name`,`level`,`order`,`parentId`,`isFttvDeclarationNeeded` FROM `categories` WHERE `parentId` IN (")
    val size = entityMap.size()
    DbUtil.appendPlaceholders(size, stringBuilder)
    val statement = connection.prepare(stringBuilder.append(")").toString())

    var i = 0
    for (i2 in 0 until size) {
      statement.bindLong(i + 1, entityMap.keyAt(i2))
      i++
    }
    try {
      val columnIndexOf = DbUtil.columnIndex(statement, "parentId")
      if (columnIndexOf == -1) {
        return
      }
      val longMap = LongMap<MutableList<LeafCategoryWithChildren>>()
      val adTypeMap = LongMap<MutableList<LocalAdType>>()

      // Each id gets two empty lists, one for child categories and one for ad types.
      while (statement.step()) {
        val key = statement.getLong(0)
        if (!longMap.containsKey(key)) {
          longMap.put(key, ArrayList())
        }
          val key2 = statement.getLong(0)
          if (!adTypeMap.containsKey(key2)) {
            adTypeMap.put(key2, ArrayList())
          }
      }
      statement.reset()
      // Both lower loads run on the same connection while this statement is open, and they must
      // finish before the second pass reads the maps.
      loadCategories(connection, longMap)
      loadAdTypes(connection, adTypeMap)

      while (statement.step()) {
        val key3 =
          if (statement.isNull(columnIndexOf)) null
          else statement.getLong(columnIndexOf)
        val list = key3?.let { entityMap.get(it) }
        list?.add(
          SubCategoryWithChildren(
            category = LocalCategory(
              id = statement.getLong(0).toInt(),
              name = statement.getText(1),
              level = statement.getLong(2).toInt(),
              order = statement.getLong(3).toInt(),
              parentId = if (statement.isNull(4)) null else statement.getLong(
                4
              ).toInt(),
              isFttvDeclarationNeeded = statement.getLong(5).toInt() != 0
            ),
            children = longMap.get(statement.getLong(0))
              ?: throw IllegalStateException("Required value was null."),
            adTypes = adTypeMap.get(statement.getLong(0))
              ?: throw IllegalStateException("Required value was null.")
          )
        )
      }
    } finally {
      statement.close()
    }
  }
}
