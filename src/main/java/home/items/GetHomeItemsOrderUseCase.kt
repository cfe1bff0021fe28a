package home.items

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

import app.account4.AccountProvider
import app.dispatch5.PreferencesManager
import app.home.AdsItem
import app.home.BannerItem
import app.home.CheckoutPromoItem
import app.home.FavouriteAdsItem
import app.home.InsertAdItem
import app.home.JobShopsItem
import app.home.LastViewedAdsItem
import app.home.ListItem
import app.home.ShopsItem
import app.home.VelleRenItem
import app.home.TilesItem
import homemapper.toListItem
import app.network.SafeSuspendCall

import account3.AccountType

import java.lang.reflect.Type

/**
 * Returns the home screen items in the order saved in the preferences, or in the default
 * order when nothing usable is saved. The insert-ad item is left out for accounts of type
 * [AccountType.NO_AD_INSERTION].
 */
class GetHomeItemsOrderUseCase internal constructor(
    private val preferencesManager: PreferencesManager,
    private val gson: Gson,
    private val accountProvider: AccountProvider
) : SafeSuspendCall<Unit, List<ListItem>>() {

    internal companion object {
        /**
         * Builds a new list on each call. Its size is what a saved order must match, so adding or
         * removing an item discards every saved order.
         */
        fun defaultItems() = arrayListOf<ListItem>(
            AdsItem(false),
            BannerItem(),
            InsertAdItem(),
            CheckoutPromoItem(),
            FavouriteAdsItem(),
            LastViewedAdsItem(),
            VelleRenItem(),
            TilesItem(),
            ShopsItem(),
            JobShopsItem()
        )
    }

    /**
     * Each saved entry is read as a single character before being mapped back to an item.
     */
    private val tokenType: Type = object : TypeToken<List<Char>>() {}.type

    override suspend fun execute(params: Unit): List<ListItem> {

        val items: List<ListItem> = try {
            preferencesManager.preferences.getString("home_items_order", null)?.let {
                // A null parse result throws here and falls through to the default order.
                val listItems: MutableList<Char> = gson.fromJson(it, tokenType)!!

                // A saved order with a different item count is discarded
                if (listItems.size != defaultItems().size)
                    defaultItems()
                else
                    listItems.map { toListItem(it) }
            } ?: defaultItems()
        } catch (exception: Exception) {
            // Any parse or mapping failure gives the default order instead of an error.
            defaultItems()
        }

        return items.filter {
            if (it is InsertAdItem) {
                // When account details are null, the comparison is true, so the insert-ad item
                // stays.
                accountProvider.fetchAccount()?.accountType != AccountType.NO_AD_INSERTION
            } else true
        }
    }
}
