/*
 * Display contract for a profile screen: setters for profile text, last-active time as either
 * hours or days, and four visibility switches.
 */
package app.profile;

public interface ProfileView {

    void setAvatar(String avatarUrl);

    void setName(String value);

    void setCompanyName(String companyName);

    void setLastActiveTimeInHours(long hours);

    void setLastActiveTimeInDays(long days);

    void setProfileTypeDescription(String value);

    void setViewVisibility(boolean visible);

    void setContentVisibility(boolean visible);

    void setPrivacyTipsVisibility(boolean visible);

    void setLoadingVisibility(boolean visible);
}
