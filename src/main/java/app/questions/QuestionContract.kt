package app.questions

/** One of the injector interfaces that the view component `app.di.ListingTracker` implements; it declares nothing. */
interface QuestionContract
