/*
 * Receives an Adverticum request's outcome: either a parsed response or the failure.
 */
package hu.evrezo.components.adverticum.data.interfaces

import hu.evrezo.components.adverticum.data.AdverticumResponse

interface AdverticumCallback {
    fun handleResponse(response: AdverticumResponse)
    fun handleError(t: Throwable)
}
