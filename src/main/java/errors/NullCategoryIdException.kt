package errors

/** Logged when a category path reaches the id 0, which names no category (written from its caller). */
class NullCategoryIdException : IllegalStateException("Category id is 0")
