package termsview

/**
 * Hilt's entry point of the terms dialog view (generated code the first commit lacks): the view
 * component (app.di.WorkerComponent) implements it, and TermsDialog casts its generated component to
 * it before reading the graph.
 */
interface TermsDialogInjector
