/*
 * Wraps a single Category as a successful CategoryResult.
 */
package app.defaults

import app.category4.Category

data class Success(val category: Category) : CategoryResult
