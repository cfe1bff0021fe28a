package signal

import app.retry.SignalSubscriber

/**
 * What the push service (CommonFirebaseMessagingService) holds as
 * its signal module, handing out the graph's Signal agent ([SignalSubscriber]: the device
 * registration, the push signals and the new push token).
 */
class SignalAgentProvider(private val agent: SignalSubscriber) {
    fun getAgent(): SignalSubscriber = agent
}
