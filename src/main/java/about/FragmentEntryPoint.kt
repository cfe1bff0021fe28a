package about

/** One of the injector interfaces that Hilt's component `app.di.ServiceComponent` implements (the about screen's); it declares nothing. */
interface FragmentEntryPoint
