package o4

/** Missing from the first commit: what the keyboard-aware layout tells when the keyboard shows or hides. */
interface KeyboardCallback
