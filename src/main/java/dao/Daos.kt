// The Room DAOs by the made-up names app.lambdas.LambdaDispatcher's insert kinds (6-9) use, with the
// insert adapter's calls under their obfuscated names (importers add `import dao.*`): t = insert one,
// s = insert a list.
package dao

import androidx.room.EntityInsertAdapter
import androidx.sqlite.SQLiteConnection
import app.listing.steps.AreaDaoImpl
import app.listing.steps.StepThreeState

/** The categories are inserted through AreaDaoImpl's category adapter (EntityInsertAdapter kind 1). */
typealias CategoryDao = AreaDaoImpl

val CategoryDao.insertAdapter: EntityInsertAdapter<Any> get() = categoryInsertAdapter

/** The regions are inserted through StepThreeState's adapter (EntityInsertAdapter's regions kind). */
typealias RegionDao = StepThreeState

val RegionDao.insertAdapter: EntityInsertAdapter<Any> get() = step

/** The saved ads' and recent searches' DAOs: no table in the tree holds them; only their adapters. */
class FavoriteDao(@JvmField val insertAdapter: EntityInsertAdapter<Any>)

class RecentSearchDao(@JvmField val insertAdapter: EntityInsertAdapter<Any>)

fun EntityInsertAdapter<Any>.t(connection: SQLiteConnection, entity: Any) = insert(connection, entity)

@Suppress("UNCHECKED_CAST")
fun EntityInsertAdapter<Any>.s(connection: SQLiteConnection, entities: List<*>) = insert(connection, entities as Iterable<Any>)
