package app.analytics4

import app.category4.Category

internal class CategoryTreeMapper(
    val target: MutableMap<String, Any?>,
) : (List<Category>) -> Map<String, Any?> {
    /**
     * R8's merged form (kind 0: the deeplink's search parameters in DelegatingHandler, kind 1: an ad's
     * Braze attributes in RenroNorPresenter): both write the category levels into their map.
     */
    @Suppress("UNCHECKED_CAST", "UNUSED_PARAMETER")
    constructor(target: MutableMap<String, *>, kind: Int) : this(target as MutableMap<String, Any?>)

    /**
     * Writes into the shared target, so a shorter tree leaves older deeper keys in place; e.g. two
     * levels set only category and subcategory.
     */
    override fun invoke(categoryTree: List<Category>): Map<String, Any?> =
        target.apply {
            categoryTree.getOrNull(0)?.name?.let { this["category"] = it }
            categoryTree.getOrNull(1)?.name?.let { this["subcategory"] = it }
            categoryTree.getOrNull(2)?.name?.let { this["leaf_category"] = it }
        }.toMap()
}
