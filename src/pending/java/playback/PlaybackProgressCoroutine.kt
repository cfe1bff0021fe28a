/*
 * Holds two coroutine helpers for a playback owner and a conversation view model. pollProgress
 * reads the media source's position every poll interval and reports position, fraction and
 * duration through updateProgress. When the position reaches the duration, it calls finishPlayback
 * and returns. pollLocation sets the fetching flag and gets the device location. It then resolves
 * that location to a zip code, the zip code to a city and the city name to a region. If every step
 * succeeds, it publishes a SearchLocation, and every path clears the fetching flag again.
 */
package playback

import android.location.Location
import app.dispatch2.AppDependencies
import app.events.awaitTask
import app.conversation.ui2.ConversationViewModel
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.isActive
import app.location.search.LocationSearchUiState
import app.location.search.SearchLocation
import log.LogLevel
import holders.MultiTypeHolder
import app.areas.DefaultFlowStep
import app.areas.LocationRequest2
import app.areas.LocationSuccess
import model.request.GetCityByZipcodeRequest
import model.request.GetRegionRequest
import app.suburbs.AreaSuccess
import app.suburbs.RegionSuccess
import java.util.concurrent.atomic.AtomicInteger

/**
 * The poll interval in milliseconds (50): the delay between polls and the step added when the
 * position stalls.
 */
private val MIN_POLL_INTERVAL: Long = 0x32L

/**
 * previousPosition keeps the last raw reading and lastPosition the last reported one, so repeated
 * calls can share them across polls.
 */
suspend fun CoroutineScope.pollProgress(
    owner: ConsumerWrapper,
    previousPosition: AtomicInteger,
    lastPosition: AtomicInteger,
    trackId: Int,
) {
    val source: AppDependencies = owner.mediaSource
    while (true) {
        if (!isActive) {
            break
        }
        val rawPosition: Int = source.currentPosition()
        val finalPosition: Int
        // The reported position did not move since the last poll, so advance it by the poll interval.
        if (rawPosition > 0 && rawPosition == previousPosition.get()) {
            // Example: with previousPosition and lastPosition both 1000 and a raw reading of 1000,
            // this reports 1050. If the next reading is still 1000, it reports 1100, because
            // previousPosition stores the raw value and not the advanced one.
            finalPosition = lastPosition.addAndGet(MIN_POLL_INTERVAL.toInt())
        } else {
            lastPosition.set(rawPosition)
            finalPosition = rawPosition
        }
        val durationMs: Int = source.mediaPlayer().duration
        owner.updateProgress(trackId, Card2(finalPosition, finalPosition.toFloat() / durationMs, durationMs))
        previousPosition.set(rawPosition)
        // Example: with a duration of 3000 and a position stuck at 2980, the next stalled poll
        // reports 3030. That is not below 3000, so playback is finished and the loop ends.
        if (finalPosition < durationMs) {
            delay(MIN_POLL_INTERVAL)
            continue
        } else {
            val logRef = owner.logger()
            val useStub = logRef.filter.isLoggable(LogLevel.INFO, logRef.tag)
            if (useStub) {
                logRef.logger.log(LogLevel.INFO, logRef.tag, "[pollProgress] #3; finalPosition($finalPosition) >= durationMs($durationMs)", null)
            }
            owner.finishPlayback(trackId)
            return
        }
    }
}

/**
 * Each stage must succeed before the next runs: the location, then the lookup, then the city by
 * zip code, then the region by city name. Any failure or thrown exception only clears
 * isFetchingLocation and leaves selectedLocation unchanged.
 */
suspend fun ConversationViewModel.pollLocation(holder: MultiTypeHolder) {
    val stateFlow: MutableStateFlow<LocationSearchUiState> = this.uiStateFlow
    stateFlow.update { it.copy(isFetchingLocation = true) }

    try {
        val task = this.locationClient.getCurrentLocation(holder.delegate as MultiTypeHolder)
        val location: Location? = awaitTask(task)
        if (location != null) {
            val coords: LocationRequest2 = LocationRequest2(location.latitude, location.longitude)
            val lookupResult = this.locationLookup.lookupLocation(coords)

            when (lookupResult) {
                is LocationSuccess -> {
                    val data = lookupResult.data
                    val zipCode = data.zipCode
                    // A missing zip code becomes 0 in the city request. A non-numeric zip code
                    // makes toInt throw, which the generic catch below turns into a plain reset.
                    val postalCode = if (zipCode != null) {
                        zipCode.toInt()
                    } else {
                        0
                    }
                    val cityReq = GetCityByZipcodeRequest(postalCode)
                    val cityResult = this.areaByCodeUseCase.updateAreaByCode(cityReq)

                    if (cityResult is AreaSuccess) {
                        val cityName = cityResult.area.cityName
                        val regionReq = GetRegionRequest(cityName)
                        val regionResult = this.areaByNameUseCase.updateAreaByName(regionReq)

                        if (regionResult is RegionSuccess) {
                            val locationName = regionResult.region.code
                            val provinceCode = cityResult.area.provinceCode
                            val roadName = regionResult.region.name
                            val districtName = cityResult.area.districtName
                            val searchLocation = SearchLocation(
                                locationName,
                                provinceCode,
                                roadName,
                                districtName,
                                1
                            )
                            stateFlow.update { it.copy(selectedLocation = searchLocation) }
                        }
                        resetFetching(stateFlow)
                    } else {
                        resetFetching(stateFlow)
                    }
                }
                is DefaultFlowStep -> {
                    resetFetching(stateFlow)
                }
            }
        } else {
            resetFetching(stateFlow)
        }
    } catch (e: CancellationException) {
        resetFetching(stateFlow)
        throw e
    } catch (e: Exception) {
        resetFetching(stateFlow)
    }
}

/**
 * Retries the compare-and-set until it lands, so a concurrent change made between reading and
 * writing is not overwritten with a stale copy.
 */
private fun resetFetching(flow: MutableStateFlow<LocationSearchUiState>) {
    while (true) {
        val snapshot = flow.value
        val copy = snapshot.copy(isFetchingLocation = false)
        if (flow.compareAndSet(snapshot, copy)) break
    }
}
