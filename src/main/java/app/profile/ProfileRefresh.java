/*
 * Profile event with no state, used through one shared instance.
 */
package app.profile;

public final class ProfileRefresh extends ProfileEvent {
    public static final ProfileRefresh instance = new ProfileRefresh();
}
