package o4

/** What the keyboard-aware layout tells when the keyboard shows or hides. */
interface KeyboardCallback
