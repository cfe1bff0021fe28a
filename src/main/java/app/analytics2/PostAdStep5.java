/*
 * Post-ad step event reported as post_ad_step5 that carries whether the phone is visible, and is
 * compared and hashed by that flag.
 */
package app.analytics2;

public final class PostAdStep5 implements PostAdStepEvent {
    public final boolean isPhoneVisible;

    public PostAdStep5(final boolean isPhoneVisible) {
        this.isPhoneVisible = isPhoneVisible;
    }

    @Override
    public String name() {
        return "post_ad_step5";
    }

    @Override
    public boolean equals(final Object o) {
        return this == o || (o instanceof PostAdStep5 && this.isPhoneVisible == ((PostAdStep5) o).isPhoneVisible);
    }

    @Override
    public int hashCode() {
        // Boolean.hashCode gives 1231 for true and 1237 for false, so the two possible events hash
        // differently.
        return Boolean.hashCode(this.isPhoneVisible);
    }

    @Override
    public String toString() {
        return strings.StringBuilderHelper.concat("PostAdStep5(isPhoneVisible=", ")", this.isPhoneVisible);
    }
}
