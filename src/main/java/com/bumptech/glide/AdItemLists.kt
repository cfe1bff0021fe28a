package com.bumptech.glide

import app.ads3.Ad
import app.list.items.AdItem
import ecommerce.CartItem

/**
 * Missing from the first commit under this made-up name (R8's merged statics): the items of a
 * listing that one loaded page shows, as the list event reports them: the list's ad items whose
 * ad is among [pageAds] (matched by list id), each with its place in the list and the list's name.
 */
object AdItemLists {
    @JvmStatic
    fun filterByIds(items: List<AdItem>, pageAds: List<Ad>): List<CartItem> {
        val ids = pageAds.map { it.listId }.toSet()
        return items.filter { it.ad.listId in ids }.map { CartItem(it.ad, it.index ?: 0, it.itemListName) }
    }
}
