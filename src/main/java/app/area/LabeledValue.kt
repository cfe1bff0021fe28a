package app.area

/**
 * A value paired with the label shown for it; [toString] returns the label.
 */
data class LabeledValue(
    val value: String,
    val label: String
) {
    /**
     * Anything that displays items through toString shows the label, not the value.
     */
    override fun toString(): String = label
}
