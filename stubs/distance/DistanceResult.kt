/*
 * Stand-in for the chat SDK's mention query filter result (no registry serves the SDK): an item
 * with its edit distance to the typed query, as app.state3.ActionLambda's kind 13 (the SDK's
 * measureDistance, R8-merged) builds it; the filter sorts by it.
 */
package distance

class DistanceResult(val distance: Int, val item: Any?)
