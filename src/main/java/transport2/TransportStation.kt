/*
 * Pairs a transport station's type with its number, kept as text.
 */
package transport2

data class TransportStation(
    val type: TransportStationType,
    val number: String
)
