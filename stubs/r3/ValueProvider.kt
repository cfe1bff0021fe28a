/*
 * Stand-in for the provider type app.flags.ConfigFlag implements with its get() (r3, an obfuscated
 * library package; the flag class is the Google measurement SDK's, which no registry serves under these names).
 */
package r3

interface ValueProvider {
    fun get(): Any?
}
