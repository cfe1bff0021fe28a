/*
 * Renders an ad's description as one styled text in which hidden contact parts can be revealed by
 * tapping. showDescription stores the ad on the presenter and passes it three reveal labels, and
 * the presenter answers through showDescriptionParts, setMaxLines and
 * setExpandDescriptionVisibility. The presenter holds this view only between attach and detach.
 */
package com.oblera.scm.evrezo.ui.ad.adview.description.view

import com.oblera.scm.evrezo.details.data.DescriptionType as ContentItem
import ad.details.ExpandableDescription
import ad.details.ExpandableDescription2
import com.oblera.scm.evrezo.details.data.PlainDescriptionPart as TextContentItem
import app.ads3.Ad
import android.content.Context
import android.graphics.Typeface
import android.text.Html
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.StyleSpan
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.ViewTreeObserver
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.res.ResourcesCompat
import com.oblera.iberica.evrezo.R
import com.oblera.iberica.evrezo.databinding.ViewAdDetailDescriptionBinding
import dagger.hilt.android.AndroidEntryPoint
import dagger.hilt.android.internal.managers.ViewComponentManager
import description.DescriptionViewInjector
import javax.inject.Inject
import app.forms.HighlightLinkMovementMethod
import app.ui.adview.ActionClickableSpan
import app.ui.util.setVisibleOrGone

@AndroidEntryPoint
class AdDetailDescriptionView(context: Context, attrs: AttributeSet?): ConstraintLayout(context, attrs, 0), ExpandableDescription {

  @Inject
  lateinit var presenter: ExpandableDescription2

  @JvmField val binding: ViewAdDetailDescriptionBinding

  init {
    // Hilt's generated base is not in the tree: the view component injects the view.
    if (!isInEditMode) (ViewComponentManager(this, false).generatedComponent() as DescriptionViewInjector).injectAdDetailDescriptionView(this)
    // Inflated with attachToParent true, so the layout's views become children of this
    // ConstraintLayout.
    binding = ViewAdDetailDescriptionBinding.inflate(LayoutInflater.from(context), this, true)
  }

  override fun onAttachedToWindow() {
    super.onAttachedToWindow()
    // Set on every attach; onDetachedFromWindow clears the link with detach() before the
    // superclass call.
    presenter.view = this
  }

  override fun onDetachedFromWindow() {
    presenter.detach()
    super.onDetachedFromWindow()
  }

  fun showDescription(ad: Ad) {
    // The ad is stored on the presenter first, and showDescription then builds the parts.
    presenter.ad = ad

    // Without a link movement method the TextView ignores taps on the reveal labels' clickable
    // spans.
    binding.description.movementMethod = HighlightLinkMovementMethod.getInstance()

    val revealEmail = context.getString(R.string.reveal_email)
    val revealLink = context.getString(R.string.reveal_link)
    val revealPhone = context.getString(R.string.reveal_phone)
    presenter.showDescription(revealEmail, revealLink, revealPhone)
  }

  override fun showDescriptionParts(descriptionParts: List<ContentItem>, ad: Ad) {
    val builder = SpannableStringBuilder()
    val color = ResourcesCompat.getColor(resources, R.color.accent_secondary, null)
    for (part in descriptionParts) {
      // Any part that is not plain text is a revealable one and is styled as a unit.
      if (part !is TextContentItem) {
        val partBuilder: SpannableStringBuilder
        if (part.isRevealed) {
          partBuilder = SpannableStringBuilder(part.text)
        } else {
          // hidden parts show a clickable reveal label instead of their text
          partBuilder = SpannableStringBuilder(part.placeholder)
          // The click passes the whole part list and the ad, so the presenter can rebuild the full
          // text after revealing this one.
          partBuilder.setSpan(
            ActionClickableSpan({ presenter.onRevealClicked(part, descriptionParts, ad) }, color),
            0, part.placeholder.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
          )
        }
        // Bold covers the whole part, whether it shows the revealed text or the placeholder.
        partBuilder.setSpan(StyleSpan(Typeface.BOLD), 0, partBuilder.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        builder.append(partBuilder)
        continue
      }
      val text = part.text
      // keep the part's leading space
      if (text.startsWith(" ")) {
        builder.append(" ")
      }
      // Plain parts may hold markup, so they are parsed as HTML in compact mode.
      builder.append(Html.fromHtml(text, Html.FROM_HTML_MODE_COMPACT))
    }
    binding.description.text = builder
    // Once any part is revealed, the expand controls stay hidden and no line count is measured.
    if (descriptionParts.any { it.isRevealed }) {
      setExpandDescriptionVisibility(false)
      return
    }
    // The listener removes itself, so the presenter gets the line count once after the next layout pass.
    binding.description.viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
      override fun onGlobalLayout() {
        binding.description.viewTreeObserver.removeOnGlobalLayoutListener(this)
        presenter.onDescriptionLaidOut(binding.description.lineCount)
      }
    })
  }

  override fun setExpandDescriptionVisibility(isVisible: Boolean) {
    // The overlay and the expand container are shown or removed together, and gone frees their
    // layout space.
    binding.descriptionOverlay.setVisibleOrGone(isVisible)
    binding.expandDescriptionContainer.setVisibleOrGone(isVisible)
  }

  override fun setMaxLines(maxLines: Int) {
    binding.description.maxLines = maxLines
  }
}
