/*
 * Shows the outcome of a shop status renewal as a dialog whose message and button colour depend on
 * the success flag. onCreateView inflates the layout, checks that the required views exist and
 * builds the binding; onViewCreated then uses that binding to set the text, the tint and the
 * dismiss actions. Both the close icon and the OK button just dismiss the dialog.
 */
package app.account2

import android.content.res.ColorStateList
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.ViewCompat
import home.HomeBinding
import com.google.android.material.button.MaterialButton
import com.google.android.material.textview.MaterialTextView
import com.oblera.iberica.evrezo.R
import androidx.fragment.app.DialogFragment as BaseDialogFragment
import views.ViewFinder as Utils

/**
 * The flag is taken through the constructor and read in onViewCreated.
 */
class ShopStatusRenewalDialog(val success: Boolean) : BaseDialogFragment() {
    /**
     * Set in onCreateView, so it must not be read before that call has returned.
     */
    lateinit var binding: HomeBinding

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view = inflater.inflate(R.layout.fragment_shop_status_renewal_result_dialog, container, false)
        // Tracks which required view is being looked up, for the error message
        var missingId = R.id.buttonOkay
        // Views are checked in a fixed order, OK button, close button, content, title; the first
        // one not found ends the checks.
        val buttonOkay = Utils.findChildViewById(view, R.id.buttonOkay) as MaterialButton?
        if (buttonOkay != null) {
            missingId = R.id.closeButton
            val closeButton = Utils.findChildViewById(view, R.id.closeButton) as ImageView?
            if (closeButton != null) {
                missingId = R.id.content
                val content = Utils.findChildViewById(view, R.id.content) as MaterialTextView?
                if (content != null) {
                    missingId = R.id.title
                    // The title must exist but is not kept in the binding.
                    if (Utils.findChildViewById(view, R.id.title) as MaterialTextView? != null) {
                        val root = view as ConstraintLayout
                        binding = HomeBinding(root, buttonOkay, closeButton, content, 12)
                        return root
                    }
                }
            }
        }
        // The message names the first missing view, e.g. a layout lacking the close button reports
        // closeButton's resource name.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        with(binding) {
            (content as TextView).text = if (success) getString(R.string.shop_status_renewal_dialog_success) else getString(R.string.shop_status_renewal_dialog_failure)
            // Success uses the success colour and failure the error colour; the same choice picks
            // the message text above.
            val colorResId = if (success) R.color.success_main else R.color.error_main
            // The tint list has one entry, for the enabled state.
            ViewCompat.setBackgroundTintList(buttonOkay as MaterialButton, ColorStateList(arrayOf(intArrayOf(android.R.attr.state_enabled)), intArrayOf(requireContext().getColor(colorResId))))
            (closeButton as ImageView).setOnClickListener { dismiss() }
            (buttonOkay as MaterialButton).setOnClickListener { dismiss() }
        }
    }
}
