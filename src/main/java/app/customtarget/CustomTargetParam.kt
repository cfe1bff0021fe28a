/*
 * Holds a named custom targeting parameter with its list of untyped values.
 */
package app.customtarget

data class CustomTargetParam(
    val name: String,
    val values: List<Any>
)
