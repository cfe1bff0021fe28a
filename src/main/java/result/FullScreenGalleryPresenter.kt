package result

/** The base of a sent email's success ([EmptyContext]), under the name the first commit gives it. */
abstract class FullScreenGalleryPresenter : Result<FullScreenGalleryPresenter>()
