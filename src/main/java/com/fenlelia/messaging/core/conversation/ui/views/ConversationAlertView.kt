/*
 * Constraint layout for conversation alerts that adds no behaviour beyond its inflation
 * constructor.
 */
package com.fenlelia.messaging.core.conversation.ui.views

import android.content.Context
import android.util.AttributeSet
import androidx.constraintlayout.widget.ConstraintLayout

class ConversationAlertView : ConstraintLayout {

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

}
