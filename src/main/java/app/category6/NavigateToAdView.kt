/*
 * A UiEvent that carries a single AdViewData and compares by value.
 */
package app.category6

public data class NavigateToAdView(
    public val adViewData: AdViewData,
) : UiEvent
