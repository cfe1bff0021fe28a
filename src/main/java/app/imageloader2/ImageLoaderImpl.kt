package app.imageloader2

/**
 * An image loader of another Coil version than the served one, under the decompiler's name (the
 * first commit lacks it): app.dialogs.SwitchAction kind 7 reads its lazily made request service.
 */
interface ImageLoaderImpl {
    val requestServiceLazy: Lazy<*>
}
