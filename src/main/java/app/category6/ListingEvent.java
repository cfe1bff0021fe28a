/*
 * Empty marker type for listing events; implementers supply all members.
 */
package app.category6;

public interface ListingEvent {
}
