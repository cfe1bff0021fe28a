/*
 * Gallery picker that starts an image-similarity search. On OK it takes the selected items' paths
 * in selection order and keeps those that pass Utils.filterImageUris. If any remain, it opens
 * ImageSimilarityListActivity with a resized copy of the first one under IMAGE_URI_KEY.
 */
package com.oblera.scm.evrezo.features.imagesimilarity.filters

import android.content.Intent
import android.view.View
import com.mitalio.pick.CustomGalleryActivity
import com.oblera.scm.evrezo.features.imagesimilarity.listing.ui.ImageSimilarityListActivity
import com.oblera.scm.evrezo.utils.Utils
import com.oblera.scm.evrezo.utils.graphics.GraphicsUtil

class ImageSimilarityGalleryActivity : CustomGalleryActivity() {
    override fun getOkClickListener(): View.OnClickListener {
        return View.OnClickListener {
            val imageFileArray =
                adapter.getSelectedItemsInOrder()
                    .map { it.sdcardPath }
                    .toTypedArray()

            val imageUrisArray = Utils.filterImageUris(
                Utils.convertUriStrings(imageFileArray),
                this@ImageSimilarityGalleryActivity
            )

            val intent = Intent(this, ImageSimilarityListActivity::class.java)
            imageUrisArray?.let { uriArray ->
                if (uriArray.isNotEmpty()) {
                    // Only the first filtered image is searched, and it is resized before being
                    // passed on.
                    intent.putExtra(IMAGE_URI_KEY, GraphicsUtil.getResizedImageUri(this, uriArray[0]))
                    startActivity(intent)
                }
            }

            // Runs even when nothing valid was selected, so the picker always closes after OK.
            finish()
        }
    }

    companion object {
        const val IMAGE_URI_KEY = "image_uri_key"
    }
}
