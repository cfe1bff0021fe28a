package options

/**
 * A group of options, read by index (app.state3.ActionLambda kind 12).
 */
class OptionGroup(val items: List<OptionItem>)
