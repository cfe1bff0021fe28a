/*
 * Stand-in for the chat SDK's subscription handle (io.getstream.chat.android.client.utils.observable;
 * the SDK is not served): ends one ChatClient.subscribeFor subscription.
 */
package io.getstream.chat.android.client.utils.observable

interface Disposable {
    val isDisposed: Boolean

    fun dispose()
}
