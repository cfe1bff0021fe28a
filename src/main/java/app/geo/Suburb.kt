/*
 * Suburb entry pairing a string id with a display label.
 */
package app.geo

data class Suburb(val id: String, val label: String)
