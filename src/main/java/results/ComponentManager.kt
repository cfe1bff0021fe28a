package results

import app.geo.Area

/** A refreshed area list with the etag that later requests send back; the etag may be absent. */
data class ComponentManager(val areas: List<Area>, val eTag: String?) : ErrorResponseConverter()
