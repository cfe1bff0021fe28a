package app.links;

/**
 * Declares no members, so implementing it adds only a type marker.
 */
public interface Linkable {
}
