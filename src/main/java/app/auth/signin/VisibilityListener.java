/*
 * Single callback receiving a boolean that says whether something should be visible.
 */
package app.auth.signin;

public interface VisibilityListener {
    void setVisibility(boolean visible);
}
