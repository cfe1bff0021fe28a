package promotionform

/**
 * The insert form's promotion section as its presenter drives it: the
 * terms' error hidden, the terms checkbox enabled while the promotion is chosen.
 */
interface PromotionView {
    fun hideError()

    fun setTermsEnabled(enabled: Boolean)
}
