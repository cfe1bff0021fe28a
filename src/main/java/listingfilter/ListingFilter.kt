package listingfilter

/**
 * The filter a listing presenter loads with; filters are told apart
 * by equality (app.dispatch.BoundReferenceInvoker kind 8).
 */
interface ListingFilter
