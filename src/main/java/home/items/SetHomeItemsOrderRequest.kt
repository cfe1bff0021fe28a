/*
 * Wraps the items whose order SetHomeItemsOrderUseCase stores by viewType.
 */
package home.items

import app.home.ListItem

data class SetHomeItemsOrderRequest(val items: List<ListItem>)
