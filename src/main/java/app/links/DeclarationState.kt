package app.links

/**
 * The DAC7 declaration screen's state (`app.dac7.Declared`, `Priority`, `Urgency`), built with the
 * state's kind. Open, not abstract: `NetworkErrorMapper` reads an error body into this type.
 */
open class DeclarationState(val kind: Int)
