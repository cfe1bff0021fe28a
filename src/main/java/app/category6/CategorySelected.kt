/*
 * Filter action wrapping one Category value, with data-class equality and copying.
 */
package app.category6

import app.category4.Category

data class CategorySelected(val category: Category) : FilterAction
