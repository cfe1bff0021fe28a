package com.oblera.scm.evrezo.d2d.tracking.list.view

import android.content.Context
import android.content.Intent
import com.oblera.scm.evrezo.model.ViewApiResponseModel
import com.oblera.scm.evrezo.ui.activity.AdDetailFromNonListingActivity

/**
 * The ad page of a delivery order or request, opened from its row by the ad's list id: the page
 * loads the ad as AdDetailFromNonListingActivity does for an ad reached outside a list.
 */
class TrackingAdviewActivity : AdDetailFromNonListingActivity() {

    companion object {
        fun newIntent(context: Context?, listId: String): Intent =
            createNewIntent(context, ViewApiResponseModel().apply { this.listId = listId.toLongOrNull() })
                .setClass(context!!, TrackingAdviewActivity::class.java)
    }
}
