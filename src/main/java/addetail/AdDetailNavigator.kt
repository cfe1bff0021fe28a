package addetail

import android.content.Context
import android.content.Intent

/**
 * The intent that opens the ad page (AdDetailActivity, which reads LIST_ID, INDEX,
 * item_list_name and SHOW_CHECKOUT_INFO_EXTRA), as the lists, the favourites, the last viewed ads
 * and the app links open it.
 */
object AdDetailNavigator {
    private const val AD_DETAIL = "com.oblera.scm.evrezo.ui.ad.adview.view.AdDetailActivity"

    /** A null [listId] leaves the id out: the page then reads -1. */
    @JvmStatic
    @JvmOverloads
    fun createIntent(context: Context, listId: Long?, index: Int? = null, itemListName: String? = null): Intent {
        val intent = Intent().setClassName(context, AD_DETAIL)
        if (listId != null) intent.putExtra("LIST_ID", listId)
        if (index != null) intent.putExtra("INDEX", index)
        if (itemListName != null) intent.putExtra("item_list_name", itemListName)
        return intent
    }

    /** A list row's [index] and [itemListName] go on as createIntent's; [mask] is the compiled default-argument mask the lists give. */
    @JvmStatic
    @JvmOverloads
    fun newIntent(
        context: Context,
        listId: Long,
        index: Int? = null,
        itemListName: String? = null,
        showCheckoutInfo: Boolean = false,
        mask: Int = 0,
    ): Intent = createIntent(context, listId, index, itemListName).putExtra("SHOW_CHECKOUT_INFO_EXTRA", showCheckoutInfo)
}
