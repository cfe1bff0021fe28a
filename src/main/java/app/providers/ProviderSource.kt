package app.providers

/**
 * A library's provider source under the decompiler's name (no served class
 * holds it): app.dialogs.SwitchAction kind 10 wraps it in an app.lambdas.IndexedAction.
 */
interface ProviderSource
