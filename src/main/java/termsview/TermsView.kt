package termsview

/**
 * The terms dialog presenter's view (TermsDialogModel.view): the terms dialog is the one that
 * implements it; app.terms.view.TermsView in the click dispatcher names the same.
 */
interface TermsView
