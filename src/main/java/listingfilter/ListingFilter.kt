package listingfilter

/**
 * Missing from the first commit: the filter a listing presenter loads with; filters are told apart
 * by equality (app.dispatch.BoundReferenceInvoker kind 8).
 */
interface ListingFilter
