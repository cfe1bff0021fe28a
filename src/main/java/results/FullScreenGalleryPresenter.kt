package results

/** The area list is unchanged since the stored etag (the server answered 304). */
object FullScreenGalleryPresenter : ErrorResponseConverter()
