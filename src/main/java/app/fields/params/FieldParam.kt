/*
 * Holds one named targeting value whose type is left open as Any.
 */
package app.fields.params

data class FieldParam(val name: String, val value: Any) {
    override fun toString(): String {
        return "FieldParam(name=$name, value=$value)"
    }

}
