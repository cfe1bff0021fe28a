package app.login2

/** One of the injector interfaces that Hilt's component `app.di.ServiceComponent` implements; it declares nothing. */
interface LoginFragmentInjector
