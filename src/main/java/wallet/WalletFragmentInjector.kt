package wallet

/** One of the injector interfaces that Hilt's component `app.di.ServiceComponent` implements; it declares nothing. */
interface WalletFragmentInjector
