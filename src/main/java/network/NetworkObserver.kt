package network

/**
 * Whether the device is online, as the image loader's system callbacks (image.util.MemoryTrimListener,
 * a copy of Coil 2's) keep it (the first commit lacks the type): app.network2.NetworkHolder of kind 27
 * watches the ConnectivityManager, [EmptyNetworkObserver] stands in when that can't be done.
 */
interface NetworkObserver {
    fun isConnected(): Boolean

    fun shutdown()
}

/** The observer used without a ConnectivityManager or its permission: always online. */
class EmptyNetworkObserver : NetworkObserver {
    override fun isConnected() = true

    override fun shutdown() {}
}
