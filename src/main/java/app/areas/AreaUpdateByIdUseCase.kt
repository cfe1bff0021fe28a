/*
 * Calls syncAreas first, then hands the request's id to the repository; a non-null result is
 * wrapped in CityFound and null maps to the shared Empty instance.
 */
package app.areas

import app.suburbs.Empty
import app.suburbs.CityFound
import usecase.UseCase
import com.google.firebase.messaging.y_2
import model.request.GetCityByIdRequest

class AreaUpdateByIdUseCase(
    val updateAreasUseCase: AreaSyncTask,
    val repository: y_2
) : UseCase<GetCityByIdRequest, Any>() {

    override suspend fun execute(request: GetCityByIdRequest): Any {
        updateAreasUseCase.syncAreas()
        val city = repository.g(request.id)
        return if (city != null) {
            CityFound(city)
        } else {
            Empty.instance
        }
    }
}
