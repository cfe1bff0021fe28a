/*
 * Builds the privacy tips sheet's binding: inflate creates the layout, finds the close button, six
 * alert messages, five tips and the don't-show-again checkbox by id, and passes them with the root
 * to the constructor. Screens then reach the views through the named properties and getRoot, which
 * returns the inflated layout.
 */
package app.dispatch3

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.viewbinding.ViewBinding
import com.google.android.material.button.MaterialButton
import com.google.android.material.checkbox.MaterialCheckBox
import com.google.android.material.textview.MaterialTextView
import com.oblera.iberica.evrezo.R

/** View binding of `fragment_privacy_tips.xml` (the seller block's privacy tips sheet), written by hand. */
class FragmentBinding(
    private val rootView: View,
    val closeButton: MaterialButton,
    val firstPrivacyAlertMessage: MaterialTextView,
    val secondPrivacyAlertMessage: MaterialTextView,
    val thirdPrivacyAlertMessage: MaterialTextView,
    val fourthPrivacyAlertMessage: MaterialTextView,
    val fifthPrivacyAlertMessage: MaterialTextView,
    val sixthPrivacyAlertMessage: MaterialTextView,
    val firstPrivacyTip: MaterialTextView,
    val secondPrivacyTip: MaterialTextView,
    val thirdPrivacyTip: MaterialTextView,
    val forthPrivacyTip: MaterialTextView,
    val fifthPrivacyTip: MaterialTextView,
    val dontShowAgainCheckBox: MaterialCheckBox,
) : ViewBinding {
    /**
     * Returns the layout's own top view, not the parent that it may have been added to.
     */
    override fun getRoot(): View = rootView

    companion object {
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): FragmentBinding {
            // Inflating with attachToParent false returns the layout's own root, so the lookups
            // below search only this sheet. Attaching during inflation would return the parent
            // instead.
            val root = inflater.inflate(R.layout.fragment_privacy_tips, parent, false)
            // With a null parent, a request to attach is dropped, because the safe call skips
            // addView.
            if (attachToParent) parent?.addView(root)
            // The arguments are positional, so their order must match the constructor's parameters
            // exactly.
            return FragmentBinding(
                root,
                root.findViewById(R.id.closeButton),
                root.findViewById(R.id.firstPrivacyAlertMessage),
                root.findViewById(R.id.secondPrivacyAlertMessage),
                root.findViewById(R.id.thirdPrivacyAlertMessage),
                root.findViewById(R.id.fourthPrivacyAlertMessage),
                root.findViewById(R.id.fifthPrivacyAlertMessage),
                root.findViewById(R.id.sixthPrivacyAlertMessage),
                root.findViewById(R.id.firstPrivacyTip),
                root.findViewById(R.id.secondPrivacyTip),
                root.findViewById(R.id.thirdPrivacyTip),
                root.findViewById(R.id.forthPrivacyTip),
                root.findViewById(R.id.fifthPrivacyTip),
                root.findViewById(R.id.dontShowAgainCheckBox),
            )
        }
    }
}
