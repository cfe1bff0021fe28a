package ads2;

/**
 * A request for one of the user's own ads, by its list id or by its ad id.
 */
public abstract class UserAdRequest {
}
