package app.ui.callbacks

/**
 * The code verification dialog as its presenter sees it
 * (VerifyCodeDialog implements it).
 */
interface VerifyCodeView {

    fun openMessagesDialog()
}
