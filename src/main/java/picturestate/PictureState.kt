package picturestate

import picture.PictureSource

/**
 * Missing from the first commit (AccountPicturePresenter.uiState): the source the user chose for
 * a new profile picture, kept while the storage permission is asked for.
 */
data class PictureState(val source: PictureSource)
