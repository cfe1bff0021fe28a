/*
 * Marker subtype of ListingIntent that groups filter actions; it adds no members.
 */
package app.category6;

public interface FilterAction extends ListingIntent {
}
