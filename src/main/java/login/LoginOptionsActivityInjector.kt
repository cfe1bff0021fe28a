package login

/** One of the injector interfaces that Hilt's component `app.di.ActivityComponent` implements; it declares nothing. */
interface LoginOptionsActivityInjector
