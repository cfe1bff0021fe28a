/*
 * Stand-in for the chat SDK's date that keeps the server's text (no registry serves the SDK): only a
 * type that app.ui2.AnalyticsUtils' append and hash helpers name, with the parsed date and the text.
 */
package io.getstream.chat.android.client.api2.model.dto.utils.internal

import java.util.Date

data class ExactDate(val date: Date, val rawDate: String)
