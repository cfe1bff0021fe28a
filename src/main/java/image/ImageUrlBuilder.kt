package image

/**
 * Builds the URL of an image of the given id in the given size.
 */
interface ImageUrlBuilder {
    fun imageUrl(imageId: String, imageDimension: ImageDimension): String
}
