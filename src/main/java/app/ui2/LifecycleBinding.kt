package app.ui2

import androidx.collection.LongSparseArray
import androidx.sqlite.SQLiteConnection
import app.category2.LocalAdType
import app.category2.LocalCategory
import app.category2.LocalCategoryWithChildren
import app.category2.SubCategoryWithChildren
import app.listing.steps.AreaDaoImpl

/**
 * A query of the category database that R8 merged under this name,
 * written from its caller: kind 8, CategoryRepository.fetchCategory, reads the category of [id]
 * with its subcategories, their leaves and every level's ad types, or null when no category has
 * that id.
 */
internal class LifecycleBinding(
    private val id: Int,
    private val dao: AreaDaoImpl,
    private val kind: Int,
) : (SQLiteConnection) -> LocalCategoryWithChildren? {

    override fun invoke(connection: SQLiteConnection): LocalCategoryWithChildren? {
        val statement = connection.prepare(
            "SELECT `id`,`name`,`level`,`order`,`parentId`,`isFttvDeclarationNeeded` FROM `categories` WHERE `id` = ?"
        )
        val category = try {
            statement.bindLong(1, id.toLong())
            if (!statement.step()) return null
            LocalCategory(
                id = statement.getLong(0).toInt(),
                name = statement.getText(1),
                level = statement.getLong(2).toInt(),
                order = statement.getLong(3).toInt(),
                parentId = if (statement.isNull(4)) null else statement.getLong(4).toInt(),
                isFttvDeclarationNeeded = statement.getLong(5).toInt() != 0,
            )
        } finally {
            statement.close()
        }
        val children = LongSparseArray<MutableList<SubCategoryWithChildren>>()
        children.put(id.toLong(), ArrayList())
        dao.loadCategoriesWithChildren(connection, children)
        val adTypes = LongSparseArray<MutableList<LocalAdType>>()
        adTypes.put(id.toLong(), ArrayList())
        dao.loadAdTypes(connection, adTypes)
        return LocalCategoryWithChildren(category, children.get(id.toLong()) ?: emptyList(), adTypes.get(id.toLong()) ?: emptyList())
    }
}
