package app.editor

import app.containers.ItemVector
import kotlin.jvm.internal.a_2

class ReferenceHandler : a_2, Function1<Point, Unit> {
    constructor(
        arity: Int,
        flags: Int,
        owner: Class<*>?,
        receiver: Any?,
        name: String?,
        signature: String?
    ) : super(arity, flags, owner, receiver, name, signature)

    /**
     * The receiver must be an ItemVector; each call appends the item.
     */
    override fun invoke(item: Point) {
        (this.receiver as ItemVector).add(item)
    }
}
