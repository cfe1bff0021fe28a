/*
 * Inflates the profile picture screen's layout with no parent and holds typed references to its
 * views. The toolbar view is found once and passed as both fields of an IncludeToolbarBinding. The
 * info box's included view is bound through InfoBoxBinding.bind.
 */
package com.oblera.iberica.evrezo.databinding

import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBinding
import com.google.android.material.appbar.MaterialToolbar
import com.google.android.material.button.MaterialButton
import com.google.android.material.imageview.ShapeableImageView
import com.google.android.material.progressindicator.LinearProgressIndicator
import com.oblera.iberica.evrezo.R
import ui.binding.InfoBoxBinding

/**
 * View binding of `activity_account_picture_change.xml` (the profile picture screen), written by
 * hand. Its presenter calls the delete button [submit]: it is enabled only while there is a picture.
 */
class ActivityAccountPictureChangeBinding(
    private val rootView: ConstraintLayout,
    val toolbar: IncludeToolbarBinding,
    val progressIndicator: LinearProgressIndicator,
    val avatar: ShapeableImageView,
    val validImageFormatsInfoBox: InfoBoxBinding,
    val buttonUpload: MaterialButton,
    val buttonDelete: MaterialButton,
    val buttonDone: MaterialButton,
) : ViewBinding {
    override fun getRoot(): ConstraintLayout = rootView

    /**
     * This is a second name for buttonDelete, not a separate view: both return the same
     * MaterialButton, so enabling or disabling either one changes the same button.
     */
    val submit: MaterialButton
        get() = buttonDelete

    companion object {
        fun inflate(inflater: LayoutInflater): ActivityAccountPictureChangeBinding {
            // With a null parent and attachToRoot false, the caller must attach the root itself.
            // The cast throws ClassCastException if the layout's root is not a ConstraintLayout.
            val root = inflater.inflate(R.layout.activity_account_picture_change, null, false) as ConstraintLayout
            val toolbar = root.findViewById<MaterialToolbar>(R.id.toolbar)
            return ActivityAccountPictureChangeBinding(
                root,
                IncludeToolbarBinding(toolbar, toolbar),
                root.findViewById(R.id.progress_indicator),
                root.findViewById(R.id.avatar),
                InfoBoxBinding.bind(root.findViewById(R.id.validImageFormatsInfoBox)),
                root.findViewById(R.id.buttonUpload),
                root.findViewById(R.id.buttonDelete),
                root.findViewById(R.id.buttonDone),
            )
        }
    }
}
