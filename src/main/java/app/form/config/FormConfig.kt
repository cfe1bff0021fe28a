package app.form.config

/**
 * The promotion form presenter's `tracker`: created with no arguments and not read by any caller
 * yet, so it holds nothing.
 */
class FormConfig
