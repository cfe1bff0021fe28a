/*
 * Stand-in for the chat SDK's delayed callback (no registry serves the SDK): what
 * app.tasks.BackgroundJob's last kind runs 7 s after it starts, unless cancelled: onTimeout with
 * the payload.
 */
package timer

class DelayedCallback(val payload: Any?, val onTimeout: (Any?) -> Any?)
