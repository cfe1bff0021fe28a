package requests

/** The id of the category to look up in the category tree (written from its callers). */
data class CategoryByIdRequest(val categoryId: Int)
