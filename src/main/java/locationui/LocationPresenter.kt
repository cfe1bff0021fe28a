package locationui

import com.fenlelia.messaging.core.location.data.datasource.dto.LocationAddressDTO
import com.fenlelia.messaging.core.location.data.model.LocationAddress
import com.fenlelia.messaging.core.location.ui.LocationActivity
import com.google.android.gms.maps.model.LatLng
import io.reactivex.Scheduler
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import locationapi.PlacePrediction
import locationrepository.LocationRepository

/**
 * The location screen's presenter. The address of the point the map
 * stops at goes to the screen (`applyLocationAddress`), a failure to `handleLocationError`; a place
 * search's results go to the search's list. Work runs on [scheduler], results on the main thread.
 */
internal class LocationPresenter(
    private val repository: LocationRepository,
    private val mapper: (LocationAddressDTO) -> LocationAddress,
    private val view: LocationView,
    private val scheduler: Scheduler,
    private val disposables: CompositeDisposable,
) {
    private var addressRequest: Disposable? = null
    private var searchRequest: Disposable? = null

    private val screen: LocationActivity
        get() = view as LocationActivity

    fun loadAddress(latLng: LatLng) {
        addressRequest?.dispose()
        addressRequest = repository.getAddress(latLng)
            .map(mapper)
            .subscribeOn(scheduler)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ screen.applyLocationAddress(it) }, { screen.handleLocationError(it) })
            .also { disposables.add(it) }
    }

    fun search(input: String, sessionToken: String, adapter: AutocompleteAdapter) {
        searchRequest?.dispose()
        searchRequest = repository.search(input, sessionToken)
            .subscribeOn(scheduler)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ adapter.submit(it) }, { adapter.submit(emptyList<PlacePrediction>()) })
            .also { disposables.add(it) }
    }

    fun dispose() = disposables.clear()

    companion object {
        /** The short address is the street and number, else the first part the address names, else the whole address. */
        @JvmStatic
        fun toLocationAddress(dto: LocationAddressDTO): LocationAddress {
            fun part(type: String) = dto.addressComponents.firstOrNull { it.types?.contains(type) == true }?.longName
            val street = part("route")
            val short = when {
                street != null -> listOfNotNull(street, part("street_number")).joinToString(" ")
                else -> dto.addressComponents.firstOrNull()?.longName ?: dto.formattedAddress
            }
            return LocationAddress(dto.formattedAddress, short)
        }
    }
}
