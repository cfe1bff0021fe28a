package app.category2

data class LocalAdType(
    val key: String,
    val label: String,
    val id: Int,
    val ownerId: Int
) {
    // Hashed and printed with id first, unlike the constructor order.
    override fun hashCode(): Int {
        // The generated equals still compares all four fields, so equal objects hash alike.
        var result = id.hashCode()
        result = 31 * result + key.hashCode()
        result = 31 * result + label.hashCode()
        return 31 * result + ownerId.hashCode()
    }

    override fun toString(): String {
        return "LocalAdType(id=$id, key=$key, label=$label, ownerId=$ownerId)"
    }
}
