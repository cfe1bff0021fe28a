package newsletterview

/**
 * The injector interface that the view component implements for the insert form's newsletter
 * section (the view takes its dependencies by hand from the component), as the other form views'.
 */
interface NewsletterSubscriptionViewInjector
