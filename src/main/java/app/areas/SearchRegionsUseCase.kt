package app.areas

import androidx.room.coroutines.createFlow
import app.listing.steps.StepTwoState as AreaDao
import app.location.search.SearchLocation
import app.query.SearchQueryBlock
import usecase.UseCase
import com.google.firebase.messaging.y_2
import kotlinx.coroutines.flow.flowOf

class SearchRegionsUseCase(
    val updateAreasUseCase: AreaSyncTask,
    val repository: y_2
) : UseCase<String, Any>() {

    override suspend fun execute(query: String): Any {
        updateAreasUseCase.syncAreas()
        val trimmed = query.trim()
        // A blank or whitespace-only query returns an empty list without querying the database.
        return if (trimmed.isEmpty()) {
            flowOf(emptyList<SearchLocation>())
        } else {
            val dao = repository.b as AreaDao
            // The trailing "*" turns the term into a full-text prefix match, so "bri" becomes
            // "bri*".
            val ftsQuery = trimmed + "*"
            val database = dao.api
            val tableNames = arrayOf("regions", "regions_fts", "cities", "cities_fts")
            val queryBlock = SearchQueryBlock(ftsQuery, trimmed, 4)
            // Room's query flow (views resolved to their tables, each name checked): the query runs
            // again after each write to the tables, a burst of writes giving one rerun.
            createFlow(database, false, tableNames, queryBlock)
        }
    }
}
