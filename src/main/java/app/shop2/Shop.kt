/*
 * Plain shop value; image is the only nullable field, and every field is required.
 */
package app.shop2

data class Shop(
    val adCount: Int,
    val image: String?,
    val name: String,
    val paidPosition: Boolean,
    val shopListId: String
)
