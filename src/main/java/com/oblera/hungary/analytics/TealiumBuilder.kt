/*
 * Tealium setup values, where production defaults to true and logcat to false; JvmOverloads gives
 * Java callers shorter constructors.
 */
package com.oblera.hungary.analytics

data class TealiumBuilder @JvmOverloads constructor(
    val account: String,
    val profile: String,
    val env: String,
    val production: Boolean = true,
    val logcat: Boolean = false,
    val filter: AnalyticsFilter = AnalyticsFilter()
) : AnalyticsLibraryBuilder()
