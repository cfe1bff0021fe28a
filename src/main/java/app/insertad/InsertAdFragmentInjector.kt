package app.insertad

/** One of the injector interfaces that the fragment component `app.di.ServiceComponent` implements; it declares nothing. */
interface InsertAdFragmentInjector
