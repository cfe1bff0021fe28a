package e1

/**
 * The phases of material's text field (its InputPhase, package-private in the library, so reached by
 * name) under the made-up name the decompiled transition specs compare a segment's states with.
 */
object l2_2 {
    private val phases = Class.forName("androidx.compose.material.InputPhase").enumConstants.associateBy { (it as Enum<*>).name }

    @JvmField val Focused: Any = phases.getValue("Focused")
    @JvmField val UnfocusedEmpty: Any = phases.getValue("UnfocusedEmpty")
    @JvmField val UnfocusedNotEmpty: Any = phases.getValue("UnfocusedNotEmpty")
}
