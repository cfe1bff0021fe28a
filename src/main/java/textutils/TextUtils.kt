package textutils

/** The string, or null when it is empty (the first commit lacks it; its callers name it so). */
fun String.emptyToNull(): String? = ifEmpty { null }
