package extensions

/** The text without any whitespace ("12345678 1 42" -> "12345678142"), as the d2d tax number is checked. */
fun String.removeWhiteSpaces(): String = filterNot { it.isWhitespace() }
