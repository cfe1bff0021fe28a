package loading

/**
 * An image loader of one model type, as
 * `social2.SessionHandler` (an R8 merge) builds it through [LoaderFactory].
 */
interface Loader
