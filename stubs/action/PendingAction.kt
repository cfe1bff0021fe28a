/*
 * Stand-in for the chat SDK's pending action (no registry serves the SDK): a compiled suspend block
 * that takes the caller's continuation, as app.tasks.BackgroundJob's kind 9 runs it.
 */
package action

class PendingAction(val block: (Any?) -> Any?)
