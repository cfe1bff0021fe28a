package loading

/**
 * Builds a [Loader] from the [LoaderRegistry],
 * as `social2.SessionHandler` (an R8 merge) implements it.
 */
interface LoaderFactory {
    fun build(registry: LoaderRegistry): Loader
}
