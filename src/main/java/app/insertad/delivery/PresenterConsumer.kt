package app.insertad.delivery

import io.reactivex.rxjava3.functions.Consumer

/**
 * The delivery form presenter's merged Rx consumer: kind 0 marks the
 * presenter [target] loaded once the providers arrive, kind 1 hands the item on to the callback
 * [target].
 */
class PresenterConsumer(val kind: Int, val target: Any) : Consumer<Any> {
    @Suppress("UNCHECKED_CAST")
    override fun accept(item: Any) {
        when (kind) {
            0 -> (target as DeliveryFormPresenter).loaded = true
            else -> (target as (Any?) -> Any?)(item)
        }
    }
}

/**
 * The delivery form presenter's provider callback: kind 2 keeps the
 * providers that arrived and shows them.
 */
class PresenterCallback(val presenter: DeliveryFormPresenter, val kind: Int) : (Any?) -> Unit {
    override fun invoke(item: Any?) {
        presenter.availableProviders = item as List<Any?>
        presenter.updateView()
    }
}
