package util

/** A text that is neither null nor empty (the messaging library's requests and models ask it). */
fun String?.hasValue(): Boolean = !isNullOrEmpty()
