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
import w6.g_2

class CategoryRepository @Inject constructor(
    val categorySource: AreaDaoImpl,
    val adTypeSource: StepZeroState,
    sessionHandler: SessionHandler,
    favouriteAdsUseCase: FavouriteAdsUseCase,
    errorLogger: ErrorLogger
) {

    /**
     * Each loaded entry is converted with SessionHandler.toCategoryModel before returning.
     */
    suspend fun fetchCategories() =
        g_2.o<List<LocalCategoryWithChildren>>(
            LambdaDispatcher(29, categorySource),
            categorySource.database,
            true,
            true
        ).map { SessionHandler.toCategoryModel(it) }

    suspend fun fetchCategory(id: Int): Category? {
        val category = g_2.o<LocalCategoryWithChildren?>(
            LifecycleBinding(id, categorySource, 8),
            categorySource.database,
            true,
            true
        )?.let { SessionHandler.toCategoryModel(it) }

        // A missing category with id 0 is returned as null without being logged.
        if (category == null && id != 0) {
            ErrorLogger.logError(Exception("Couldn't fetch category with id: $id"))
        }

        return category
    }

    /**
     * Depth first: a category is stored before its children, and its ad types only after all its
     * descendants.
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
        g_2.o<Any?>(
            DaoQueryLambda(7, categorySource, localCategory),
            categorySource.database,
            false,
            true
        )
        category.children.forEach { loadCategoryTree(it) }

        category.adTypes.forEach {
            val localAdType =
                LocalAdType((it as AdItem2).title, it.getSubtitle(), 0, category.id)
            g_2.o<Any?>(
                DaoQueryLambda(6, adTypeSource, localAdType),
                adTypeSource.api,
                false,
                true
            )
        }
    }

    /**
     * Three database calls run before any tree is loaded, then the trees are stored in list order.
     */
    suspend fun loadCategoryTrees(categories: List<Category>) {
        g_2.o<Any?>(
            ConverterDispatcher(4),
            categorySource.database,
            false,
            true
        )
        g_2.o<Any?>(
            ConverterDispatcher(3),
            adTypeSource.api,
            false,
            true
        )
        g_2.o<Any?>(
            ConverterDispatcher(2),
            adTypeSource.api,
            false,
            true
        )

        categories.forEach { loadCategoryTree(it) }
    }

}
