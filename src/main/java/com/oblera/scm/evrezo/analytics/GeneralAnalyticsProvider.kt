/*
 * Supplies default parameters for each analytics model: a fixed environment and platform. It also
 * adds the user id, but only when the account manager has an account id and reports the user as
 * signed in.
 */
package com.oblera.scm.evrezo.analytics

import android.content.Context

import com.oblera.hungary.analytics.AnalyticsTrackModel
import com.oblera.hungary.analytics.DefaultParametersProvider
import com.oblera.scm.evrezo.M

class GeneralAnalyticsProvider (
    private val context: Context
): DefaultParametersProvider {
    override fun contribute(model: AnalyticsTrackModel): MutableMap<String, Any> {
        val defaults: MutableMap<String, Any> = mutableMapOf()
        defaults["environment"] = "prod"
        defaults["platform"] = "android"

        // A stored account id alone is not enough; the user also has to be signed in.
        M.getAccountManager()?.accountId?.let { accountId ->
            if (M.getAccountManager().isSignedIn) {
                defaults["user_id"] = accountId
            }
        }
        return defaults
    }
}
