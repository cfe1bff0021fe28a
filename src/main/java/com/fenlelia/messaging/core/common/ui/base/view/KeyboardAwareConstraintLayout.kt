/*
 * Infers soft-keyboard visibility from measured height: the first positive height is kept as the
 * full height, and any smaller later height counts as the keyboard shown. Each change of state is
 * reported once to the listener from setListener and mirrored on the shared handler, close() when
 * shown and open() when hidden, before normal measuring runs.
 */
package com.fenlelia.messaging.core.common.ui.base.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import ax.KeyboardListener
import h4.Keyboard
import o4.KeyboardCallback

internal class KeyboardAwareConstraintLayout(
    context: Context,
    attributeSet: AttributeSet,
) : ConstraintLayout(context, attributeSet) {
    private val keyboardHandler = Keyboard.handler
    /**
     * Starts null, so the first measure always reports a state, normally false with open().
     */
    var keyboardShown: Boolean? = null
    private var listener: KeyboardCallback? = null
    private var fullHeight: Int = 0

    public override fun onMeasure(
        widthMeasureSpec: Int,
        heightMeasureSpec: Int,
    ) {
        val availableHeight = View.MeasureSpec.getSize(heightMeasureSpec)

        // Only the first positive height is stored; e.g. 1800 then 2000 keeps 1800.
        if (fullHeight == 0 && fullHeight < availableHeight) {
            fullHeight = availableHeight
        }

        // A measured height below the full height means the soft keyboard takes up space
        if (availableHeight < fullHeight && keyboardShown != true) {
            keyboardShown = true
            listener?.let { (it as KeyboardListener).action(true) }
            keyboardHandler.close()
        } else if (availableHeight >= fullHeight && keyboardShown != false) {
            keyboardShown = false
            listener?.let { (it as KeyboardListener).action(false) }
            keyboardHandler.open()
        }

        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
    }

    public fun setListener(action: (isKeyboardShown: Boolean) -> Unit) {
        this.listener = KeyboardListener(action)
    }
}
