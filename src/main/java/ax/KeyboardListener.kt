package ax

import o4.KeyboardCallback

/** The keyboard-aware layout's callback around the screen's action. */
class KeyboardListener(private val listener: (isKeyboardShown: Boolean) -> Unit) : KeyboardCallback {
    fun action(isKeyboardShown: Boolean) = listener(isKeyboardShown)
}
