package app.providers

/**
 * A library's provider source under the decompiler's name (the first commit lacks it; no served class
 * holds it): app.dialogs.SwitchAction kind 10 wraps it in an app.lambdas.IndexedAction.
 */
interface ProviderSource
