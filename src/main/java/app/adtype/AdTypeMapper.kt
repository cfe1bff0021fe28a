package app.adtype

/**
 * The search screen's ad type mapper (R8's merged class; the first commit lacks it): the graph
 * builds it with kind 24 for SearchPresenter, which only keeps it.
 */
class AdTypeMapper(@JvmField val kind: Int)
