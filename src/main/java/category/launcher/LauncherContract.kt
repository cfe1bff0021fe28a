package category.launcher

/** One of the injector interfaces that the view component `app.di.ListingTracker` implements for the form's views; they take their dependencies from the component themselves. */
interface LauncherContract
