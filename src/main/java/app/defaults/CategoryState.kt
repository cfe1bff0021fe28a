package app.defaults

import app.category4.Category

/**
 * The outcome of looking up or refreshing the category tree. The files name it `CategoryState`,
 * `CategoryResult` and `AppState`: [CategorySuccess] with the category, `DefaultState` when the id
 * is not in the tree, [UpdateAvailable] when a refresh brought a new tree.
 */
interface CategoryState

interface CategoryResult : CategoryState

abstract class AppState : CategoryResult

data class CategorySuccess(@JvmField val category: Category) : AppState()
