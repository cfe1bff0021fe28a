package picture

/** Where a new profile picture comes from: the camera, or any other app that picks an image. */
enum class PictureSource {
    CAMERA,
    OTHERS,
}
