/*
 * Calls syncAreas before each lookup, then passes the request's zipcode to the repository; a
 * non-null result is wrapped in CityFound, otherwise the shared Empty instance is returned.
 */
package app.areas

import app.suburbs.Empty
import app.suburbs.CityFound
import usecase.UseCase
import com.google.firebase.messaging.y_2
import model.request.GetCityByZipcodeRequest

class AreaUpdateByCodeUseCase(
    val updateAreasUseCase: AreaSyncTask,
    val repository: y_2
) : UseCase<GetCityByZipcodeRequest, Any>() {

    override suspend fun execute(request: GetCityByZipcodeRequest): Any {
        updateAreasUseCase.syncAreas()
        val city = repository.h(request.zipcode)
        return if (city != null) {
            CityFound(city)
        } else {
            Empty.instance
        }
    }
}
