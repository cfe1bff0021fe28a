package loading

/**
 * Where a [LoaderFactory] finds the loader
 * of a model and data type (`social2.SessionHandler` asks it for the stream loader).
 */
interface LoaderRegistry {
    fun loaderFor(modelClass: Class<*>, dataClass: Class<*>): Loader
}
