package basket2

/**
 * Which basket a basket request works on: the one kept on the device or the one the basket
 * service keeps for the account.
 */
enum class BasketSource {
    LOCAL,
    NETWORK,
}
