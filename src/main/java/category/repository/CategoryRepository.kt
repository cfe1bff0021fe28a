/*
 * Reads category trees from the local database and writes them there. Rows read are converted to
 * Category models through SessionHandler.toCategoryModel. Each performSuspending call runs its
 * lambda on a Room database: true, true means a read-only transaction, and false, true means a
 * write transaction. Writing starts in loadCategoryTrees, which runs three write operations across
 * the two sources before inserting each tree. Every insertion goes through loadCategoryTree
 * recursively, so the whole hierarchy is stored.
 */
package category.repository

import app.category2.LocalAdType
import app.category2.LocalCategory
import app.category2.LocalCategoryWithChildren
import app.ads3.AdItem2
import app.category4.Category
import app.forms.ErrorLogger
import app.handlers.LambdaDispatcher
import app.listing.steps.AreaDaoImpl
import app.listing.steps.StepZeroState
import app.chat.attachments.ConverterDispatcher
import app.database.DaoQueryLambda
import app.ui2.LifecycleBinding
import app.favourites.FavouriteAdsUseCase
import javax.inject.Inject
import social2.SessionHandler
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteConnection

class CategoryRepository @Inject constructor(
    val categorySource: AreaDaoImpl,
    val adTypeSource: StepZeroState,
    sessionHandler: SessionHandler,
    favouriteAdsUseCase: FavouriteAdsUseCase,
    errorLogger: ErrorLogger
) {

    suspend fun fetchCategories() =
        performSuspending<List<LocalCategoryWithChildren>>(
            categorySource.database,
            true,
            true,
            LambdaDispatcher(29, categorySource) as (SQLiteConnection) -> List<LocalCategoryWithChildren>
        ).map { SessionHandler.toCategoryModel(it) }

    /**
     * Returns null when no row matches. A miss is logged for any id except 0, so asking for id 0
     * and getting nothing is not treated as an error.
     */
    suspend fun fetchCategory(id: Int): Category? {
        val category = performSuspending<LocalCategoryWithChildren?>(
            categorySource.database,
            true,
            true,
            LifecycleBinding(id, categorySource, 8)
        )?.let { SessionHandler.toCategoryModel(it) }

        if (category == null && id != 0) {
            ErrorLogger.logError(Exception("Couldn't fetch category with id: $id"))
        }

        return category
    }

    /**
     * Depth-first: the parent row is written before its children, and the category's ad types are
     * written after all its descendants. Each ad type row takes 0 as its third value and this
     * category's id. An ad type that is not an AdItem2 throws ClassCastException, and the rows
     * already written stay.
     */
    suspend fun loadCategoryTree(category: Category) {

        val localCategory = LocalCategory(
            category.id,
            category.name,
            category.level,
            category.order,
            category.parentId,
            category.isFttvDeclarationNeeded
        )
        performSuspending<Any?>(
            categorySource.database,
            false,
            true,
            DaoQueryLambda(7, categorySource, localCategory)
        )
        category.children.forEach { loadCategoryTree(it) }

        category.adTypes.forEach {
            val localAdType =
                LocalAdType((it as AdItem2).title, it.getSubtitle(), 0, category.id)
            performSuspending<Any?>(
                adTypeSource.api,
                false,
                true,
                DaoQueryLambda(6, adTypeSource, localAdType)
            )
        }
    }

    /**
     * Three write transactions run in order: one on categorySource, then two on adTypeSource.
     * After that, each tree is inserted.
     */
    suspend fun loadCategoryTrees(categories: List<Category>) {
        performSuspending<Any?>(
            categorySource.database,
            false,
            true,
            ConverterDispatcher(4) as (SQLiteConnection) -> Any?
        )
        performSuspending<Any?>(
            adTypeSource.api,
            false,
            true,
            ConverterDispatcher(3) as (SQLiteConnection) -> Any?
        )
        performSuspending<Any?>(
            adTypeSource.api,
            false,
            true,
            ConverterDispatcher(2) as (SQLiteConnection) -> Any?
        )

        categories.forEach { loadCategoryTree(it) }
    }

}
