package options

/**
 * Missing from the first commit: a group of options, read by index (app.state3.ActionLambda kind 12).
 */
class OptionGroup(val items: List<OptionItem>)
