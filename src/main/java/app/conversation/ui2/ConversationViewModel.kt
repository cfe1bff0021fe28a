/*
 * Drives a location search screen whose state is a single LocationSearchUiState. Each non-blank
 * query written to loadingStateFlow goes to messageRepository.execute, and the latest results are
 * copied into uiStateFlow. requestLocation fetches a high-accuracy current location into the same
 * state, but only when fine-location permission is held. Each location lookup first cancels the
 * previous one through the shared lastLocationRequest token, which onCleared also cancels.
 * initialize hands its work to SuspendBlock.
 */
package app.conversation.ui2

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.area.AreaSelection
import app.areas.AreaUpdateByCodeUseCase
import app.areas.AreaUpdateByIdUseCase
import app.areas.AreaUpdateByNameUseCase
import app.areas.SearchRegionsUseCase as ComponentManager
import app.areas.LocationLookupUseCase as MapFunction
import app.location.search.SearchLocation
import kotlinx.coroutines.flow.Flow
import app.location.search.LocationSearchUiState
import app.options.DistanceFilter
import com.google.android.gms.location.LocationServices
import com.google.android.gms.location.Priority
import com.google.android.gms.tasks.CancellationTokenSource
import app.compose.SuspendBlock
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlinx.coroutines.tasks.await

@OptIn(ExperimentalCoroutinesApi::class)
internal class ConversationViewModel(
    private val appContext: Context,
    internal val channelRepository: DistanceFilter,
    private val messageRepository: ComponentManager,
    private val clientSettings: MapFunction,
    private val userRepository: AreaUpdateByCodeUseCase,
    internal val eventRepository: AreaUpdateByNameUseCase,
    internal val channelStateCache: AreaUpdateByIdUseCase
) : ViewModel() {

    /**
     * Current search query text, despite the name. It starts empty, so the first emission produces
     * an empty result list, and writing a new value starts a new search.
     */
    internal val loadingStateFlow = MutableStateFlow("")

    /**
     * Written both by the results collector and by requestLocation, each changing only its own
     * field.
     */
    internal val uiStateFlow = MutableStateFlow(LocationSearchUiState())

    val uiStateFlowReadOnly: StateFlow<LocationSearchUiState> = uiStateFlow.asStateFlow()

    private val locationClient = LocationServices.getFusedLocationProviderClient(appContext)

    /**
     * Token of the most recent location lookup. It is replaced on every permitted request, so only
     * the newest lookup can be cancelled from here.
     */
    private var lastLocationRequest = CancellationTokenSource()

    init {
        // Collects for the ViewModel's whole lifetime and stops when viewModelScope is cancelled.
        viewModelScope.launch {
            // flatMapLatest drops the previous query's flow when a new query arrives. For example,
            // typing "Pa" then "Par" keeps only the results for "Par".
            loadingStateFlow
                .flatMapLatest { query ->
                    // A blank query yields no results without asking the repository
                    if (query.isBlank()) {
                        flowOf(emptyList())
                    } else {
                        @Suppress("UNCHECKED_CAST")
                        (messageRepository.execute(query) as Flow<List<SearchLocation>>)
                    }
                }
                .collect { results ->
                    uiStateFlow.update { it.copy(results = results) }
                }
        }
    }

    /** Fills the distance options and the area passed in (app.compose.SuspendBlock kind 6). */
    suspend fun initialize(area: AreaSelection?) {
        // coroutineScope suspends the caller until the block and every coroutine it launches have
        // finished.
        coroutineScope(SuspendBlock(this, area, null, 6) as suspend CoroutineScope.() -> Unit)
    }

    /**
     * Without the permission, nothing happens and the state stays unchanged.
     */
    fun requestLocation() {
        val hasPermission = ContextCompat.checkSelfPermission(
            appContext,
            Manifest.permission.ACCESS_FINE_LOCATION
        ) == PackageManager.PERMISSION_GRANTED
        if (hasPermission) {
            // Cancel any pending lookup before starting a new one
            lastLocationRequest.cancel()
            // A fresh source per request lets a later call cancel this lookup without affecting
            // its own.
            val tokenSource = CancellationTokenSource()
            lastLocationRequest = tokenSource
            viewModelScope.launch {
                val location = locationClient
                    .getCurrentLocation(Priority.PRIORITY_HIGH_ACCURACY, tokenSource.token)
                    .await()
                // Only location is replaced, so any search results already shown stay in place.
                uiStateFlow.update { it.copy(location = location) }
            }
        }
    }

    override fun onCleared() {
        super.onCleared()
        // Cancels a lookup still in flight when the ViewModel is destroyed.
        lastLocationRequest.cancel()
    }
}
