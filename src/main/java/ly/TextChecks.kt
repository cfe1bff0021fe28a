package ly

/** A text that is neither null nor empty (the messaging library's attachment request asks it). */
fun String?.isNotNullOrEmpty(): Boolean = !isNullOrEmpty()
