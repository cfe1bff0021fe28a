package app.location.search

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Button
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.area.LabeledValue
import app.ui.components.DropdownOption

/**
 * The search screen's body (showSearchScreen hands its arguments on by
 * position), built from this package's own pieces: the picked place (or the whole country) with its
 * clear action, the search field offering the places found (a city as picked place, a whole region as
 * county, each by id and name), the distance dropdown once a place is picked, and the search button.
 */
@Composable
fun LocationSearchContent(
    uiState: LocationSearchUiState,
    onLocationSelected: () -> Unit,
    onLocationPicked: (String, String) -> Unit,
    onSearchClick: () -> Unit,
    onDistanceChanged: (String) -> Unit,
    onLocationTextChanged: (String) -> Unit,
    onAreaSelected: (LabeledValue) -> Unit,
    onCountySelected: (String, String) -> Unit,
) {
    Column(Modifier.fillMaxWidth()) {
        val selected = uiState.selectedLocation
        showLocationItem(selected?.cityName.orEmpty(), selected?.regionName.orEmpty(), true, onLocationSelected)
        val options = uiState.results.mapIndexed { index, place ->
            DropdownOption(index.toString(), place.cityName.ifEmpty { place.regionName })
        }
        showOptionsDropdown(Modifier, options, uiState.query, onLocationTextChanged) { option ->
            val place = uiState.results[option.value.toInt()]
            if (place.cityGsid == null) {
                onCountySelected(place.regionId.toString(), place.regionName)
            } else {
                onLocationPicked(place.cityGsid.toString(), place.cityName)
            }
        }
        showToggleSection(Modifier.padding(16.dp), uiState.selectedDistance, uiState.distanceOptions, selected != null, onAreaSelected)
        Button(onClick = onSearchClick, modifier = Modifier.fillMaxWidth().padding(horizontal = 16.dp)) {
            Text("Keresés")
        }
    }
}
