package app.tasks

/**
 * The one-argument callback the merged task callbacks hand their outcome to (the in-app update
 * check reports false through it on a failure); R8 left the function type under this name.
 */
typealias CompletionHandler = (Any?) -> Any?
