package app.navigation

import android.content.Context
import android.content.Intent

/**
 * The intent that opens a vendor's listing (VendorListingActivity, whose fragment reads
 * ACCOUNT_LIST_ID or SHOP_LIST_ID), as the shop list and the highlighted shops open it. The
 * call sites name the screen they come from; the listing reads no such extra.
 */
object AdDetailNavigator {
    private const val VENDOR_LISTING = "com.oblera.scm.evrezo.ui.listing.view.VendorListingActivity"

    /** The call sites pass null for [unused]; [mask] is their compiled default-argument mask. Neither is read. */
    @JvmStatic
    fun createIntent(
        context: Context,
        source: String?,
        accountListId: String?,
        shopListId: String?,
        unused: Any?,
        mask: Int,
    ): Intent {
        val intent = Intent().setClassName(context, VENDOR_LISTING)
        if (accountListId != null) intent.putExtra("ACCOUNT_LIST_ID", accountListId)
        if (shopListId != null) intent.putExtra("SHOP_LIST_ID", shopListId)
        return intent
    }
}
