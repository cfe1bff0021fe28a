/*
 * Attachment button for the camera and gallery that hides itself during construction when the
 * configuration reports the camera feature as off.
 */
package com.fenlelia.messaging.core.conversation.ui.views

import android.content.Context
import android.util.AttributeSet
import android.view.View
import logging.ErrorReporter
import logging.LogHolder
import com.google.android.gms.internal.measurement.i3_2
import qx.ServiceException

/**
 * This ImageButton will be hidden if its feature is not enabled in configuration.
 */
class CameraGalleryImageButton : AttachmentIconImageButton {

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        try {
            val enabled = i3_2.e().features.cameraEnabled

            if (!enabled) {
                // GONE always passes the parent's visibility guard, so the button hides whatever
                // the server and client flags say.
                visibility = View.GONE
            }

        } catch (e: ServiceException) {
            LogHolder.logger.tag("MESSAGING_TAG")
            ErrorReporter.report()
        }
    }

}
