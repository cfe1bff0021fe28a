/*
 * Builds an in-memory SQLite database with category and ad type tables, lets AreaDaoImpl fill a
 * map keyed by parent id and checks the nested tree it builds. Category 4 names parent 9, which is
 * not a key in the map.
 */
package app.listing.steps

import androidx.collection.LongSparseArray
import androidx.room.InvalidationTracker
import androidx.room.RoomDatabase
import androidx.sqlite.driver.AndroidSQLiteDriver
import androidx.sqlite.execSQL
import app.category2.LocalAdType
import app.category2.LocalCategory
import app.category2.SubCategoryWithChildren
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The category tree the listing's category choice rests on: sub-categories of a parent, with their leaves and ad types. */
@RunWith(RobolectricTestRunner::class)
class AreaDaoImplTest {

    private fun category(id: Int, level: Int, parentId: Int?) = LocalCategory(id, "c$id", level, id, parentId, false)

    @Test
    fun subCategoriesComeWithTheirLeavesAndAdTypes() {
        val connection = AndroidSQLiteDriver().open(":memory:")
        connection.execSQL("CREATE TABLE categories (id INTEGER PRIMARY KEY, name TEXT NOT NULL, level INTEGER NOT NULL, `order` INTEGER NOT NULL, parentId INTEGER, isFttvDeclarationNeeded INTEGER NOT NULL)")
        connection.execSQL("CREATE TABLE ad_types (id INTEGER PRIMARY KEY AUTOINCREMENT, `key` TEXT NOT NULL, label TEXT NOT NULL, ownerId INTEGER NOT NULL)")
        val categories = EntityInsertAdapter(1)
        listOf(category(1, 0, null), category(2, 1, 1), category(3, 2, 2), category(4, 1, 9)).forEach { categories.insert(connection, it) }
        val sell = LocalAdType("s", "Sell", 0, 2)
        val leafSell = LocalAdType("s", "Sell", 0, 3)
        // AUTOINCREMENT numbers these rows 1 and 2 in insert order, which the expected copies at
        // the end carry.
        EntityInsertAdapter(0).insert(connection, listOf(sell, leafSell))

        val database = object : RoomDatabase() {
            // Only the connection is used for loading; if the tracker were requested, this would
            // throw and fail the test.
            override fun createInvalidationTracker(): InvalidationTracker = throw UnsupportedOperationException()
            override fun clearAllTables() = Unit
        }
        // Only key 1 is seeded, with an empty list for the DAO to fill.
        val byParent = LongSparseArray<MutableList<SubCategoryWithChildren>>().apply { put(1L, ArrayList()) }
        AreaDaoImpl(database).loadCategoriesWithChildren(connection, byParent)

        // single() fails unless exactly one sub-category, id 2, landed under parent 1.
        val sub = byParent.get(1L)!!.single()
        assertEquals(category(2, 1, 1), sub.category)
        assertEquals(listOf(sell.copy(id = 1)), sub.adTypes)
        // Category 3 is a leaf under 2 and carries its own ad type.
        assertEquals(listOf(category(3, 2, 2)), sub.children.map { it.category })
        assertEquals(listOf(leafSell.copy(id = 2)), sub.children.single().adTypes)
        connection.close()
    }
}
