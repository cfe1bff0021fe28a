package loading

/**
 * Missing from the first commit under this made-up name: builds a [Loader] from the [LoaderRegistry],
 * as `social2.SessionHandler` (an R8 merge) implements it.
 */
interface LoaderFactory {
    fun build(registry: LoaderRegistry): Loader
}
