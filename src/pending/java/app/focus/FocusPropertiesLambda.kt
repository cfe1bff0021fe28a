package app.focus

/** Handlers that ignore the event they receive. */
val FocusPropertiesLambda: (FocusEvent) -> Unit = { _: FocusEvent -> }

/**
 * A separate lambda instance, so it never compares equal to FocusPropertiesLambda despite the
 * identical body.
 */
val FocusPropertiesAltLambda: (FocusEvent) -> Unit = { _: FocusEvent -> }
