/*
 * Shows privacy alerts and tips as bulleted text in a bottom sheet. onCreateView inflates the
 * binding and hands the fragment to the injected presenter, which is released again by
 * presenter.g() in onDestroyView. onViewCreated then fills each text view, either through
 * applyBoldPhrases (bullet plus bold chosen occurrences of phrases) or through buildClickableText
 * (bullet plus an optional UrlClickableSpan over one phrase). Link taps reach UrlClickableSpan,
 * which builds its intent through this dialog's urlViewIntentFactory.
 */
package ui.vendor

import android.graphics.Typeface
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.style.BulletSpan
import android.text.style.StyleSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.dispatch3.FragmentBinding
import app.forms.ExternalLinkIntentFactory
import app.forms.HighlightLinkMovementMethod
import com.google.android.material.bottomsheet.BottomSheetDialogFragment as BaseFragment
import checkboxes.CheckedChangeListener
import app.ui.click.ManageAdActionClickListener
import app.ui.deletereason.DeleteReasonDependencies
import com.oblera.iberica.evrezo.R
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

@AndroidEntryPoint
class PrivacyTipsDialog : BaseFragment() {

    @Inject
    internal lateinit var presenter: DeleteReasonDependencies

    /**
     * UrlClickableSpan reads this when a link is tapped, so injection must have happened before
     * any tap.
     */
    @Inject
    internal lateinit var urlViewIntentFactory: ExternalLinkIntentFactory

    /**
     * Assigned in onCreateView; reading it before then throws
     * UninitializedPropertyAccessException.
     */
    lateinit var binding: FragmentBinding

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.firstPrivacyAlertMessage.text = applyBoldPhrases(getString(R.string.first_privacy_alert),Pair(getString(R.string.first_privacy_alert_first_bold_phrase), 1))
        binding.secondPrivacyAlertMessage.text = applyBoldPhrases(getString(R.string.second_privacy_alert),
            Pair(getString(R.string.second_privacy_alert_first_bold_phrase), 1),
            Pair(getString(R.string.second_privacy_alert_second_bold_phrase), 1))
        binding.thirdPrivacyAlertMessage.text = applyBoldPhrases(getString(R.string.third_privacy_alert),
            Pair(getString(R.string.third_privacy_alert_bold_phrase), 1),
            Pair(getString(R.string.third_privacy_alert_second_bold_phrase), 1))
        binding.fourthPrivacyAlertMessage.text = applyBoldPhrases(getString(R.string.fourth_privacy_alert),
            Pair(getString(R.string.fourth_privacy_alert_first_bold_phrase), 1),
            Pair(getString(R.string.fourth_privacy_alert_second_bold_phrase), 1),
            Pair(getString(R.string.fourth_privacy_alert_third_bold_phrase), 1))
        binding.fifthPrivacyAlertMessage.text = applyBoldPhrases(getString(R.string.fifth_privacy_alert))
        // A second value of 2 bolds only the second occurrence of that phrase and leaves the first
        // plain.
        binding.sixthPrivacyAlertMessage.text = applyBoldPhrases(getString(R.string.sixth_privacy_alert),
            Pair(getString(R.string.sixth_privacy_alert_first_bold_phrase), 1),
            Pair(getString(R.string.sixth_privacy_alert_second_bold_phrase), 2))

        binding.firstPrivacyTip.movementMethod = HighlightLinkMovementMethod.getInstance()
        binding.firstPrivacyTip.text = buildClickableText(this,getString(R.string.first_privacy_tip))
        binding.secondPrivacyTip.text = buildClickableText(this,getString(R.string.second_privacy_tip))
        binding.thirdPrivacyTip.text = buildClickableText(this,getString(R.string.third_privacy_tip))
        binding.forthPrivacyTip.text = buildClickableText(this,getString(R.string.forth_privacy_tip))
        binding.fifthPrivacyTip.movementMethod = HighlightLinkMovementMethod.getInstance()
        // By position, the URL string becomes linkText and so the span's url, the customer-service
        // string becomes its extra, and the span covers the first occurrence of the clickable
        // phrase.
        binding.fifthPrivacyTip.text = buildClickableText(this,
            getString(R.string.fifth_privacy_tip),
            getString(R.string.contact_customer_service_url),
            requireContext().getString(R.string.customer_service),
            getString(R.string.contact_clickable_phrase))

        binding.closeButton.setOnClickListener(ManageAdActionClickListener(25,this))

        binding.dontShowAgainCheckBox.setOnCheckedChangeListener(CheckedChangeListener(7,this))
    }

    /**
     * Arguments are gap width, colour and bullet radius, with the dimensions converted to whole
     * pixels.
     */
    private fun createBulletSpan() = BulletSpan(
        resources.getDimension(R.dimen.place_holder_8).toInt(),
        requireContext().getColor(R.color.text_primary),
        resources.getDimension(R.dimen.place_holder_2).toInt())

    // Each pair holds a phrase and the occurrence of it that is set in bold
    private fun applyBoldPhrases(text:String,vararg boldPhrases: Pair<String, Int>):SpannableString{
        val spannableStringPrivacyTips = SpannableString(text).apply {
            // The bullet covers the whole text, so every line of the string is drawn as one
            // bulleted item.
            setSpan(createBulletSpan(), 0, this.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
        boldPhrases.forEach { boldPhrase ->
            val boldPhraseToFind = boldPhrase.first
            // Despite its name, this is the 1-based occurrence to bold, not a count of phrases to
            // bold.
            val numberOfBoldPhrases = boldPhrase.second
            var startOfBoldPhrase = -1
            var endOfBoldPhrase = -1
            var occurrenceCount = 0
            var searchStartIndex = 0

            // Each pass resumes after the previous match, so occurrences never overlap; for text
            // "a b a", phrase "a" and 2, matches are 0 then 4 and the bold span is 4..5.
            while (occurrenceCount < numberOfBoldPhrases) {
                startOfBoldPhrase = spannableStringPrivacyTips.toString().indexOf(boldPhraseToFind, searchStartIndex)
                // With fewer occurrences than requested the loop stops early and the count check
                // below skips bolding; a value of 0 or less never enters the loop, so start stays
                // -1.
                if (startOfBoldPhrase == -1) break
                endOfBoldPhrase = startOfBoldPhrase + boldPhraseToFind.length
                searchStartIndex = endOfBoldPhrase
                occurrenceCount++
            }

            if (startOfBoldPhrase != -1 && endOfBoldPhrase != -1 && occurrenceCount == numberOfBoldPhrases) {
                spannableStringPrivacyTips.setSpan(StyleSpan(Typeface.BOLD), startOfBoldPhrase, endOfBoldPhrase, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            }
        }
        // A call with no pairs, as for the fifth alert, yields only the bulleted text.
        return spannableStringPrivacyTips
    }

    private fun buildClickableText(fragment: PrivacyTipsDialog, text:String, linkText: String?=null, urlToOpen: String? = null, phrase: String?=null):SpannableString{
        val spannableStringPrivacyTips = SpannableString(text).apply {
            setSpan(createBulletSpan(), 0, this.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            if (linkText != null) {
                val clickableSpan = UrlClickableSpan(fragment,linkText,urlToOpen)
                // When linkText is given, phrase must be non-null and occur in text: null throws
                // here, and a missing phrase gives -1, which setSpan rejects.
                val startOfLink = this.toString().indexOf(phrase!!)
                setSpan(clickableSpan, startOfLink, startOfLink + phrase.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            }
        }
        return spannableStringPrivacyTips
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        binding = FragmentBinding.inflate(inflater,container,false)
        // Paired with presenter.g() in onDestroyView, so the presenter holds this fragment only
        // while its view exists.
        presenter.a = this
        return binding.root
    }

    override fun onDestroyView() {
        presenter.g()
        super.onDestroyView()
    }
}
