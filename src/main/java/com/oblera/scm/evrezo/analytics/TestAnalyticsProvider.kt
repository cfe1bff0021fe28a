/*
 * Supplies fixed deploy parameters to analytics events: contribute ignores the model and context
 * and returns a new mutable map with a dev stage and a fixed tag on each call.
 */
package com.oblera.scm.evrezo.analytics

import android.content.Context
import com.oblera.hungary.analytics.AnalyticsTrackModel
import com.oblera.hungary.analytics.DefaultParametersProvider

class TestAnalyticsProvider(
    private val context: Context
) : DefaultParametersProvider {

    companion object {
        private const val SPT_DEPLOY_TAG = "spt_deploy_tag"
        private const val SPT_DEPLOY_STAGE = "spt_deploy_stage"
    }

    override fun contribute(model: AnalyticsTrackModel): MutableMap<String, Any> {
        return mutableMapOf(
            SPT_DEPLOY_STAGE to "dev",
            SPT_DEPLOY_TAG to "4.9.87"
        )
    }
}
