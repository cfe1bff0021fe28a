package model

/**
 * A row of a lazy list (app.state3.ActionLambda kind 23, which nothing
 * builds yet) with its header and its [items].
 */
class CategoryRow(val items: List<Any?>)
