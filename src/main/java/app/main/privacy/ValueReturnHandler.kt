package app.main.privacy

import vertical.Vertical

// Both modes return the stored value.
class ValueReturnHandler(val value: Vertical, val mode: Int) : (Unit) -> Vertical {
    /**
     * The Unit argument is ignored.
     */
    override fun invoke(p1: Unit): Vertical = value
}
