package xj

/**
 * What app.ui.fields.ActionClickListener (kind 5) notifies with an
 * action code once the click it wraps has run.
 */
fun interface ConsumerWrapper {
    fun onAction(action: Int)
}
