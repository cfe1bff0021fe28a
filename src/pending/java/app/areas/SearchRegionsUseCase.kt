package app.areas

import androidx.lifecycle.o0_2
import app.database.AreaDao
import app.flowops.QueryResultFlow
import app.flows.TaggedFlow
import app.query.SearchQueryBlock
import usecase.UseCase
import com.google.firebase.messaging.y_2
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.buffer

class SearchRegionsUseCase(
    val updateAreasUseCase: AreaSyncTask,
    val repository: y_2
) : UseCase<String, Any>() {

    override suspend fun execute(query: String): Any {
        updateAreasUseCase.syncAreas()
        val trimmed = query.trim()
        // A blank or whitespace-only query returns an empty list without querying the database.
        return if (trimmed.isEmpty()) {
            TaggedFlow(3, emptyList<Any>())
        } else {
            val dao = repository.b as AreaDao
            // The trailing "*" turns the term into a full-text prefix match, so "bri" becomes
            // "bri*".
            val ftsQuery = trimmed + "*"
            val database = dao.database
            val tableNames = arrayOf("regions", "regions_fts", "cities", "cities_fts")
            val queryBlock = SearchQueryBlock(ftsQuery, trimmed, 4)
            val registry = database.invalidationTracker().registry
            // Views are replaced by the tables they read from
            val resolvedSet = buildSet<String> {
                for (tableName in tableNames.copyOf()) {
                    val viewTables = registry.viewTables[tableName.lowercase()]
                    if (viewTables != null) {
                        addAll(viewTables)
                    } else {
                        add(tableName)
                    }
                }
            }
            val resolvedNames = resolvedSet.toTypedArray()
            val ids = IntArray(resolvedNames.size)
            for (i in resolvedNames.indices) {
                val tableName = resolvedNames[i]
                // Every resolved name must be a known table, otherwise the search fails with
                // IllegalArgumentException.
                val id = registry.tableIdLookup[tableName.lowercase()]
                    ?: throw IllegalArgumentException("There is no table with name " + tableName)
                ids[i] = id
            }
            val (resolvedTableNames, tableIds) = Pair(resolvedNames, ids)
            val observer = o0_2(registry, tableIds, resolvedTableNames, null, 24)
            // A conflated buffer keeps only the newest change, so a burst of writes causes one
            // rerun of the query.
            val changes = TaggedFlow(observer).buffer(Channel.CONFLATED)
            TaggedFlow(7, QueryResultFlow(changes, database, queryBlock, 1))
        }
    }
}
