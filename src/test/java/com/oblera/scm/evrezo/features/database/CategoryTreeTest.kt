package com.oblera.scm.evrezo.features.database

import com.google.gson.GsonBuilder
import com.oblera.scm.evrezo.features.database.data.datasources.DBCategoryDataSource
import com.oblera.scm.evrezo.features.database.data.datasources.DBProvider
import com.oblera.scm.evrezo.features.database.data.entity.DbCategoryNode
import com.oblera.scm.evrezo.model.deserializers.CategoryDeserializer
import com.oblera.scm.evrezo.model.submodels.categoryparams.Category
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/**
 * The category tree that browsing and the home page read from the app's database (the bundled
 * evrezo.db that OpenHelper copies, through DBProvider), walked by DBCategoryDataSource; and
 * category parameters parsed as the app's Gson setup does (CategoryDeserializer) turned into rows.
 */
@RunWith(RobolectricTestRunner::class)
class CategoryTreeTest {

    private val gson = GsonBuilder().registerTypeAdapter(Category::class.java, CategoryDeserializer()).create()

    private val json = """{"id": 9000, "name": "Sports", "parent": 0, "categories": [
        {"id": 2100, "name": "Bicycles", "parent": 9000, "subcategories": [{"id": 2110, "name": "City bikes", "parent": 2100}]},
        {"id": 3100, "name": "Camping", "parent": 9000}]}"""

    @Test
    fun bundledDatabaseAnswersTheCategoryTree() {
        val categories = DBCategoryDataSource(DBProvider(RuntimeEnvironment.getApplication()))

        assertEquals(listOf("Bicycles", "Vehicles"), categories.getCategoryNameTreeById(2010))
        assertEquals(2000, categories.getTopCategoryById(2010)!!.id)
        assertEquals(2010, categories.getSecondLevelCategoryById(2010)!!.id)
        assertNull(categories.getSecondLevelCategoryById(2000))
        assertEquals(listOf(2010, 2020), categories.getChildCategoriesById(2000).map { it.id }.sorted())
        assertTrue(categories.isLeafByCategoryId(2010))
        assertFalse(categories.isLeafByCategoryId(2000))
        assertEquals(emptyList<String>(), categories.getCategoryNameTreeById(9999))
        // The fixed search parameters are valid list parameters even with no ad parameters stored.
        assertTrue(categories.isValidListParameter("min_price"))
        assertFalse(categories.isValidListParameter("colour"))
    }

    @Test
    fun parsedCategoryParametersBecomeRowsThreeLevelsDeep() {
        val sports = gson.fromJson(json, Category::class.java)
        val provider = DBProvider(RuntimeEnvironment.getApplication())
        val dao = provider.categoryDao
        val root = DbCategoryNode(sports, 1)
        dao.create(root)
        for (child in sports.categories) {
            val node = DbCategoryNode(child, 2).apply { parent = root }
            dao.create(node)
            child.categories?.forEach { dao.create(DbCategoryNode(it, 3).apply { parent = node }) }
        }
        val categories = DBCategoryDataSource(provider)

        // "subcategories" are read as children too.
        assertEquals(listOf("City bikes", "Bicycles", "Sports"), categories.getCategoryNameTreeById(2110))
        assertEquals(9000, categories.getTopCategoryById(2110)!!.id)
        // A third-level category's second level is its parent.
        assertEquals(2100, categories.getSecondLevelCategoryById(2110)!!.id)
        assertEquals(listOf(2100, 3100), categories.getChildCategoriesById(9000).map { it.id }.sorted())
    }
}
