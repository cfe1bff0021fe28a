package app.account2

/** One of the injector interfaces that Hilt's component `app.di.ServiceComponent` implements; it declares nothing. */
interface AccountFragmentInjector
