package app.location.search

import android.location.Location
import app.area.AreaSelection
import app.area.LabeledValue

/**
 * The location filter screen's state (LocationFilterActivity's
 * ConversationViewModel publishes it; the search screen, the filter's result callback and the
 * location lookup read it). The fields stand in the order of the bits of [copyWith]'s mask.
 */
data class LocationSearchUiState(
    val selectedLocation: SearchLocation? = null,
    val results: List<SearchLocation> = emptyList(),
    val query: String = "",
    val distanceOptions: List<LabeledValue> = emptyList(),
    val areaSelection: AreaSelection? = null,
    val selectedDistance: LabeledValue? = null,
    val onlyLocalAds: Boolean = false,
    val isFetchingLocation: Boolean = false,
    val location: Location? = null,
) {
    companion object {
        /**
         * The copy the view model's bound callbacks make: a set bit of [mask] keeps the current
         * field, a clear one takes the value passed (bit 0 the selected location, 2 the query, 4 the
         * area, 5 the distance, 6 only local ads, 7 the location fetch, 8 the device location).
         */
        @JvmStatic
        fun copyWith(
            state: LocationSearchUiState,
            selectedLocation: SearchLocation?,
            query: String?,
            areaSelection: AreaSelection?,
            selectedDistance: LabeledValue?,
            onlyLocalAds: Boolean,
            isFetchingLocation: Boolean,
            location: Location?,
            mask: Int,
        ): LocationSearchUiState = state.copy(
            selectedLocation = if (mask and 1 != 0) state.selectedLocation else selectedLocation,
            query = if (mask and 4 != 0) state.query else query.orEmpty(),
            areaSelection = if (mask and 16 != 0) state.areaSelection else areaSelection,
            selectedDistance = if (mask and 32 != 0) state.selectedDistance else selectedDistance,
            onlyLocalAds = if (mask and 64 != 0) state.onlyLocalAds else onlyLocalAds,
            isFetchingLocation = if (mask and 128 != 0) state.isFetchingLocation else isFetchingLocation,
            location = if (mask and 256 != 0) state.location else location,
        )
    }
}

/** A place the location filter offers: its region and city ids (null for a whole region or the country) and their names. */
data class SearchLocation(
    @JvmField val regionId: Int? = null,
    @JvmField val cityGsid: Int? = null,
    val regionName: String = "",
    val cityName: String = "",
)
