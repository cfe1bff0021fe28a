/*
 * Request for one page of shops of a type, optionally filtered by keyword, whose hash and text
 * form include a fixed limit of 10.
 */
package app.shops2

data class GetShopsRequest(
    val type: ShopType,
    val page: Int,
    val keyword: String?
) {
    // The fixed limit of 10 takes part in the hash.
    override fun hashCode(): Int {
        var result = type.hashCode()
        result = 31 * result + 10
        result = 31 * result + page
        // A null keyword adds 0.
        return 31 * result + (keyword?.hashCode() ?: 0)
    }

    override fun toString(): String {
        return "GetShopsRequest(type=$type, limit=10, page=$page, keyword=$keyword)"
    }
}
