package app.layout

/**
 * A library's layout value under the decompiler's name (no served class
 * holds it): app.dialogs.SwitchAction kind 16 hands it on as it is.
 */
interface LayoutSpec
