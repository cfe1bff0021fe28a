// kotlinx.coroutines' distinctUntilChanged parts under the made-up names app.dispatch3.Delegate's
// kind 11 (a distinct flow: its upstream and equivalence) uses: the default key selector is the
// value itself, the default equivalence is equality.
package flow

typealias SourceFlow = kotlinx.coroutines.flow.Flow<*>

typealias EquivalenceCheck = (Any?, Any?) -> Boolean

object DefaultKeySelector {
    @JvmField val INSTANCE: (Any?) -> Any? = { it }
}

object DefaultEquivalence {
    @JvmField val INSTANCE: (Any?, Any?) -> Boolean = { old, new -> old == new }
}
