package home.items

import app.dispatch5.PreferencesManager
import app.network.SafeSuspendCall

/**
 * Saves the order of the home screen items as the list of their view types.
 */
class SetHomeItemsOrderUseCase internal constructor(
    private val preferencesManager: PreferencesManager
) : SafeSuspendCall<SetHomeItemsOrderRequest, Unit>() {

    override suspend fun execute(params: SetHomeItemsOrderRequest) {
        // Saved as the list's toString form, for example "[a, b]", under the same key the getter
        // reads. apply() writes asynchronously.
        preferencesManager.preferences.edit().putString(
            "home_items_order",
            params.items.map { it.viewType }.toString()
        ).apply()
    }
}
