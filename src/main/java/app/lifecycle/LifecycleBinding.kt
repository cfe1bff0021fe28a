package app.lifecycle

/**
 * A library's lifecycle-bound holder under the decompiler's name (no served
 * class holds it): app.dialogs.SwitchAction kind 8 reads its delegate's lazily made result.
 */
interface LifecycleBinding {
    val delegate: Delegate

    interface Delegate {
        val lazyResult: Lazy<*>
    }
}
