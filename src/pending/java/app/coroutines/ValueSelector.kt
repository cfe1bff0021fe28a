/*
 * Reads the value stored under SemanticsKeys.targetKey in an item's config values.
 */
package app.coroutines

import semantics.SemanticsItem
import semantics.SemanticsKeys

object ValueSelector : (SemanticsItem) -> Any? {
    override fun invoke(p1: SemanticsItem): Any? = p1.config().values.get(SemanticsKeys.targetKey)
}
