/*
 * Shows the location filter: a query field, a search button, a nearby-places button and the
 * matching places. Every visible value comes from the view model's ui state flow. Typing and
 * picking a place go to the view model through invokers that are built once per view model. The
 * view model then updates the state, and the new state recomposes the field and the list. This
 * screen holds no copy of the query or the picked place.
 */
package com.oblera.scm.evrezo.ui.search.view

import android.app.Activity
import android.content.Intent
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material3.Button
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import app.conversation.ui2.ConversationViewModel
import app.dispatch.BoundReferenceInvoker
import app.area.AreaSelection
import app.lambdas.AccountPresenter
import app.location.search.SearchLocation

/**
 * LocationFilterActivity's screen. The query goes to the view model's
 * bound query handler (BoundReferenceInvoker kind 17), a picked place to its location handler
 * (kind 19); the location button asks the view model for the device location. The search button
 * hands the picked place and distance on (app.lambdas.AccountPresenter kind 4) to the activity's
 * result, as the first commit's LocationFilterLambda does: the area under "AREA_SELECTION", then
 * the activity closes.
 */
@Composable
internal fun LocationFilterScreen(viewModel: ConversationViewModel, onClose: () -> Unit) {
    val uiState by viewModel.uiStateFlowReadOnly.collectAsState()
    // Keyed on viewModel, so recompositions reuse one invoker per view model and the field's
    // callback object stays stable. A new view model rebuilds it.
    val onQueryChanged = remember(viewModel) {
        BoundReferenceInvoker(1, viewModel, ConversationViewModel::class.java, "onLocationQueryChanged", "onLocationQueryChanged(Ljava/lang/String;)V", 0, 17)
    }
    val onLocationSelected = remember(viewModel) {
        BoundReferenceInvoker(1, viewModel, ConversationViewModel::class.java, "onLocationSelected", "onLocationSelected(Lapp/location/search/SearchLocation;)V", 0, 19)
    }
    Column(Modifier.fillMaxSize()) {
        Row(verticalAlignment = Alignment.CenterVertically) {
            IconButton(onClick = onClose) { Icon(Icons.Filled.Close, contentDescription = "Bezár") }
            // The field shows uiState.query rather than local text, so each keystroke appears only
            // after the view model puts it back into the state.
            OutlinedTextField(value = uiState.query, onValueChange = { onQueryChanged(it) }, modifier = Modifier.weight(1f).padding(end = 16.dp))
        }
        // The cast throws ClassCastException if the composition's context is not an Activity.
        val activity = LocalContext.current as Activity
        // With a null location, the AreaSelection carries a null regionId and cityGsid, and only
        // the distance is kept.
        val onApply = remember(activity) {
            { location: SearchLocation?, distance: String? ->
                activity.setResult(Activity.RESULT_OK, Intent().putExtra("AREA_SELECTION", AreaSelection(location?.regionId, location?.cityGsid, distance)))
                activity.finish()
            }
        }
        Button(onClick = { AccountPresenter(4, onApply, uiState)() }, modifier = Modifier.fillMaxWidth().padding(horizontal = 16.dp)) {
            Text("Keresés")
        }
        // Disabled while isFetchingLocation is true, so a second device-location request cannot
        // start from this button until the first one finishes.
        OutlinedButton(onClick = viewModel::requestLocation, enabled = !uiState.isFetchingLocation, modifier = Modifier.fillMaxWidth().padding(16.dp)) {
            Text("Közeli helyszíneim")
        }
        LazyColumn {
            // A row shows its city name and falls back to the region name when the city name is
            // empty. A tap only informs the view model; it does not close the screen.
            items(uiState.results) { location ->
                Text(
                    text = location.cityName.ifEmpty { location.regionName },
                    modifier = Modifier.fillMaxWidth().clickable { onLocationSelected(location) }.padding(16.dp)
                )
            }
        }
    }
}
