package toolbar

/**
 * A holder R8 merged for several uses: a screen's toolbar binding
 * ([kind], [toolbar]), or the main screen's in-app update check around its checker.
 */
class ToolbarBinding {
    @JvmField val kind: Int
    @JvmField val toolbar: Any?
    @JvmField val inAppUpdateChecker: Any?

    constructor(kind: Int, toolbar: Any) {
        this.kind = kind
        this.toolbar = toolbar
        this.inAppUpdateChecker = null
    }

    /** Kind 10: the image attachment list view that holds the attachment adapter. */
    val host: Any? get() = toolbar

    constructor(inAppUpdateChecker: Any) {
        this.kind = 0
        this.toolbar = null
        this.inAppUpdateChecker = inAppUpdateChecker
    }
}
