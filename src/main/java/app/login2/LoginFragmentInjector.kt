package app.login2

/**
 * One of the injector interfaces that Hilt's component `app.di.ServiceComponent` implements, for the
 * sign-in screens' fragments (base.HiltBindingFragment); it declares nothing.
 */
interface LoginFragmentInjector
