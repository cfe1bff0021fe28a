package app.ui.callbacks

/**
 * Missing from the first commit: the code verification dialog as its presenter sees it
 * (VerifyCodeDialog implements it).
 */
interface VerifyCodeView {

    fun openMessagesDialog()
}
