package app.coroutines3

/**
 * A registration in a registry of keyed entries: app.braze.MixedCall
 * selector 6 drops the entry under its key from [registry]. Nothing builds that selector.
 */
class RegistryHandle(@JvmField val registry: Registry) {
    class Registry {
        @JvmField val entries: MutableMap<Int, Any?> = LinkedHashMap()
    }
}
