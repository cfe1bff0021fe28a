package app.ui.multiselect

import app.model.MultiCheckboxItem

/**
 * What the multi-select lists (MultiTypeAdapter types 5 and 6) tell
 * when an option is picked or its chip removed, with its position in the list
 * (MultiSelectFilterActivity's two lambdas; SwitchingLambda kind 4 hands the removed chip's item).
 */
fun interface SelectionSource {
    operator fun invoke(item: MultiCheckboxItem, position: Int)
}
