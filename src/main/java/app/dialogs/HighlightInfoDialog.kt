/*
 * Hilt-injected bottom sheet that shows a title and a message containing two tappable links, each
 * opening an intent from ExternalLinkIntentFactory and then dismissing the sheet. onCreateView
 * creates the binding. onViewCreated then builds a SpannableString, places the info link with
 * findRange and applyLinkSpan and the offer link by a manual index search, and turns on
 * LinkMovementMethod so the spans receive taps.
 */
package app.dialogs

import android.os.Bundle
import android.text.SpannableString
import android.text.Spanned
import android.text.method.LinkMovementMethod
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.oblera.iberica.evrezo.R

import app.links.HighlightInfoLink
import app.links.HighlightOfferLink
import app.dispatch3.FttvInfoBinding
import app.forms.ExternalLinkIntentFactory
import app.forms.OpenLinkClickListener
import com.google.android.material.bottomsheet.BottomSheetDialogFragment as BaseFragment
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import spans.applyLinkSpan
import spans.findRange

@AndroidEntryPoint
class HighlightInfoDialog : BaseFragment() {

    /**
     * Hilt injects this field when the fragment attaches, before onViewCreated reads it.
     */
    @Inject
    lateinit var urlViewIntentFactory: ExternalLinkIntentFactory

    private lateinit var binding: FttvInfoBinding

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FttvInfoBinding.inflate(
                inflater, container)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.title.text = getString(R.string.highlight_info_dialog_1_title)
        binding.content.run {
            val infoMessage = getString(R.string.highlight_info_dialog_1_content)
            val clickListener = OpenLinkClickListener(requireContext(), urlViewIntentFactory.createLinkIntent(HighlightInfoLink.highlightInfo)) { dismiss() }
            val infoWord = getString(R.string.highlight_info_dialog_1_more_info)
            val wordRange = infoMessage.findRange(infoWord)
            val spanInfoText = SpannableString(infoMessage)
            spanInfoText.applyLinkSpan(clickListener, wordRange)
            val offerWord = getString(R.string.highlight_info_dialog_1_more_info)
            // The offer link goes on the second occurrence of the word
            val start = infoMessage.indexOf(offerWord, 0)
            // The search starts one word length past the first match, so the first match is
            // skipped: with the word at 10 and length 4, the search resumes at 14, and end is the
            // start of the next occurrence or -1.
            val end = infoMessage.indexOf(offerWord, offerWord.length + start)
            val endIndex = offerWord.length + end
            val offerClickListener = OpenLinkClickListener(requireContext(), urlViewIntentFactory.createLinkIntent(HighlightOfferLink.highlightOffer)) { dismiss() }
            // Without a second occurrence end is -1, and no offer span is set.
            if (end > -1 && endIndex > -1) {
                spanInfoText.setSpan(offerClickListener, end, endIndex, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            }
            text = spanInfoText
        }
        // Without LinkMovementMethod the TextView would not pass taps to the link spans.
        binding.content.movementMethod = LinkMovementMethod.getInstance()
        binding.closeButton.setOnClickListener {
            dismiss()
        }
    }
}
