/*
 * Draws the ad detail screen's checkout info card as Compose content; kind selects either the bare
 * card or the card inside the app theme. The click handler is stored in the composer's remembered
 * slot. Recomposition therefore reuses the same handler until the activity instance changes.
 */
package ad.detail.view

import androidx.compose.runtime.Composer
import app.util.AppUtils as InfoCards
import com.oblera.iberica.evrezo.R
import com.oblera.scm.evrezo.ui.ad.adview.view.AdDetailActivity
import app.ui.util.ViewUtils2 as CommonExtensions
import app.chat.ui4.AttachmentUi as AppTheme

/**
 * Kind 0 draws the checkout info card, any other kind draws kind 0 inside the app theme.
 */
public class AdViewCheckoutContent
         public constructor(public val `activity`: AdDetailActivity, public val kind: Int) :
        Function2<Any?, Any?, Any?> {
          public override fun invoke(p00: Any?, p01: Any?): Any {
            val composer = p00 as Composer
            val changed = p01 as Int
            when (kind) {
              0 -> {
                // When the low two bits of changed equal 2, the caller reports unchanged inputs
                // and the composer may skip. In that case skipToGroupEnd keeps its slot table
                // aligned without drawing anything.
                if (composer.shouldExecute((changed and 3) != 2, changed and 1)) {
                  val title = this.`activity`.getString(R.string.ad_view_checkout_info_title)
                  val body = this.`activity`.getString(R.string.ad_view_checkout_info_body)
                  val boldParts = CommonExtensions.singletonList(
                      this.`activity`.getString(R.string.ad_view_checkout_info_body_bold))
                  val activityChanged = composer.changedInstance(this.`activity`)
                  // remembered click handler, recreated when the activity changes
                  var onClick = composer.rememberedValue()
                  if (activityChanged || onClick === Composer.Empty) {
                    // The remembered handler is AdDetailActions kind 0, so tapping the card opens
                    // the buyer protection info link.
                    onClick = AdDetailActions(this.`activity`, 0)
                    composer.updateRememberedValue(onClick)
                  }
                  @Suppress("UNCHECKED_CAST")
                  InfoCards.checkoutInfoCard(title, body, boldParts, onClick as Function0<Unit>, composer, 0, 0)
                } else {
                  composer.skipToGroupEnd()
                }
              }
              else -> {
                if (composer.shouldExecute((changed and 3) != 2, changed and 1)) {
                  // Kind 1 passes a new kind-0 instance through x1.d_2.d into appTheme, so the
                  // same card is drawn inside that theme.
                  AppTheme.appTheme(48, composer,
                      x1.d_2.d(116915404, composer, AdViewCheckoutContent(this.`activity`, 0)), false)
                } else {
                  composer.skipToGroupEnd()
                }
              }
            }
            return Unit
          }
        }
