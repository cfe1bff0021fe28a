package app.results

/**
 * A library's result under the decompiler's name (no served class holds
 * it): app.ui2.MultiCaseLambda kind 28 only checks a value's type against it.
 */
interface ResultHolder
