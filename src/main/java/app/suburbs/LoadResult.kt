package app.suburbs

/**
 * The result of loading the suburbs of a zip code (`ConfigGateway.getSuburbs`): [SuburbsSuccess]
 * with the list, or [SuburbsError] with the server's message, if any.
 */
abstract class LoadResult

data class SuburbsError(@JvmField val message: String?) : LoadResult()
