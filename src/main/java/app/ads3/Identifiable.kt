/*
 * Contract for types that expose a String identifier through the id property.
 */
package app.ads3

interface Identifiable {
    val id: String
}
