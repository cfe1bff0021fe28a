package app.account3

/**
 * Hilt's entry point of the change-data dialog (generated code the first commit lacks): the fragment
 * component (app.di.ServiceComponent) implements it, and the dialog casts its generated component to
 * it before reading the graph.
 */
interface ChangeDataDialog_GeneratedInjector
