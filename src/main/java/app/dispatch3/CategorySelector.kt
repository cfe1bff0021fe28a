package app.dispatch3

/**
 * What app.ui.callbacks.ActionLambda kind 22 hands a category id (as
 * text) to. Nothing in the tree builds that kind or implements this.
 */
interface CategorySelector {
    fun selectCategory(categoryId: String)
}
