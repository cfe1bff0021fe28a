/*
 * Modifier node that keeps itself in its registry's requester list while attached.
 */
package ui.bringintoview

import androidx.compose.ui.Modifier

class BringIntoViewRequesterNode : Modifier.Node() {
    var registry: RequesterRegistry? = null

    override val shouldAutoInvalidate: Boolean
        get() = false

    /**
     * Removing first keeps the node from appearing twice in the list if it is attached again.
     */
    override fun onAttach() {
        registry?.requesters?.remove(this)
        registry?.requesters?.add(this)
        registry = registry
    }

    override fun onDetach() {
        registry?.requesters?.remove(this)
    }
}
