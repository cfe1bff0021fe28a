/*
 * Shows the detail page of one ad opened from image-similarity results. The list item comes from a
 * parcelled AdModel in the launching intent, not from a remote list. Backing out tags an analytics
 * event. provideListItem runs again on back press, so the intent must still hold the item_key
 * extra then.
 */
package com.oblera.scm.evrezo.features.imagesimilarity.adview

import android.os.Bundle
import com.oblera.hungary.analytics.PulseAdviewBackClick
import com.oblera.scm.evrezo.M
import com.oblera.scm.evrezo.analytics.GeneralAnalyticsHandler
import com.oblera.scm.evrezo.backend.manager.list.RemoteListManager
import com.oblera.scm.evrezo.base.model.AdModel
import com.oblera.scm.evrezo.features.imagesimilarity.ImageSimilarityModelFactory
import com.oblera.scm.evrezo.model.ListItem
import com.oblera.scm.evrezo.model.submodels.Ad
import com.oblera.scm.evrezo.ui.activity.RemoteDetailActivity
import org.parceler.Parcels

class ImageSimilarityAdviewActivity : RemoteDetailActivity() {
    override fun getRemoteListManager(bundle: Bundle?): RemoteListManager<*>? {
        return null
    }

    override fun provideListItem(): ListItem<Ad>? {
        // Needs an extras bundle with a Parceler-wrapped AdModel under item_key; the !! throws if
        // the intent has no extras at all.
        val adModelItem = Parcels.unwrap<AdModel>(intent.extras!!.getParcelable("item_key"))
        return ImageSimilarityModelFactory.getAdViewObject(adModelItem)
    }

    override fun onBackPressed() {
        super.onBackPressed()
        val sendClickRemotelyRequest = provideListItem()
        val model = sendClickRemotelyRequest?.model
        // A null list item, model or category falls back to the label other.
        GeneralAnalyticsHandler.tagEvent(
            this,
            "recommendation_back_press",
            model?.category?.toString() ?: "other",
            "recommendation_back_press",
            PulseAdviewBackClick(M.getAccountManager().accountListId)
        )
    }

    companion object
}
