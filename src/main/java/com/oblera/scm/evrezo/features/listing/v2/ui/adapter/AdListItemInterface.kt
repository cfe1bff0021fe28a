/*
 * Callback the ad list adapter uses to report which ad row was tapped.
 */
package com.oblera.scm.evrezo.features.listing.v2.ui.adapter

import com.oblera.scm.evrezo.base.model.AdModel

interface AdListItemInterface {
    fun onItemClick(item: AdModel)
}
