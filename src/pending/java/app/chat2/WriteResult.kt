/*
 * Data holder carrying one possibly null ShadowAttachment response.
 */
package app.chat2

data class WriteResult(val response: ShadowAttachment?)
