/*
 * Inflates the first-message screen with no parent and exposes its views as typed fields: the ad's
 * image and name, the seller's name, the message box, the attachment chip and button, the
 * disclaimer and the send button, all inside a scroll view under the included toolbar.
 */
package com.oblera.iberica.evrezo.databinding

import android.view.LayoutInflater
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ScrollView
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import com.google.android.material.appbar.MaterialToolbar
import com.google.android.material.button.MaterialButton
import com.google.android.material.chip.Chip
import com.oblera.iberica.evrezo.R

/** View binding of `activity_start_conversation.xml` (the first message to a seller), written by hand. */
class ActivityStartConversationBinding(
    private val rootView: LinearLayout,
    val toolbar: IncludeToolbarBinding,
    val scrollView: ScrollView,
    val image: ImageView,
    val adName: TextView,
    val sellerName: TextView,
    val progressIndicator: View,
    val message: EditText,
    val chipSelectedAttachments: Chip,
    val buttonAttachments: MaterialButton,
    val disclaimerContent: TextView,
    val buttonSend: MaterialButton,
) : ViewBinding {
    override fun getRoot(): LinearLayout = rootView

    companion object {
        fun inflate(inflater: LayoutInflater): ActivityStartConversationBinding {
            // With a null parent, the XML root's layout attributes are not applied here, and the
            // activity must hand getRoot() to setContentView itself.
            val root = inflater.inflate(R.layout.activity_start_conversation, null, false) as LinearLayout
            // The toolbar is read by R.id.toolbar and passed twice into one IncludeToolbarBinding,
            // so its root and its toolbar field are the same view.
            val toolbar = root.findViewById<MaterialToolbar>(R.id.toolbar)
            return ActivityStartConversationBinding(
                root,
                IncludeToolbarBinding(toolbar, toolbar),
                root.findViewById(R.id.scroll_view),
                root.findViewById(R.id.image),
                root.findViewById(R.id.ad_name),
                root.findViewById(R.id.seller_name),
                root.findViewById(R.id.progress_indicator),
                root.findViewById(R.id.message),
                root.findViewById(R.id.chip_selected_attachments),
                root.findViewById(R.id.button_attachments),
                root.findViewById(R.id.disclaimer_content),
                root.findViewById(R.id.button_send),
            )
        }
    }
}
