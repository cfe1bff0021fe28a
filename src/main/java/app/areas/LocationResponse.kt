package app.areas

/**
 * The result of looking up the area of a position: `LocationSuccess`
 * with the location data, or `DefaultFlowStep` when none was found.
 */
interface LocationResponse
