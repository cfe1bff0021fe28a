package homepage.lastviewed

/** One of the injector interfaces that the view component `app.di.WorkerComponent` implements; it declares nothing. */
interface LastViewedAdsViewInjector
