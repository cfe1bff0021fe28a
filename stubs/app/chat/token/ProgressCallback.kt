/*
 * Stand-in for the chat SDK's upload progress callback (no registry serves the SDK), under the name
 * the app's copy of its API layer gives it.
 */
package app.chat.token

interface ProgressCallback
