package app.form

/**
 * The configuration of one field of the ad form: its key, whether it is one of the category's
 * dynamic parameters, whether it shows, and a copy to edit without touching the original.
 */
abstract class FormFieldConfig {
    abstract val key: String
    abstract val isDynamic: Boolean
    abstract val isVisible: Boolean

    abstract fun copyConfig(): FormFieldConfig
}
