/*
 * Reacts to promotion form events for PromotionFormPresenter, choosing its branch by kind. Kind 0
 * reloads promotions when the category field gets a numeric value. Kind 1 stores the first loaded
 * promotion as the presenter's selection and fills the InsertAdPromotionFormView with it. Other
 * kinds, and kind 1 with no promotion, hide the error and reset the promotion field through
 * trackPromotionShown.
 */
package promotion.form

import android.text.Html
import app.form2.FieldChangeEvent
import app.resources.StringResolver
import app.ui.util.ViewUtils2
import com.google.android.material.checkbox.MaterialCheckBox
import com.oblera.iberica.evrezo.R
import com.oblera.scm.evrezo.ui.insertad.promotion.view.InsertAdPromotionFormView

class PromotionFormObserver(
    val holder: PromotionFormPresenter,
    val kind: Int
) : (Any?) -> Unit {
    override fun invoke(param: Any?) {
        when (kind) {
            0 -> {
                val change = param as FieldChangeEvent
                if (change.key == (holder.resources as StringResolver).getString(R.string.form_category_key)) {
                    // A null or non-numeric category value is ignored, so no load starts.
                    change.value?.let { newCategory ->
                        newCategory.toIntOrNull()?.let { category ->
                            holder.loadPromotions(category.toInt())
                        }
                    }
                }
                return
            }
            1 -> {
                val promotions = param as List<promotion.Promotion>?
                val promotion = promotions?.firstOrNull()
                // A null or empty list stores null here, which makes onPromotionToggled a no-op
                // until a later load.
                holder.selectedPromotion = promotion
                if (promotion != null) {
                    // trackPromotionShown sends the promo field with no value, so a fresh
                    // promotion starts unselected, matching the unchecked boxes set below.
                    holder.trackPromotionShown()
                    val view = holder.a as InsertAdPromotionFormView?
                    view?.let {
                        // Both boxes are unchecked and terms disabled before new text goes in, so
                        // a previous promotion's state does not carry over.
                        val binding = it.binding
                        (binding.promotionText as MaterialCheckBox).setChecked(false)
                        (binding.promotionTermsText as MaterialCheckBox).setChecked(false)
                        it.setTermsEnabled(false)
                    }
                    (holder.a as InsertAdPromotionFormView?)?.let {
                        val binding = it.binding
                        val checkBox = binding.promotionText as MaterialCheckBox
                        val termsCheckBox = binding.promotionTermsText as MaterialCheckBox
                        checkBox.text = Html.fromHtml(promotion.description, 63)
                        checkBox.movementMethod = it.linkMovementMethod
                        ViewUtils2.rewrapUrlSpans(checkBox)
                        termsCheckBox.text = Html.fromHtml(promotion.termsAndConditions, 63)
                        ViewUtils2.rewrapUrlSpans(termsCheckBox)
                        it.errorMessage = promotion.validationError
                        it.updateErrorState()
                        ViewUtils2.setVisibleOrGone(binding.root as InsertAdPromotionFormView, true)
                        // This return leaves invoke, so the hideError path below runs only when
                        // there is no promotion or no view; with a null view, trackPromotionShown
                        // is then called a second time.
                        return
                    }
                }
                (holder.a as InsertAdPromotionFormView?)?.hideError()
                holder.trackPromotionShown()
                return
            }
            else -> {
                (holder.a as InsertAdPromotionFormView?)?.hideError()
                holder.trackPromotionShown()
                return
            }
        }
    }
}
