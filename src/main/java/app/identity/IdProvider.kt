package app.identity

/**
 * A library's id source under the decompiler's name (no served class holds
 * it): app.dialogs.SwitchAction kind 21 only checks its target's type before making a random id.
 */
interface IdProvider
