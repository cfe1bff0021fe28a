/*
 * Key whose data-class equality and hashing compare all three fields.
 */
package search.cache

data class CacheKey(val categoryId: Int, val categoryAdType: String, val operationType: String)
