/*
 * Bundles a reorder state, an item key and a nullable owner; kind 0 of ComposeLambda3 reads the
 * state and key.
 */
package app.chat.handlers

class ReorderableItem(
    reorderableLazyCollectionState: FavoritesController,
    key: Any,
    owner: ReorderableItemOwner?
) {
    @JvmField
    val reorderState: FavoritesController = reorderableLazyCollectionState

    @JvmField
    val itemKey: Any = key

    @JvmField
    val owner: ReorderableItemOwner? = owner
}
