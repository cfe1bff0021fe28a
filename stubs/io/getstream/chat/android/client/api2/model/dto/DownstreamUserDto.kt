/*
 * Stand-in for the chat SDK's user as the server sends it (no registry serves the SDK): only a type
 * that app.ui2.AnalyticsUtils' hash helper names, with the user's id.
 */
package io.getstream.chat.android.client.api2.model.dto

data class DownstreamUserDto(val id: String)
