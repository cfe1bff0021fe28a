/*
 * Wraps an Android KeyEvent so equality and hashing delegate to the wrapped event.
 */
package input

import android.view.KeyEvent

class KeyEventWrapper(val nativeKeyEvent: KeyEvent) {
    override fun equals(other: Any?): Boolean {
        return other is KeyEventWrapper && nativeKeyEvent == other.nativeKeyEvent
    }

    override fun hashCode(): Int {
        return nativeKeyEvent.hashCode()
    }

    override fun toString(): String {
        // The printed label is KeyEvent, not the wrapper's class name.
        return "KeyEvent(nativeKeyEvent=$nativeKeyEvent)"
    }
}
