/*
 * Calls syncAreas first, then looks up the request's regionId in the repository; a found value is
 * wrapped in RegionLoaded, while null maps to the RegionEmpty object.
 */
package app.areas

import app.suburbs.RegionEmpty
import app.suburbs.RegionLoaded
import usecase.UseCase
import com.google.firebase.messaging.y_2
import model.request.GetRegionRequest

class AreaUpdateByNameUseCase(
    val updateAreasUseCase: AreaSyncTask,
    val repository: y_2
) : UseCase<GetRegionRequest, Any>() {

    override suspend fun execute(request: GetRegionRequest): Any {
        updateAreasUseCase.syncAreas()
        val region = repository.j(request.regionId)

        return if (region != null) {
            RegionLoaded(region)
        } else {
            RegionEmpty
        }
    }
}
