/*
 * Holds one HTTP header name and value for building curl commands.
 */
package network.curl

data class Header(val name: String, val value: String)
