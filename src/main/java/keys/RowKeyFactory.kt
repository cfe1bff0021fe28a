package keys

import keymapping.KeyMapper

/**
 * LazyListScope.items(list, key)'s index key, the key of the item at an
 * index (app.state3.ActionLambda kind 23; [kind] is the index R8's merged lambda was built with).
 */
class RowKeyFactory(private val kind: Int, private val keyMapper: KeyMapper, private val items: List<Any?>) : (Int) -> Any? {
    override fun invoke(index: Int): Any? = keyMapper(items[index])
}
