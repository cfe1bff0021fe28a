package app.chat.poll2

import app.chat.compose5.CommandNameProperty
import chat.user.ui.UserIdProperty

class IndexedListLambda(
    val kind: Int,
    val items: List<Any?>,
    ignored: Boolean,
) : (Any?) -> Any? {

    constructor(items: List<Any?>, kind: Int) : this(kind, items, false) {
        // Reading the property object only makes sure its class is loaded.
        if (kind == 3) UserIdProperty.instance else CommandNameProperty.NAME
    }

    override fun invoke(index: Any?): Any? {
        // index must be a Number within items' bounds, or this throws; a fractional value is
        // truncated, so 2.7 reads items[2].
        val i = (index as Number).toInt()
        return when (kind) {
            1 -> CommandNameProperty.NAME.get(items[i])
            3 -> UserIdProperty.instance.get(items[i])
            else -> {
                // Only the index lookup happens; nothing is returned.
                items[i]
                null
            }
        }
    }
}
