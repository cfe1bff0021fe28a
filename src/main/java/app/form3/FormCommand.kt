package app.form3

/**
 * An effect the order form's view model sends its screen once, such as scrolling to a block.
 */
abstract class FormCommand
