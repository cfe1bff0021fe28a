package transport2

/**
 * A public-transport station's kind, by the type text the transport service sends; the order is
 * the one the map's line categories are chosen by.
 */
enum class TransportStationType(val value: String) {
    BUS("bus"),
    TROLLEY_BUS("trolleybus"),
    METRO("subway"),
    RAILWAY("light_rail"),
    TRAM("tram"),
    NIGHT_BUS("night_bus"),
    UNKNOWN(""),
}
