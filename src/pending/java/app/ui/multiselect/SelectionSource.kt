package app.ui.multiselect

import app.model.MultiCheckboxItem

/**
 * Missing from the first commit: what the multi-select lists (MultiTypeAdapter types 5 and 6) tell
 * when an option is picked or its chip removed (SwitchingLambda kind 4 hands it the item).
 */
fun interface SelectionSource {
    operator fun invoke(item: MultiCheckboxItem)
}
