package app.category6

/** One of the injector interfaces that Hilt's component `app.di.ServiceComponent` implements (ProfileDsaInfoFragment casts to it); it declares nothing. */
interface ProfileDsaInfoFragmentInjector
