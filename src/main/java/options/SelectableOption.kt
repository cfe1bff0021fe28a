package options

/**
 * An option that can be picked; picking it hands on its value
 * (app.state3.ActionLambda kind 12). Other options of a group are ignored when tapped.
 */
class SelectableOption(value: String) : OptionItem(value) {
    fun value(): String = value
}
