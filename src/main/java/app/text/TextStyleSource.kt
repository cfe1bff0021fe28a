package app.text

/**
 * A library's text style source under the decompiler's name (no served
 * class holds it): app.ui2.MultiCaseLambda kind 3 only checks a value's type against it.
 */
interface TextStyleSource
