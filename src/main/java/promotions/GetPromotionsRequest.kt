/*
 * Request value holding a category id. Equality, copy and toString come from its being a data
 * class.
 */
package promotions

data class GetPromotionsRequest(val categoryId: Int)
