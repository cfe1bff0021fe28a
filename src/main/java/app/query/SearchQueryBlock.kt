package app.query

import androidx.sqlite.SQLiteConnection
import app.location.search.SearchLocation

/**
 * The area search's query (`app.areas.SearchRegionsUseCase` runs it as
 * Room's query flow block over `regions`, `cities` and their full-text tables): the regions and the
 * cities whose name matches [ftsQuery] (a prefix match such as "bri*"), a city once per geo id with
 * its region. Names equal to the typed [term] come first, then all by name. [kind] is R8's tag of the
 * merged query blocks; the tree builds only the area search (4).
 */
class SearchQueryBlock(
    private val ftsQuery: String,
    private val term: String,
    kind: Int,
) : (SQLiteConnection) -> List<SearchLocation> {

    override fun invoke(connection: SQLiteConnection): List<SearchLocation> {
        val statement = connection.prepare(
            "SELECT * FROM (" +
                "SELECT `id` AS regionId, NULL AS cityGsid, `name` AS regionName, '' AS cityName FROM `regions` " +
                "WHERE `rowid` IN (SELECT `docid` FROM `regions_fts` WHERE `regions_fts` MATCH ?) " +
                "UNION ALL " +
                "SELECT c.`regionId`, c.`geoId`, r.`name`, c.`name` FROM `cities` c JOIN `regions` r ON r.`id` = c.`regionId` " +
                "WHERE c.`rowid` IN (SELECT `docid` FROM `cities_fts` WHERE `cities_fts` MATCH ?) GROUP BY c.`geoId`" +
                ") ORDER BY (CASE WHEN cityName = '' THEN regionName ELSE cityName END) = ? COLLATE NOCASE DESC, " +
                "CASE WHEN cityName = '' THEN regionName ELSE cityName END, regionName"
        )
        try {
            statement.bindText(1, ftsQuery)
            statement.bindText(2, ftsQuery)
            statement.bindText(3, term)
            val results = ArrayList<SearchLocation>()
            while (statement.step()) {
                results.add(
                    SearchLocation(
                        regionId = statement.getLong(0).toInt(),
                        cityGsid = if (statement.isNull(1)) null else statement.getLong(1).toInt(),
                        regionName = statement.getText(2),
                        cityName = statement.getText(3),
                    )
                )
            }
            return results
        } finally {
            statement.close()
        }
    }
}
