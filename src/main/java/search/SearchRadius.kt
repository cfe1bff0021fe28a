package search

/**
 * The station search-radius use case the ad page's map block hands its presenter (R8 merged it
 * with others under one class and [kind]; the map passes 28). The presenter keeps it and calls no
 * member of it.
 */
class SearchRadius(@JvmField val kind: Int)
