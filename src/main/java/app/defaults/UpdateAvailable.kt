/*
 * CategoryState holding a new category list and its optional eTag.
 */
package app.defaults

import app.category4.Category

data class UpdateAvailable(val categories: List<Category>, val eTag: String?) : CategoryState
