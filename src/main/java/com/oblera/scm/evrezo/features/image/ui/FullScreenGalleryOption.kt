package com.oblera.scm.evrezo.features.image.ui

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * What the full-screen gallery offers on an image besides viewing it (its "OPTIONS" extra): making
 * it the primary image, editing it, deleting it. The first commit lacks it; the galleries read
 * these three.
 */
@Parcelize
enum class FullScreenGalleryOption : Parcelable {
    PRIMARY_IMAGE,
    IMAGE_EDIT,
    IMAGE_DELETE,
}
