package app.chat.handlers

/**
 * Moves a dragged item within the reorder state; [kind] selects the argument order.
 */
class DragScrollCoroutine : suspend (eg0.a0_2) -> Unit {

    private val kind: Int
    private val owner: FavoritesController
    private val item: StateSink?
    private val target: StateSink

    /**
     * Kind 0 passes target before item to moveItem and skips the move when item is null.
     */
    constructor(item: StateSink?, owner: FavoritesController, target: StateSink) {
        this.kind = 0
        this.item = item
        this.owner = owner
        this.target = target
    }

    /**
     * Kind 1 passes item first and requires item to be non-null.
     */
    constructor(owner: FavoritesController, item: StateSink, target: StateSink) {
        this.kind = 1
        this.owner = owner
        this.item = item
        this.target = target
    }

    override suspend fun invoke(scope: eg0.a0_2) {
        when (this.kind) {
            0 -> {
                // Nothing to move when no item is given.
                if (item != null) {
                    FavoritesController.moveItem(owner, target, item)
                }
            }
            else -> {
                // Throws NullPointerException if item is null.
                FavoritesController.moveItem(owner, item!!, target)
            }
        }
    }
}
