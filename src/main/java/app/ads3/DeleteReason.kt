package app.ads3

/** A reason the user can give for deleting an ad: its code and its text. */
data class DeleteReason(
    val value: String,
    val label: String,
) {
    val id: String get() = value
    val content: String get() = label
}
