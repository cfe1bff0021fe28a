package loading

/**
 * A [Loader] that hands each load to
 * [delegate] (R8 merged such loaders; [kind] tells them apart).
 */
class DelegatingLoader(val delegate: Loader, val kind: Int) : Loader
