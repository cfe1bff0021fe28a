/*
 * Stand-in for the chat SDK's query filter target selector (no registry serves the SDK): picks the
 * text of an item that a typed query is matched against (app.state3.ActionLambda kind 13).
 */
package search

typealias TargetSelector = (Any?) -> Any?
