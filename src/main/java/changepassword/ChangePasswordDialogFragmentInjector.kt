package changepassword

/**
 * Hilt's entry point of the change-password dialog: the fragment
 * component (app.di.ServiceComponent) implements it, and the dialog casts its generated component
 * to it before reading the graph.
 */
interface ChangePasswordDialogFragmentInjector
