package app.profile;

/**
 * An event of the seller's profile: its refresh or the seller's last activity.
 */
public abstract class ProfileEvent implements app.presence.LastActive {
}
