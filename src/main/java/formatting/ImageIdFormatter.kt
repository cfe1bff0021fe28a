package formatting

/**
 * The ad page's media turns an ad image's id into the id the image
 * URL builder takes, without its file extension, as the order mappers cut it ("123.jpg" gives "123").
 */
object ImageIdFormatter {
    @JvmStatic
    fun format(imageId: String): String = imageId.substringBefore(".")
}
