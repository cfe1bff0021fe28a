package loading

/**
 * Missing from the first commit under this made-up name: a [Loader] that hands each load to
 * [delegate] (R8 merged such loaders; [kind] tells them apart).
 */
class DelegatingLoader(val delegate: Loader, val kind: Int) : Loader
