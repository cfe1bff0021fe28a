package loading

/**
 * Missing from the first commit under this made-up name: an image loader of one model type, as
 * `social2.SessionHandler` (an R8 merge) builds it through [LoaderFactory].
 */
interface Loader
