/*
 * Holds the attached requester nodes and asks each one in turn to bring a rectangle into view.
 */
package ui.bringintoview

import androidx.compose.ui.relocation.bringIntoView
import androidx.compose.runtime.collection.mutableVectorOf
import androidx.compose.ui.geometry.Rect

class RequesterRegistry {
    val requesters = mutableVectorOf<BringIntoViewRequesterNode>()

    /**
     * Requests run one after another, each suspending until done; a null rect asks for the node's
     * whole bounds.
     */
    suspend fun bringIntoView(rect: Rect?) {
        requesters.forEach { requester ->
            requester.bringIntoView { rect }
        }
    }
}
