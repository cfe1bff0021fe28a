/*
 * Social login providers, with shared FACEBOOK and GOOGLE instances named "facebook" and "google".
 */
package auth.provider;

public final class SocialProvider extends Provider {
    public static final SocialProvider FACEBOOK = new SocialProvider("facebook");
    public static final SocialProvider GOOGLE = new SocialProvider("google");

    public SocialProvider(String name) {
        super(name);
    }
}
