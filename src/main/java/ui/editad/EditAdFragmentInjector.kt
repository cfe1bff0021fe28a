package ui.editad

/** One of the injector interfaces that the fragment component `app.di.ServiceComponent` implements, for the edit form; it declares nothing. */
interface EditAdFragmentInjector
