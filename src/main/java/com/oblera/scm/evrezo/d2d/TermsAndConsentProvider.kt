/*
 * Puts terms, privacy and consent sentences into TextViews and makes their link parts clickable.
 * Most methods read a full string and its link part from resources and get an Intent for a
 * LinkEntry from the injected urlViewIntentFactory. They hand both to setLinkSpan, which spans the
 * part through setSpan, assigns the text and installs LinkMovementMethod. The provider methods
 * pick the LinkEntry from a BoxProviderLegacy object and format its label into the sentence, so
 * the label is both shown and linked. setSpannableTermsString instead builds its Intent only when
 * the span is clicked.
 */
package com.oblera.scm.evrezo.d2d

import android.content.Context
import android.content.Intent
import android.text.Spannable
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.view.View
import android.widget.TextView
import com.oblera.scm.evrezo.utils.Utils as DisclaimerFormatter
import app.forms.ErrorLogger
import app.forms.ExternalLinkIntentFactory
import app.forms.OpenLinkClickListener
import app.links.PlatformPrivacyLink.platformPrivacy as PrivacyLink
import app.links.PlatformUserPolicyLink.platformUserPolicy as UserPolicyLink
import app.links.FoxpostInfoLink
import app.links.FoxpostPrivacyLink
import app.links.FoxpostTermsLink
import app.links.GlsInfoLink
import app.links.GlsPrivacyLink
import app.links.GlsTermsLink
import app.links.LinkEntry
import app.links.MplPrivacyLink
import app.links.MplTermsLink
import com.oblera.iberica.evrezo.R
import com.google.android.material.color.MaterialColors
import app.ui.callbacks.ChatUiHelper

/**
 * urlViewIntentFactory turns each LinkEntry into the Intent that its span opens; the class holds
 * no other state.
 */
class TermsAndConsentProvider(
    private val urlViewIntentFactory: ExternalLinkIntentFactory
) {

    /**
     * Span used only by setSpannableTermsString. With a null context, clicks do nothing and the
     * drawn text keeps the TextPaint's own settings.
     */
    private fun getUrlViewClickableSpan(context: Context?, title: String, url: String): ClickableSpan = object : ClickableSpan() {
        override fun onClick(widget: View) {
            if (context != null) {
                // Builds its own factory from the captured context at click time instead of using
                // urlViewIntentFactory; a null Intent starts nothing.
                val intent: Intent? = ExternalLinkIntentFactory(context, ErrorLogger()).createUrlIntent(url, title)
                intent?.let { context.startActivity(it) }
            }
        }

        // MaterialColors returns the theme's colorSecondary, or the accent_secondary color when
        // the attribute does not resolve.
        override fun updateDrawState(ds: TextPaint) {
            if (context != null) {
                // Bold without underline, colored from colorSecondary and
                // accent_secondary.
                ds.color = MaterialColors.getColor(context, R.attr.colorSecondary, context.resources.getColor(R.color.accent_secondary, null))
                ds.isUnderlineText = false
                ds.isFakeBoldText = true
            }
        }
    }

    /**
     * Same steps as setLinkSpan, written out by hand: the policy checkbox description, with its
     * link part opening the platform user policy.
     */
    fun setEmailPrivacyPolicy(context: Context, textView: TextView) {
        val linkText = context.getString(R.string.b2b_email_screen_form_privacy_policy_checkbox_description_link)
        val checkboxpolicy = context.getString(R.string.b2b_email_screen_form_privacy_policy_checkbox_description)
        val ssb = SpannableString(checkboxpolicy)
        val emailUserPolicyUrl = urlViewIntentFactory.createLinkIntent(UserPolicyLink)
        setSpan(context, emailUserPolicyUrl, linkText, checkboxpolicy, ssb)
        textView.text = ssb
        textView.movementMethod = LinkMovementMethod.getInstance()
    }

    /**
     * Spans first and then sets the text, so the TextView receives the spannable with the link
     * already on it. externalIntent may be null and is passed to OpenLinkClickListener as is.
     */
    fun setLinkSpan(
        context: Context,
        externalIntent: Intent?,
        linkText: String,
        fullText: String,
        spannable: SpannableString,
        textView: TextView
    ) {
        setSpan(context, externalIntent, linkText, fullText, spannable)
        textView.text = spannable
        // LinkMovementMethod is what makes the TextView route taps to the clickable spans in its
        // text.
        textView.movementMethod = LinkMovementMethod.getInstance()
    }

    /**
     * Newsletter subscription description, whose clickable part opens the platform privacy notice.
     */
    fun setNewsLetterSubscriptionText(context: Context, textView: TextView) {
        val linkString = context.getString(R.string.privacy_subscription_clickable_part)
        val fullString = context.getString(R.string.privacy_subscription_description)
        val ss = SpannableString(fullString)
        val newsletterPrivacyUrl = urlViewIntentFactory.createLinkIntent(PrivacyLink)
        setLinkSpan(context, newsletterPrivacyUrl, linkString, fullString, ss, textView)
    }

    /**
     * Same link target as the newsletter text, but for the push description, and it spans inline
     * instead of going through setLinkSpan.
     */
    fun setPushNotificationDescriptionText(context: Context, textView: TextView) {
        val linkPart = context.getString(R.string.gdpr_terms_clickable)
        val fullString = context.getString(R.string.push_description)
        val ss = SpannableString(fullString)
        val pushPrivacyUrl = urlViewIntentFactory.createLinkIntent(PrivacyLink)
        setSpan(context, pushPrivacyUrl, linkPart, fullString, ss)
        textView.text = ss
        textView.movementMethod = LinkMovementMethod.getInstance()
    }

    fun setRegistrationTermsAcceptSectionText(context: Context, textView: TextView) {
        val userTerms = context.getString(R.string.registration_terms_user_part)
        val gdprTerms = context.getString(R.string.registration_terms_gdpr_part)
        // Both parts are formatted into registration_terms, so each of them is present in
        // fullString before it is searched for.
        val fullString = context.getString(R.string.registration_terms, userTerms, gdprTerms)
        val ss = SpannableString(fullString)
        var spanUrl = urlViewIntentFactory.createLinkIntent(UserPolicyLink)
        setLinkSpan(context, spanUrl, context.getString(R.string.registration_terms_user_part), fullString, ss, textView)
        // The second span goes on the same ss. The next setLinkSpan call assigns the text again
        // after both spans exist, so the final text carries both links.
        spanUrl = urlViewIntentFactory.createLinkIntent(PrivacyLink)
        setLinkSpan(context, spanUrl, context.getString(R.string.registration_terms_gdpr_part), fullString, ss, textView)
    }

    /**
     * Range lookup and span application are left to ChatUiHelper. The Intent is created before the
     * span and stays fixed in the listener; it is not rebuilt per click.
     */
    fun setSpan(context: Context, externalIntent: Intent?, linkText: String, fullText: String, spannable: SpannableString) {
        val onClickListener = OpenLinkClickListener(context, externalIntent, null)
        val range = ChatUiHelper.findRange(fullText, linkText)
        ChatUiHelper.applySpan(spannable, onClickListener, range)
    }

    /**
     * Adds the link span only, so the caller must set the text and a movement method on its
     * TextView.
     */
    fun setSpannableTermsString(
        context: Context?,
        fullSpannable: SpannableString,
        text: String,
        title: String,
        url: String
    ) {
        val componentClickableSpan: ClickableSpan = getUrlViewClickableSpan(context, title, url)
        val fullStringValue = fullSpannable.toString()
        // Only the first occurrence is linked. For example, in "Read the Terms" with text "Terms",
        // start is 9 and end is 14. The text must occur in the spannable: indexOf gives -1
        // otherwise, and setSpan rejects a negative start.
        val termTitleStartIndex = fullStringValue.indexOf(text)
        val termTitleEndIndex = termTitleStartIndex + text.length
        fullSpannable.setSpan(
            componentClickableSpan,
            termTitleStartIndex,
            termTitleEndIndex,
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )
    }


    /**
     * Colors the first occurrence of email in fullText with accent_secondary. It then passes the
     * same builder and email to setHighlightedWordsInText before showing it. If email is absent,
     * no color span is added.
     */
    fun setTextWithEmail(context: Context, email: String, fullText: String, textView: TextView) {
        val spannableStringBuilder = SpannableStringBuilder(fullText)
        for (s in listOf(email)) {
            val index = fullText.indexOf(s)
            if (index >= 0) {
                spannableStringBuilder.setSpan(
                    ForegroundColorSpan(context.getColor(R.color.accent_secondary)),
                    index, index + s.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                )
            }
        }
        DisclaimerFormatter.setHighlightedWordsInText(fullText, spannableStringBuilder, listOf(email))
        textView.text = spannableStringBuilder
    }

    /** The d2d terms sentence, naming the carrier's terms as a link (the platform's policy without a carrier). */
    fun setD2DTermsText(provider: BoxProviderLegacy, context: Context, textView: TextView) {
        // Gls, FoxPost and MPL each get their own terms link; NoProvider and any other object fall
        // back to the platform user policy.
        val link = when (provider) {
            Gls -> GlsTermsLink.glsTerms
            FoxPost -> FoxpostTermsLink.foxpostTerms
            MPL -> MplTermsLink.mplTerms
            else -> UserPolicyLink
        }
        // link.label is formatted into the sentence and then spanned by setLinkText, so the
        // visible word and the linked range match.
        setLinkText(context, textView, link, context.getString(R.string.d2d_terms_text, link.label))
    }

    /** The order's consent sentence, naming the carrier's privacy notice as a link. */
    fun setD2DOrderConsentText(provider: BoxProviderLegacy, context: Context, textView: TextView) {
        // Hdt has no branch here, so setHDTInsertConsentText links the platform privacy notice,
        // the same as NoProvider.
        val link = when (provider) {
            Gls -> GlsPrivacyLink.glsPrivacy
            FoxPost -> FoxpostPrivacyLink.foxpostPrivacy
            MPL -> MplPrivacyLink.mplPrivacy
            else -> PrivacyLink
        }
        setLinkText(context, textView, link, context.getString(R.string.d2d_order_consent_text, link.label))
    }

    /** The buyer's consent under the delivery providers to choose from: no carrier is chosen yet, so the platform's privacy notice. */
    fun setBuyersideProviderSelectionConsentText(context: Context, textView: TextView) =
        setD2DOrderConsentText(NoProvider, context, textView)

    /** The buyer-edit info text with the carrier's name linked to its shipping help page. */
    fun setBuyerEditGlsInfoText(context: Context, textView: TextView, text: String) =
        setLinkText(context, textView, GlsInfoLink.glsInfo, text)

    /**
     * FoxPost counterpart of the method above: setSpan searches the given text for the
     * FoxpostInfoLink label, and the span goes on that label.
     */
    fun setBuyerEditFoxpostInfoText(context: Context, textView: TextView, text: String) =
        setLinkText(context, textView, FoxpostInfoLink.foxpostInfo, text)

    /** The seller's consent (the buyer's edit of an insert's delivery) to hand the data to GLS/FoxPost. */
    fun setGLSInsertConsentText(context: Context, textView: TextView) = setD2DOrderConsentText(Gls, context, textView)

    /**
     * Goes through the FoxPost branch of setD2DOrderConsentText, so the FoxpostPrivacyLink is the
     * one linked.
     */
    fun setFoxPostInsertConsentText(context: Context, textView: TextView) = setD2DOrderConsentText(FoxPost, context, textView)

    /** The insert form's HDT consent, as its GLS and Foxpost insert consents are. */
    fun setHDTInsertConsentText(context: Context, textView: TextView) = setD2DOrderConsentText(Hdt, context, textView)

    /** The insert form's consent to the platform's user terms and privacy notice (the registration's wording and links). */
    fun setDefaultUserConsentText(context: Context, textView: TextView) = setRegistrationTermsAcceptSectionText(context, textView)

    /** The insert form's Foxpost note (as the ad page words it), its link part opening Foxpost's information page. */
    fun setFoxPostInsertDescriptionText(context: Context, textView: TextView) {
        val linkText = context.getString(R.string.foxpost_description_link_text)
        // linkText is formatted into the sentence before it is searched for there.
        val fullText = context.getString(R.string.foxpost_description_text, linkText)
        setLinkSpan(context, urlViewIntentFactory.createLinkIntent(FoxpostInfoLink.foxpostInfo), linkText, fullText, SpannableString(fullText), textView)
    }

    /** The description under the insert form's VIN field. */
    fun setVinDescriptionText(context: Context, textView: TextView) {
        // Plain text: no span and no movement method are set here.
        textView.text = context.getString(R.string.vin_description_text)
    }

    /**
     * Makes a new SpannableString on each call; the link's label is the part that is searched for
     * and spanned.
     */
    private fun setLinkText(context: Context, textView: TextView, link: LinkEntry, fullText: String) =
        setLinkSpan(context, urlViewIntentFactory.createLinkIntent(link), link.label, fullText, SpannableString(fullText), textView)
}
