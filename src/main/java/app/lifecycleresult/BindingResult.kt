package app.lifecycleresult

/**
 * The result app.lifecycle.LifecycleBinding's delegate makes, under the decompiler's name (the first
 * commit lacks it): app.dialogs.SwitchAction kind 8 returns it.
 */
interface BindingResult
