/*
 * Converts a network suggested ad into the domain SuggestedAd, building the display price from the
 * HUF and million-HUF string resources through MiscHelpers.formatCount. map asks getPriceText for
 * text only when nonNumericPrice is null.
 */
package com.oblera.scm.evrezo.network.suggestion.model.mapper

import app.interop.MiscHelpers
import com.oblera.iberica.evrezo.R
import com.oblera.scm.evrezo.network.suggestion.model.NetworkSuggestedAd
import app.resources.StringResolver
import velleren.SuggestedAd

class NetworkSuggestedAdToSuggestedAdMapper(
    private val resources: StringResolver,
) {
    private fun getPriceText(priceString: String?, salaryInterval: String?): String? {
        val huf = resources.getString(R.string.huf)
        val millionHuf = resources.getString(R.string.m_huf)
        // A null or non-numeric price becomes 0.0, so an ad with a salary interval still goes
        // through formatCount with the per-interval labels.
        val price = priceString?.toDoubleOrNull() ?: 0.0

        if (salaryInterval != null) {
            val formattedHuf = "$huf / $salaryInterval"
            val formattedMillionHuf = "$millionHuf / $salaryInterval"
            return MiscHelpers.formatCount(price, formattedHuf, formattedMillionHuf)
        } else if (price > 0.0) {
            return MiscHelpers.formatCount(price, huf, millionHuf)
        }
        return null
    }

    fun map(networkModel: NetworkSuggestedAd): SuggestedAd {
        // nonNumericPrice takes precedence over the formatted text; priceValue is null for a
        // decimal like "1500.5".
        return SuggestedAd(
            listId = networkModel.listId,
            title = networkModel.title,
            priceText = networkModel.nonNumericPrice ?: getPriceText(networkModel.price, networkModel.salaryInterval),
            priceValue = networkModel.price?.toLongOrNull(),
            imageUrl = networkModel.imageUrl,
        )
    }
}
