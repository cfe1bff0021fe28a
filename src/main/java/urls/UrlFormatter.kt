package urls

/**
 * An ad image's id as the image URL builder takes it: its file name without the extension, as the
 * order mappers cut it ("123.jpg" gives "123").
 */
object UrlFormatter {
    fun format(url: String): String = url.substringBefore(".")
}
