/*
 * Shared lambdas: a no-op Long sink and two Point value readers.
 */
package app.editor

object PropertyMapper {
    val LONG_SINK: (Long) -> Unit = { }
    val VALUE_PICKER: (Point) -> Any? = { it.value }
    val NESTED_VALUE_PICKER: (Point) -> Any? = { it.nested.value() }
}
