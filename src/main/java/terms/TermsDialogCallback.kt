/*
 * Handles results for the terms dialog, with kind, fixed at construction, choosing the branch.
 * Kind 0 receives the loaded terms: if they are already accepted the dialog's onDone runs,
 * otherwise it builds and shows a non-cancelable alert whose text replaces tagged placeholders
 * with clickable link names. Kind 1 only runs onDone. Kind 2 hides the filler, shows a success
 * toast, dismisses the alert and runs onDone. Any other kind treats the value as an error and
 * shows a toast. The dialog is read from the model each time, and each step is skipped while it is
 * null.
 */
package terms

import android.text.Spannable
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.method.LinkMovementMethod
import android.view.LayoutInflater
import androidx.appcompat.app.AppCompatActivity
import androidx.constraintlayout.widget.ConstraintLayout
import app.clicks.OnClickDispatcher
import com.google.android.material.button.MaterialButton
import com.google.android.material.textview.MaterialTextView
import com.oblera.iberica.evrezo.R
import com.oblera.scm.evrezo.ui.terms.view.TermsDialog
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import legal.Terms
import termsview.LinkSpan
import app.events.Utils

/**
 * The value must match kind: Terms for 0, and a Throwable for any kind other than 0, 1 and 2.
 */
class TermsDialogCallback (private val model: TermsDialogModel, private val kind : Int): (Any?) -> Unit {
    override fun invoke(value: Any?) {
        when (kind) {
            0 -> {
                val terms = value as Terms
                if (terms.hasAcceptedTerms) {
                    (model.a as TermsDialog?)?.onDone?.invoke()
                } else {
                    val dialog = model.a as TermsDialog?
                    if (dialog != null) {
                        val root = LayoutInflater.from(dialog.context)
                            .inflate(R.layout.view_terms_dialog, null, false)
                        // missingId tracks the lookup that is pending, so the exception below
                        // names the first required view that was not found.
                        var missingId = R.id.okButton
                        val okButton: MaterialButton? = Utils.findDescendantView(root, R.id.okButton) as MaterialButton?
                        if (okButton != null) {
                            missingId = R.id.termsText
                            val termsText: MaterialTextView? = Utils.findDescendantView(root, R.id.termsText) as MaterialTextView?
                            if (termsText != null) {
                                val layout = root as ConstraintLayout
                                okButton.setOnClickListener(OnClickDispatcher(11, dialog))
                                // LinkMovementMethod is what lets the LinkSpan regions in the text
                                // respond to taps.
                                termsText.movementMethod = LinkMovementMethod.getInstance()
                                val activity = dialog.activityContext as AppCompatActivity
                                var finalText = terms.termsText
                                val spannable = SpannableStringBuilder(finalText)
                                // wrap links with a spannable and replace the tag in text
                                terms.links.forEach { link ->
                                    val originalTag = "<${link.tag}>"
                                    val replacement = link.name
                                    // Each pass replaces one occurrence of the tag. finalText is
                                    // kept in step with the builder, so indexOf returns positions
                                    // that match the spannable's current contents. Example: in
                                    // "Read <tos> now" with name "Terms of Use", the tag spans 5
                                    // to 10, and the link span covers 5 to 17.
                                    while (finalText.contains(originalTag)) {
                                        val indexInOriginalText = finalText.indexOf(originalTag)
                                        val endIndexInOriginalText = indexInOriginalText + originalTag.length
                                        val endIndex = indexInOriginalText + replacement.length
                                        finalText = finalText.replaceFirst(originalTag.toRegex(), replacement)
                                        spannable.replace(indexInOriginalText, endIndexInOriginalText, replacement)
                                        // SPAN_EXCLUSIVE_EXCLUSIVE keeps text inserted at either
                                        // edge of the link name out of the link.
                                        spannable.setSpan(
                                            LinkSpan(0, link.url, activity),
                                            indexInOriginalText,
                                            endIndex,
                                            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                                        )
                                    }
                                }
                                termsText.text = SpannableString.valueOf(spannable)
                                // The alert is kept in dialog.helper so the kind 2 branch can
                                // dismiss it after acceptance.
                                dialog.helper = MaterialAlertDialogBuilder(dialog.context, 0).apply {
                                    setTitle(R.string.terms_dialog_title)
                                    setView(layout)
                                    // Not cancelable, so back presses and taps outside the alert
                                    // do not close it.
                                    setCancelable(false)
                                }.create()
                                dialog.helper?.show()
                                // Returning here skips the exception below, which is reached only
                                // when a view lookup returned null.
                                return
                            }
                        }
                        val resourceName = root.resources.getResourceName(missingId)
                        throw NullPointerException("Missing required view with ID: " + resourceName)
                    }
                }
            }
            1 -> {
                (model.a as TermsDialog?)?.onDone?.invoke()
            }
            2 -> {
                (model.a as TermsDialog?)?.filler?.hide()
                (model.a as TermsDialog?)?.let { v ->
                    Utils.showShortToast(v.context, v.context.getString(R.string.terms_successful_accept))
                }
                (model.a as TermsDialog?)?.helper?.dismiss()
                (model.a as TermsDialog?)?.onDone?.invoke()
            }
            else -> {
                // If the throwable has no message, the toast falls back to a generic failure
                // string.
                val error = value as Throwable
                (model.a as TermsDialog?)?.filler?.hide()
                (model.a as TermsDialog?)?.let { v ->
                    Utils.showShortToast(v.context, error.message ?: v.context.getString(R.string.terms_unsuccessful_accept))
                }
            }
        }
    }
}
