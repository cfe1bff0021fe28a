package options

/**
 * An option of an option group, carrying the value it stands for
 * (app.ui.overlay.ActionFunction kind 22 maps an option to its value; app.state3.ActionLambda
 * kind 12 reads a group's options by index).
 */
open class OptionItem(val value: String)
