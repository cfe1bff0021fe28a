package image

/**
 * The sizes the image host serves an ad's picture in; [path] is the size's folder in the image
 * URL and its type name in the API's size variations.
 */
enum class ImageDimension(val path: String) {
    SMALL("small"),
    THUMB_MIDDLE("thumb_middle"),
    IMAGES("images"),
    IMAGES_620("images_620"),
    RAW_IMAGES("raw_images");

    companion object {
        /** The low-resolution size used in place of each size on a slow or metered network. */
        @JvmField
        val dimensionMap: Map<ImageDimension, ImageDimension> = mapOf(
            THUMB_MIDDLE to SMALL,
            SMALL to SMALL,
        )

        /** The size that an API type name or a layout attribute names; [IMAGES] when none does. */
        @JvmStatic
        fun fromType(type: String?): ImageDimension = entries.firstOrNull { it.path == type || it.name == type } ?: IMAGES

        @JvmStatic
        fun fromValue(value: String?): ImageDimension = fromType(value)

        /** The mapping from the API's type names that the network mappers share. */
        val defaultConfig: Companion
            get() = this

        fun dimensionForType(type: String?): ImageDimension = fromType(type)
    }
}
