package xj

/**
 * Missing from the first commit: what app.ui.fields.ActionClickListener (kind 5) notifies with an
 * action code once the click it wraps has run.
 */
fun interface ConsumerWrapper {
    fun onAction(action: Int)
}
