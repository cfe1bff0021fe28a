package app.links

/**
 * The DAC7 declaration screen's state (`app.dac7.Declared`, `Priority`, `Urgency`), built with the
 * state's kind.
 */
open class DeclarationState(val kind: Int)
