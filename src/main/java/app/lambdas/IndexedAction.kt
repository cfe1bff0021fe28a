package app.lambdas

/**
 * R8's merged action holding its kind and target: app.dialogs.SwitchAction
 * kind 10 makes kind 1 on an app.providers.ProviderSource.
 */
class IndexedAction(@JvmField val kind: Int, @JvmField val target: Any?)
