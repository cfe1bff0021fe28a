/*
 * Adapts the three AreaDaoImpl loaders to a single-argument callback, so DbUtil.runChunked can
 * hand each sub-map back to the loader that started the chunking.
 */
package app.listing.steps

import androidx.sqlite.SQLiteConnection as SqliteConnection
import app.category2.LeafCategoryWithChildren
import app.category2.LocalAdType
import app.category2.SubCategoryWithChildren
import androidx.collection.LongSparseArray as LongMap

// Runs one chunk of a relation lookup: 0 ad types, 1 categories with children, otherwise leaf categories
internal class ChunkedQueryLambda(
    private val dao: AreaDaoImpl,
    private val connection: SqliteConnection,
    private val branch: Int
) : Function1<LongMap<*>, Unit> {

  /**
   * The casts are unchecked: the sub-map's list type must match the loader that the branch
   * selects.
   */
  override fun invoke(_tmpMap: LongMap<*>) {
    when (branch) {
      0 -> dao.loadAdTypes(connection, _tmpMap as LongMap<MutableList<LocalAdType>>)
      1 -> dao.loadCategoriesWithChildren(
        connection,
        _tmpMap as LongMap<MutableList<SubCategoryWithChildren>>
      )
      else -> dao.loadCategories(
        connection,
        _tmpMap as LongMap<MutableList<LeafCategoryWithChildren>>
      )
    }
  }
}
