/*
 * A promotion opt-in block built from two checkbox fields: a promotion checkbox and a terms
 * checkbox that starts unchecked, disabled and greyed. Once setCheckboxOnClickListener has run,
 * checking the promotion box enables the terms box, and clicking the terms box refreshes the
 * validation error and forwards the click to the caller's listener. The view is valid unless the
 * promotion box is checked while the terms box is not. setValidationError shows the stored message
 * on the terms field and sets its visibility from that rule.
 */
package com.oblera.scm.evrezo.features.promotions.ui

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import com.oblera.iberica.evrezo.R
import com.oblera.scm.evrezo.databinding.CheckboxFieldBinding
import com.oblera.scm.evrezo.databinding.ViewPromotionBinding
import com.oblera.scm.evrezo.features.insertad.validator.ValidatableField
import com.oblera.scm.evrezo.utils.LinkMovementHelper
import com.oblera.scm.evrezo.utils.TextLinkListener

class PromotionView : ConstraintLayout, ValidatableField {

    private val binding: ViewPromotionBinding
    private val textBinding: CheckboxFieldBinding
    private val termsBinding: CheckboxFieldBinding
    private val movementHelper: LinkMovementHelper

    /**
     * Filled in the constructor from promotions_validation_error and always used by
     * setValidationError.
     */
    override lateinit var validationErrorMessage: String
    /**
     * Example: promotion checked and terms unchecked gives false, while promotion unchecked gives
     * true whatever the terms box holds.
     */
    override val isValid: Boolean
        get() = !textBinding.checkbox.isChecked || termsBinding.checkbox.isChecked

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs, 0) {
        val viewBinding = ViewPromotionBinding.inflate(LayoutInflater.from(context), this, true)
        binding = viewBinding
        textBinding = binding.promotionText.binding
        termsBinding = binding.promotionTermsAndConditionsText.binding

        movementHelper = LinkMovementHelper.getInstance()
        okhttp3.internal.platform.d.x(viewBinding.root)
        textBinding.text.tag = "promotion_text"
        textBinding.checkbox.isChecked = false
        textBinding.validationError.visibility = GONE
        textBinding.separator.visibility = GONE

        termsBinding.text.tag = "promotion_gdpr_text"
        // The terms text is drawn in the disabled colour, while its links keep the accent colour.
        termsBinding.text.setTextColor(
            resources.getColor(R.color.text_disabled, null)
        )
        termsBinding.text.setLinkTextColor(
            resources.getColor(R.color.accent_secondary, null)
        )
        // The terms box stays disabled until the promotion click handler below enables it.
        termsBinding.checkbox.apply {
            isChecked = false
            isEnabled = false
        }
        termsBinding.validationError.visibility = GONE
        termsBinding.separator.visibility = GONE
        viewBinding.promotionImage.clipToOutline = true
        validationErrorMessage = getContext().getString(R.string.promotions_validation_error)
    }

    fun setCheckboxOnClickListener(promotionTermsAndConditionsListener: OnClickListener?) {
        textBinding.checkbox.setOnClickListener {
            textBinding.checkbox.toggle()
            // Ties whether the terms box can be clicked to the promotion box's current state.
            termsBinding.checkbox.isEnabled = textBinding.checkbox.isChecked
        }
        termsBinding.checkbox.setOnClickListener {
            termsBinding.checkbox.toggle()
            // Toggling terms can change isValid, so the error visibility is recomputed here.
            setValidationError(null)
            promotionTermsAndConditionsListener?.onClick(it)
        }
    }

    fun setMovementMethodClickListener(listener: TextLinkListener) {
        // Stored on the helper obtained from LinkMovementHelper.getInstance in the constructor.
        movementHelper.listener = listener
    }

    /**
     * The promotion field's error is cleared, and the terms field always gets
     * validationErrorMessage; only its visibility follows isValid.
     */
    override fun setValidationError(errorMessage: String?) {
        binding.promotionText.setValidationError(null)
        binding.promotionTermsAndConditionsText.setValidationError(validationErrorMessage)
        termsBinding.validationError.visibility =
            if (isValid) GONE else VISIBLE
    }
}
